/*
 * Contract each payment method implements for PayManager: start, report, release.
 */
package com.app.duolabox.pay.handler;

import com.app.duolabox.callback.ActionCallback;

/**
 * 支付
 */
public interface PayHandler {

    void pay();

    void setCallback(ActionCallback callback);

    void destroy();
}
