/*
 * Copies the three known fields out of the key-value map returned by Alipay's payV2 and ignores
 * any other keys. AliPayHandler reads resultStatus to choose success, cancel or error, and puts
 * result into the error message.
 */
package com.app.duolabox.pay.entity;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {
    //key 可能有如下几种：resultStatus，result，memo
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, so both getters return null.
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResult(){
        return this.result;
    }

    public String getResultStatus(){
        return this.resultStatus;
    }

    @Override
    public String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
