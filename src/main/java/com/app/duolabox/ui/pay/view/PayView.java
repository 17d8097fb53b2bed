package com.app.duolabox.ui.pay.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.AliPayBean;
import com.app.duolabox.bean.WxPayBean;

/**
 * Callbacks of the cashier: the parameters each payment channel needs, and the end of a balance
 * payment.
 */
public interface PayView extends BaseView {

    /**
     * 杉德收银台参数，payParams交给收银台
     */
    void onAliPayCreated(AliPayBean aliPayBean);

    /**
     * 支付宝订单参数，payParams交给支付宝
     */
    void onAliPaySuccess(AliPayBean aliPayBean);

    /**
     * 微信支付参数，可能为空
     */
    void onWxPayParams(WxPayBean wxPayBean);

    /**
     * 余额（哆啦宝/哆啦券）支付完成
     */
    void onPaySuccess();
}
