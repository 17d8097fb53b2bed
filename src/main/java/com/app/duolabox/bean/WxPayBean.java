package com.app.duolabox.bean;

import com.app.duolabox.pay.entity.WxPayEntity;
import com.google.gson.annotations.SerializedName;

/**
 * WeChat APP pay parameters as the server signs them, under WeChat's own lower-case keys. They are
 * passed on unchanged; timestamp is kept as a String so a numeric JSON value is read as its text.
 */
public class WxPayBean {

    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    /**
     * package is a Java keyword, so the field is packageValue and the JSON key is mapped
     * explicitly.
     */
    @SerializedName("package")
    private String packageValue;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("timestamp")
    private String timeStamp;
    /**
     * The signature covers these exact values, so none of them may be trimmed, converted or
     * reordered before the handler gets them.
     */
    @SerializedName("sign")
    private String sign;

    /**
     * Copies the parameters into the entity the WeChat pay handler takes.
     */
    public WxPayEntity getWxPayEntity() {
        // Builds a new entity on each call. A key missing from the reply stays null in the entity.
        WxPayEntity entity = new WxPayEntity();
        entity.setAppId(appId);
        entity.setPartnerId(partnerId);
        entity.setPrepayId(prepayId);
        entity.setPackageValue(packageValue);
        entity.setNonceStr(nonceStr);
        entity.setTimeStamp(timeStamp);
        entity.setSign(sign);
        return entity;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
