/*
 * Separate callbacks for a code being sent and a code being verified.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;

public interface SmsCodeView extends BaseView {
    /**
     * 短信验证码验证成功
     */
    void onSmsCodeVerified();

    /**
     * 短信验证码发送成功
     */
    void onSmsCodeSent();
}
