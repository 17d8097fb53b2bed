/*
 * Callback fired once the register request succeeds.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;

public interface RegisterView extends BaseView {
    /**
     * 注册成功
     */
    void onRegisterSuccess();
}
