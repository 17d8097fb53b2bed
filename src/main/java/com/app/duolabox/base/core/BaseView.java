/*
 * Contract that presenters and BaseObserver call back into. Only showLoading must be implemented;
 * the other callbacks default to the shared loading dialog, a short toast, or nothing.
 */
package com.app.duolabox.base.core;

import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.util.ToastUtils;

/**
 * 所有页面的公共接口
 */
public interface BaseView {

    void showLoading();

    default void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    default void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 请求返回错误码
     */
    default void onRequestError(int code, String msg) {
        showToast(msg);
    }

    /**
     * 本地用户信息变化
     */
    default void onEventReceived(UserInfo userInfo) {
    }

    /**
     * 七牛上传token获取成功
     */
    default void onTokenLoaded(QNTokenBean token) {
    }
}
