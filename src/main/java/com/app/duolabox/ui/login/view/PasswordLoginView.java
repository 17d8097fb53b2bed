/*
 * Callback for password login, receiving the login info after it and the phone have been saved.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.LoginInfoBean;

public interface PasswordLoginView extends BaseView {
    /**
     * 密码登录成功
     */
    void onPasswordLoginSuccess(LoginInfoBean loginInfoBean);
}
