package com.app.duolabox.ui.order.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.order.view.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Loads one blind-box prize (by its user blind-box id) and adjusts some fields on the client
     * before the view sees them: a prize has only the states 待收货 and 交易完成.
     */
    public void loadOrderDetail(String orderNo) {
        addDisposable(apiService.getBlindBoxDetail(orderNo)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<OrderBean>(view) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        if (view != null) {
                            if (orderBean != null) {
                                // Pay type and quantity are always forced to 1, whatever the
                                // server sent.
                                orderBean.setPayType(1);
                                orderBean.setQuantity(1);
                                // Status 2 is kept and every other value becomes 1. For example, 3
                                // becomes 1.
                                orderBean.setOrderStatus(orderBean.getOrderStatus()==2?2: 1);
                                if (orderBean.getGoodsInfo() != null) {
                                    orderBean.setPrice(orderBean.getGoodsInfo().getPrice());
                                }
                            }
                            // This is reached with a null orderBean too, so the view must accept
                            // null.
                            view.showOrderDetail(orderBean);
                        }
                    }
                }));
    }

    /**
     * Loads one goods order by its order number. Unlike loadOrderDetail, the bean is passed
     * through with no field adjustments.
     */
    public void loadOrderByNo(String orderNo) {
        addDisposable(apiService.getOrderDetail(orderNo)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<OrderBean>(view) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        if (view != null) {
                            view.showOrderDetail(orderBean);
                        }
                    }
                }));
    }
}
