/*
 * Holds one after-sale option parsed by Gson, with a key, a display name for the refund type and
 * the list of refund reasons offered for it.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 售后信息
 */
public class PostSaleBean {
    @SerializedName("key")
    private String key;
    @SerializedName("refundName")
    private String refundName;
    /**
     * Has no initializer, so the list stays null when the JSON has no refundReasonList key.
     */
    @SerializedName("refundReasonList")
    private List<String> refundReasonList;

    public String getKey() {
        return key;
    }

    public String getRefundName() {
        return refundName;
    }

    public List<String> getRefundReasonList() {
        return refundReasonList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public void setRefundReasonList(List<String> refundReasonList) {
        this.refundReasonList = refundReasonList;
    }
}
