/*
 * Wraps the WxPayBean read from the payParams key, which comes from the field name since no
 * annotation is present.
 */
package com.app.duolabox.bean;

public class WxPayBoxBean {
    private WxPayBean payParams;

    public WxPayBean getPayParams() {
        return payParams;
    }

    public void setPayParams(WxPayBean payParams) {
        this.payParams = payParams;
    }
}
