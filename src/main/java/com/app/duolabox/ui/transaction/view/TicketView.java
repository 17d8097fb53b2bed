/*
 * Callbacks through which TicketPresenter hands the ticket option list and the pay info to the
 * ticket fragment; either value may be null.
 */
package com.app.duolabox.ui.transaction.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.TransactionTicketListBean;

import java.util.List;

public interface TicketView extends BaseView {
    void showTicketList(List<TransactionTicketListBean> list);

    void showBuyInfo(BuyInfoBean bean);
}
