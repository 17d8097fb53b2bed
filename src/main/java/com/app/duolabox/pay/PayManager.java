/*
 * Process-wide entry point that holds the current payment handler and forwards calls to it. Call
 * useAliPay or useWxPay first, then setCallback, then pay, because setCallback and pay do nothing
 * while no handler is set. release ends the payment and drops the handler.
 */
package com.app.duolabox.pay;

import android.app.Activity;

import com.app.duolabox.callback.ActionCallback;
import com.app.duolabox.pay.entity.WxPayEntity;
import com.app.duolabox.pay.handler.AliPayHandler;
import com.app.duolabox.pay.handler.PayHandler;
import com.app.duolabox.pay.handler.WxPayHandler;

public class PayManager {
    private static PayManager instance;
    private PayHandler handler;

    private PayManager() { }

    public static PayManager getInstance() {
        // Lazy creation with double-checked locking; the outer check skips the lock once the
        // instance exists.
        if(instance == null){
            synchronized (PayManager.class){
                if(instance == null){
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void release(){
        if(handler != null){
            handler.destroy();
        }

        // Once the handler is null, pay and setCallback are no-ops until a use method runs again.
        handler = null;
    }

    public void pay(){
        if(handler != null){
            handler.pay();
        }
    }

    public PayManager setCallback(ActionCallback callback){
        if(handler != null){
            handler.setCallback(callback);
        }

        return this;
    }

    /**
     * 支付宝支付方式
     * @param activity 当前调用支付的Activity
     * @param orderInfo 订单信息
     * @return PayManager
     */
    public PayManager useAliPay(Activity activity, String orderInfo){
        this.handler = new AliPayHandler(activity, orderInfo);

        return this;
    }

    /**
     * 微信支付
     * @param payEntity 微信支付参数
     * @return PayManager
     */
    public PayManager useWxPay(WxPayEntity payEntity){
        this.handler = new WxPayHandler(payEntity);

        return this;
    }
}
