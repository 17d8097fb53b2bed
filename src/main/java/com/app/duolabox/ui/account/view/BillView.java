/*
 * Lets BillPresenter deliver a page of bills, saying whether it replaces or extends the list.
 */
package com.app.duolabox.ui.account.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BillBean;

import java.util.List;

public interface BillView extends BaseView {
    void showBills(boolean isRefresh, boolean hasNextPage, List<BillBean> data);
}
