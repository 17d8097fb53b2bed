/*
 * Callback for TicketRecordPresenter, which delivers one page of ticket records along with the
 * refresh and has-more flags.
 */
package com.app.duolabox.ui.transaction.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.TransactionTicketRecordListBean;

import java.util.List;

public interface TicketRecordView extends BaseView {
    void showRecords(boolean refresh, boolean hasMore, List<TransactionTicketRecordListBean> list);
}
