/*
 * Logs in with phone and SMS code on the shared form. Codes are sent under scene 4, and submit
 * passes the typed code as the password argument of the password-login call.
 */
package com.app.duolabox.ui.login;

import com.app.duolabox.R;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.login.presenter.PasswordLoginPresenter;
import com.app.duolabox.ui.login.view.PasswordLoginView;

/**
 * 手机号+短信验证码登录
 */
public class CodeLoginActivity extends PhoneCodeLoginActivity<PasswordLoginPresenter> implements PasswordLoginView {

    /**
     * 短信场景：登录
     */
    private static final int SCENE_LOGIN = 4;
    /**
     * oauth/login 的登录方式：短信验证码
     */
    private static final String TYPE_SMS = "sms";

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    public PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override
    protected int getSmsScene() {
        return SCENE_LOGIN;
    }

    @Override
    protected void submit(String phone, String code) {
        // Only the type differs from the password page, which sends "password" to the same call.
        presenter.loginWithPassword(phone, code, TYPE_SMS);
    }

    @Override
    public void onPasswordLoginSuccess(LoginInfoBean loginInfoBean) {
        AppEvents.login();
        finish();
    }
}
