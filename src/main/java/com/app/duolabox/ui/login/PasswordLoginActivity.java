/*
 * Logs in with phone and password. Every keystroke in either field reaches refreshNextButton
 * through the base class's onInputChanged, so the login button is enabled only while the phone is
 * valid and a password is typed. The click handler repeats the checks and shows a toast for the
 * first problem found. The other links open registration, or the safety check for resetting the
 * password.
 */
package com.app.duolabox.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.login.presenter.PasswordLoginPresenter;
import com.app.duolabox.ui.login.view.PasswordLoginView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.PhoneEditText;
import com.app.duolabox.widget.edittext.ShowPasswordEditText;

/**
 * 手机号+密码登录
 */
public class PasswordLoginActivity extends BaseLoginActivity<PasswordLoginPresenter> implements PasswordLoginView {

    @BindView(R.id.pet_phone)
    PhoneEditText mPetPhone;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.sb_login)
    SuperButton mSbLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.pet_password)
    ShowPasswordEditText mPetPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both fields start empty, so the button starts disabled.
        mSbLogin.disable();
        // The page itself is the listener, and changes reach onInputChanged in the base class,
        // which calls refreshNextButton.
        mPetPhone.setOnInputTextListener(this);
        mPetPassword.setOnInputTextListener(this);
    }

    @Override
    public PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override
    public void refreshNextButton() {
        // Login is enabled once a valid phone and a password are in.
        if (StringUtils.isValidPhone(mPetPhone.getPhone()) && StringUtils.allStringsNotEmpty(mPetPassword.getPassword())) {
            mSbLogin.enable();
        } else {
            mSbLogin.disable();
        }
    }

    /**
     * 检查手机号
     */
    private boolean checkPhoneInput() {
        // An empty phone gets its own message before the format check runs.
        if (StringUtils.isEmptyString(mPetPhone.getPhone())) {
            showToast("请输入手机号");
            return false;
        } else if (!StringUtils.isValidPhone(mPetPhone.getPhone())) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @OnClick({R.id.tv_register, R.id.sb_login, R.id.tv_forget_pwd, R.id.titleBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                ActivityNavigator.openRegister(context);
                break;
            case R.id.sb_login:
                // The checks run again on click, and a failed one shows a toast and sends nothing.
                if (!checkPhoneInput()) {
                    break;
                }
                if (StringUtils.isEmptyString(mPetPassword.getPassword())) {
                    showToast("请输入密码");
                    break;
                }
                // "password" is the login type here, while the SMS login page sends "sms" to the
                // same call.
                presenter.loginWithPassword(mPetPhone.getPhone(), mPetPassword.getPassword(), "password");
                break;
            case R.id.tv_forget_pwd:
                // 2: 重置登录密码
                if (checkPhoneInput()) {
                    // The phone is checked first, so the safety-check page gets a valid number.
                    ActivityNavigator.openSafeCheck(context, mPetPhone.getPhone(), 2);
                }
                break;
            case R.id.titleBar:
                // A tap on the title bar closes the page.
                finish();
                break;
        }
    }

    @Override
    public void onPasswordLoginSuccess(LoginInfoBean loginInfoBean) {
        // The login event also closes the other login screens.
        AppEvents.login();
        finish();
    }
}
