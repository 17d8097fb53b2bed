package com.app.duolabox.ui.pay.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.AliPayBean;
import com.app.duolabox.bean.WxPayBoxBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.pay.view.PayView;
import com.google.gson.JsonObject;

/**
 * Presenter of the cashier. Cash channels first create a recharge order whose reply carries the
 * channel's parameters; balance channels pay on the server with the pay password.
 */
public class PayPresenter extends BasePresenter<PayView> {

    /**
     * Body of recharge/create: what is paid (businessType + businessId), how much and by which
     * channel.
     */
    private JsonObject rechargeParams(double amount, int businessId, int businessType, String payMethod) {
        JsonObject object = new JsonObject();
        object.addProperty("amount", amount);
        object.addProperty("businessId", businessId);
        object.addProperty("businessType", businessType);
        object.addProperty("payMethod", payMethod);
        return object;
    }

    /**
     * 支付宝支付：创建充值订单，返回支付宝订单参数
     */
    public void aliPay(double amount, int businessId, int businessType, String payMethod) {
        addDisposable(apiService.createAliPayOrder(rechargeParams(amount, businessId, businessType, payMethod))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<AliPayBean>(view) {
                    @Override
                    public void onSuccess(AliPayBean aliPayBean) {
                        if (view != null) {
                            view.onAliPaySuccess(aliPayBean);
                        }
                    }
                }));
    }

    /**
     * 微信支付：创建充值订单，返回微信支付参数
     */
    public void wxPay(double amount, int businessId, int businessType, String payMethod) {
        addDisposable(apiService.createWxRecharge(rechargeParams(amount, businessId, businessType, payMethod))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<WxPayBoxBean>(view) {
                    @Override
                    public void onSuccess(WxPayBoxBean wxPayBoxBean) {
                        if (view != null) {
                            view.onWxPayParams(wxPayBoxBean != null ? wxPayBoxBean.getPayParams() : null);
                        }
                    }
                }));
    }

    /**
     * 杉德支付：创建充值订单（带产品码），返回杉德收银台参数
     */
    public void sandPay(double amount, int businessId, int businessType, String payMethod, String productCode) {
        JsonObject object = rechargeParams(amount, businessId, businessType, payMethod);
        object.addProperty("productCode", productCode);
        addDisposable(apiService.createAliPayRecharge(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<AliPayBean>(view) {
                    @Override
                    public void onSuccess(AliPayBean aliPayBean) {
                        if (view != null) {
                            view.onAliPayCreated(aliPayBean);
                        }
                    }
                }));
    }

    /**
     * 哆啦宝支付商品订单（businessType 1）
     */
    public void payOrderWithTreasure(String businessTradeNo, String payPassword) {
        JsonObject object = new JsonObject();
        object.addProperty("orderNo", businessTradeNo);
        object.addProperty("payPassword", payPassword);
        addDisposable(apiService.payByDuolaTreasure(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new PaidObserver()));
    }

    /**
     * 哆啦宝购买门票（businessType 100）
     */
    public void payBusinessWithTreasure(String businessId, String payPassword) {
        JsonObject object = new JsonObject();
        object.addProperty("id", businessId);
        object.addProperty("payPassword", payPassword);
        addDisposable(apiService.buyTicket(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new PaidObserver()));
    }

    /**
     * 哆啦券支付盲盒订单（businessType 2）
     */
    public void payOrderWithBond(String businessTradeNo, String payPassword) {
        JsonObject object = new JsonObject();
        object.addProperty("orderNo", businessTradeNo);
        object.addProperty("payPassword", payPassword);
        addDisposable(apiService.payByBond(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new PaidObserver()));
    }

    /**
     * 哆啦券兑换淘淘乐（businessType 101）
     */
    public void payBusinessWithBond(String businessId, String payPassword) {
        JsonObject object = new JsonObject();
        object.addProperty("id", businessId);
        object.addProperty("payPassword", payPassword);
        addDisposable(apiService.buyDuolaTransform(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new PaidObserver()));
    }

    /**
     * A balance payment has no reply data; success alone ends the payment.
     */
    private class PaidObserver extends BaseObserver<Object> {

        PaidObserver() {
            super(view);
        }

        @Override
        public void onSuccess(Object o) {
            if (view != null) {
                view.onPaySuccess();
            }
        }
    }
}
