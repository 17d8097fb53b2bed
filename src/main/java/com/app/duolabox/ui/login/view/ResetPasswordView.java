/*
 * Callback fired once the password reset request succeeds.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;

public interface ResetPasswordView extends BaseView {
    /**
     * 重置密码成功
     */
    void onResetPasswordSuccess();
}
