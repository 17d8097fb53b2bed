/*
 * Callback for DlRecordPresenter, which delivers one page of records along with the refresh and
 * has-more flags.
 */
package com.app.duolabox.ui.transaction.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.DlRecordListBean;

import java.util.List;

public interface DlRecordView extends BaseView {
    void showDlRecords(boolean refresh, boolean hasMore, List<DlRecordListBean> list);
}
