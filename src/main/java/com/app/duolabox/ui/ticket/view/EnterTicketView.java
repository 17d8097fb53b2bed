/*
 * Contract for receiving one page of tickets, with flags for replacing the list and for more pages
 * existing.
 */
package com.app.duolabox.ui.ticket.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.EnterTicketListBean;

import java.util.List;

public interface EnterTicketView extends BaseView {

    void showTickets(boolean isRefresh, boolean isHasNextPage, List<EnterTicketListBean> enterTicketListBeanList);
    

}
