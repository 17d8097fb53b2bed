/*
 * Sends a WeChat app payment request through the shared API from WeChatManager. The outcome does
 * not come back to this class. setCallback and destroy store and clear the callback on
 * WeChatManager, so the result is delivered wherever WeChatManager handles it.
 */
package com.app.duolabox.pay.handler;

import android.util.Log;

import com.app.duolabox.callback.ActionCallback;
import com.app.duolabox.pay.entity.WxPayEntity;
import com.app.duolabox.wechat.WeChatManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信支付
 */
public class WxPayHandler implements PayHandler {

    private WxPayEntity payEntity;
    private IWXAPI api;

    public WxPayHandler(WxPayEntity payEntity) {
        this.payEntity = payEntity;
        // The API is taken once at construction rather than when pay runs.
        this.api = WeChatManager.getInstance().getApi();
    }

    @Override
    public void pay() {
        // Without an entity nothing is sent and no callback fires.
        if(payEntity == null){
            Log.e("PayHandler", "微信支付 WxPayEntity is NULL");
            return;
        }

        PayReq request = new PayReq();
        request.appId = payEntity.getAppId();
        request.partnerId = payEntity.getPartnerId();
        request.prepayId = payEntity.getPrepayId();
        request.packageValue = payEntity.getPackageValue();
        request.nonceStr = payEntity.getNonceStr();
        request.timeStamp = payEntity.getTimeStamp();
        request.sign = payEntity.getSign();
        api.sendReq(request);
    }

    @Override
    public void setCallback(ActionCallback callback) {
        WeChatManager.getInstance().setPayCallback(callback);
    }

    @Override
    public void destroy() {
        WeChatManager.getInstance().clearPayCallback();
    }
}
