/*
 * Binds a phone number to a WeChat account that is not yet registered, using the shared
 * phone-and-code form. Codes go out under scene 4, and submit sends the phone, the SMS code and
 * the WeChat code from the "wxCode" extra to the mobile login call.
 */
package com.app.duolabox.ui.login;

import android.os.Bundle;

import com.app.duolabox.R;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.login.presenter.MobileLoginPresenter;
import com.app.duolabox.ui.login.view.MobileLoginView;

/**
 * 微信账号未注册时绑定手机号并登录
 */
public class BindingPhoneActivity extends PhoneCodeLoginActivity<MobileLoginPresenter> implements MobileLoginView {

    /**
     * 短信场景：登录（绑定的手机号可以是已注册的账号，也可以是新号；注册场景1不给已注册的号发码）
     */
    private static final int SCENE_BIND = 4;

    private String wxCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wxCode = getIntent().getStringExtra("wxCode");
        // The WeChat code is read before the form is set up, so it is in place by the time submit
        // can run.
        super.initData(savedInstanceState);
    }

    @Override
    public MobileLoginPresenter createPresenter() {
        return new MobileLoginPresenter();
    }

    @Override
    protected int getSmsScene() {
        return SCENE_BIND;
    }

    @Override
    protected void submit(String phone, String code) {
        // No password is set here; the WeChat code ties the phone to the WeChat account.
        presenter.loginWithMobileCode(phone, null, code, wxCode);
    }

    @Override
    public void onLoginSuccess(LoginInfoBean loginInfoBean) {
        AppEvents.login();
        // Other open login pages close on the login event, and this one closes itself.
        finish();
    }
}
