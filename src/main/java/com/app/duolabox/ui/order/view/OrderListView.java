package com.app.duolabox.ui.order.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.bean.OrderBean;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrders(List<OrderBean> orderBeans);

    void showLogistics(OrderBean orderBean, LogisticsBean logistics);

    void showBuyInfo(BuyInfoBean buyInfoBean);

    /**
     * status is the value sent with the update (2 also after a blind-box prize's receipt).
     */
    void onOrderStatusUpdated(int status);
}
