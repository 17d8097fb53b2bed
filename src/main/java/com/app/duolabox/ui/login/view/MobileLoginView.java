/*
 * Callback for the bind-and-login flow, receiving the login info after it is saved.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.LoginInfoBean;

public interface MobileLoginView extends BaseView {
    /**
     * 手机验证码登录成功
     */
    void onLoginSuccess(LoginInfoBean loginInfoBean);
}
