/*
 * Receives the result of a WeChat login: the returned code, a cancel, or an error.
 */
package com.app.duolabox.wechat;

public interface AuthCallback {

    void onSuccess(String code);

    void onCancel();

    void onError(Throwable error);

}
