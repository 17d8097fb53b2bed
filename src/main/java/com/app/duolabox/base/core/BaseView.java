package com.app.duolabox.base.core;

import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.database.entity.UserInfo;

/**
 * 所有页面的公共接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    /**
     * 请求返回错误码
     */
    void onRequestError(int code, String msg);

    /**
     * 本地用户信息变化
     */
    void onEventReceived(UserInfo userInfo);

    /**
     * 七牛上传token获取成功
     */
    void onTokenLoaded(QNTokenBean token);
}
