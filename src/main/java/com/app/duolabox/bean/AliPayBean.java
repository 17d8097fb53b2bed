/*
 * Holds five string fields of a payment response, each bound by @SerializedName to the JSON key
 * with the same name, and exposes them through plain getters and setters with no checks or logic.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class AliPayBean {

    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelType")
    private String channelType;
    @SerializedName("payDetail")
    private String payDetail;
    /**
     * payParams is kept as one opaque string; nothing here parses or validates it, so any
     * structure inside must be unpacked by whoever reads it.
     */
    @SerializedName("payParams")
    private String payParams;
    @SerializedName("payTradeNo")
    private String payTradeNo;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public String getPayParams() {
        return payParams;
    }

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }
}
