/*
 * View contract through which an order detail screen receives one loaded order.
 */
package com.app.duolabox.ui.order.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.OrderBean;

public interface OrderDetailView extends BaseView {

    void showOrderDetail(OrderBean orderBean);

}
