/*
 * Every public method sends one apiService request, runs it through
 * RxSchedulers.ioToMainTransformer, and registers the subscription with addDisposable. On success,
 * each method forwards the result to OrderListView, but only while a view is attached. Status
 * updates pass the sent status back, so the fragment can react after cancel, delete or receipt.
 */
package com.app.duolabox.ui.order.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.order.view.OrderListView;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Presenter behind OrderListView. It handles listing, logistics, payment info, status changes
 * (cancel, delete, confirm receipt) and the receipt of blind-box prizes.
 */
public class OrderModel extends BasePresenter<OrderListView> {

    /**
     * A value of -1 sends an empty body and asks for all orders. For example, loadOrders(1) sends
     * {"orderStatus":1}, while loadOrders(-1) sends {}.
     */
    public void loadOrders(int orderState) {
        JsonObject object = new JsonObject();
        if (orderState != -1) {
          object.addProperty("orderStatus", orderState);
        }
        addDisposable(apiService.queryOrders(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<List<OrderBean>>(view) {
                    @Override
                    public void onSuccess(List<OrderBean> orderBeans) {
                        // The response may arrive after the view is gone. In that case the result
                        // is dropped.
                        if (view != null) {
                            view.showOrders(orderBeans);
                        }
                    }
                })
        );
    }

    /**
     * The fragment passes the order's express number as orderNo. The order itself is carried
     * through unchanged so showLogistics can pair it with the result.
     */
    public void loadLogistics(OrderBean order, String orderNo) {
        addDisposable(apiService.getLogistics(orderNo)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<LogisticsBean>(view) {
                    @Override
                    public void onSuccess(LogisticsBean logisticsBean) {
                        if (view != null) {
                            view.showLogistics(order, logisticsBean);
                        }
                    }
                })
        );
    }

    /**
     * The pay info is passed on unchanged; the fragment opens the cashier with it.
     */
    public void loadBuyInfo(String orderNo) {
        addDisposable(apiService.getOrderPayInfo(orderNo)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<BuyInfoBean>(view) {
                    @Override
                    public void onSuccess(BuyInfoBean buyInfoBean) {
                        if (view != null) {
                            view.showBuyInfo(buyInfoBean);
                        }
                    }
                })
        );
    }

    /**
     * Confirms receipt of a blind-box prize by its id. On success the view is told status 2, as
     * after confirming a goods order.
     */
    public void confirmBoxReceipt(String orderNo) {
        addDisposable(apiService.confirmBlindBoxReceive(orderNo)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onOrderStatusUpdated(2);
                        }
                    }
                })
        );
    }

    /**
     * For example, updateOrderStatus(12, 3) sends {"goodsOrderId":12,"orderStatus":3}. On success
     * it calls onOrderStatusUpdated(3).
     */
    public void updateOrderStatus(int orderId, int status) {
        JsonObject object = new JsonObject();
        object.addProperty("goodsOrderId", orderId);
        object.addProperty("orderStatus", status);
        addDisposable(apiService.modifyOrderStatus(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onOrderStatusUpdated(status);
                        }
                    }
                })
        );

    }
}
