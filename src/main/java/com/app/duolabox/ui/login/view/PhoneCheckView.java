/*
 * Receives whether the checked phone number is registered.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;

public interface PhoneCheckView extends BaseView {
    /**
     * 手机号是否已注册结果
     */
    void onPhoneChecked(boolean isRegistered);
}
