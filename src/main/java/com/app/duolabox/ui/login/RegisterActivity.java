/*
 * Drives the sign-up screen: it gates the register button on the phone, password and SMS code
 * inputs, then walks the user through the phone check, registration and automatic login. A
 * completed phone number goes to PhoneCheckPresenter, and its answer arrives in onPhoneChecked,
 * where it feeds both the button state and the final check before submitting. A successful
 * register call starts a password login with the same phone and password through
 * PasswordLoginPresenter. A successful login announces the login event and leaves the screen. The
 * two extra presenters are created with the main one and detached in onDestroy.
 */
package com.app.duolabox.ui.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.login.presenter.PasswordLoginPresenter;
import com.app.duolabox.ui.login.presenter.PhoneCheckPresenter;
import com.app.duolabox.ui.login.presenter.RegisterPresenter;
import com.app.duolabox.ui.login.view.PasswordLoginView;
import com.app.duolabox.ui.login.view.PhoneCheckView;
import com.app.duolabox.ui.login.view.RegisterView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.EditWithClearText;
import com.app.duolabox.widget.edittext.PhoneEditText;
import com.app.duolabox.widget.edittext.ShowPasswordEditText;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseLoginActivity<RegisterPresenter> implements RegisterView, PhoneCheckView, PasswordLoginView, CodeInputView {

    @BindView(R.id.pet_phone)
    PhoneEditText mPetPhone;
    @BindView(R.id.pet_password)
    ShowPasswordEditText mPetPassword;
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.et_invite_code)
    EditWithClearText mEtInviteCode;
    @BindView(R.id.sb_register)
    SuperButton mSbRegister;
    /**
     * Holds the latest answer from the phone check and stays set until another check reports
     * otherwise; while true it keeps the button disabled and blocks submission.
     */
    private boolean phoneRegistered = false;
    private PhoneCheckPresenter phoneCheckPresenter;
    private PasswordLoginPresenter passwordLoginPresenter;
    /**
     * 检查手机号输入是否完整
     */
    private boolean checkPhoneInput() {
        // Checks run in order (empty, malformed, already registered), so only the first failing
        // reason is shown.
        if (StringUtils.isEmptyString(mPetPhone.getPhone())) {
            showToast("请输入手机号");
            return false;
        } else if (!StringUtils.isValidPhone(mPetPhone.getPhone())) {
            showToast("请输入正确的手机号");
            return false;
        } else if(phoneRegistered){
            showToast("手机号已被注册，您可以直接去登录");
            return false;
        }
        return true;
    }

    @Override
    public void onPhoneChecked(boolean exists) {
        phoneRegistered = exists;
        if(phoneRegistered){
            showToast("手机号已被注册，您可以直接去登录");
        }
        // Recomputes the button state, because a registered phone must disable it even when every
        // field is filled.
        onInputChanged();
    }

    @Override
    public void initData(Bundle bundle) {
        mSbRegister.disable();
        mPetPhone.setOnInputCompleteListener(new PhoneEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String text) {
                // The registration check fires only when the phone field reports its input
                // complete, not on every keystroke.
                phoneCheckPresenter.checkPhoneRegistered(text);
            }
        });
        mCetCode.setListener(new CodeEditText.OnSendClickListener() {
            @Override
            public void onSendClick() {
                if (StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    sendVerifyCode(mPetPhone.getPhone(), 1);
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });
        // All four inputs report edits to onInputChanged, though the invite code does not affect
        // whether the button is enabled.
        mPetPhone.setOnInputTextListener(this);
        mPetPassword.setOnInputTextListener(this);
        mCetCode.setOnInputTextListener(this);
        mEtInviteCode.setOnInputTextListener(this);
    }

    @Override
    public void onSmsCodeSent() {
        mCetCode.restartCountDown();
        showToast("验证码发送成功,请注意查看");
    }


    @Override
    public void onInputChanged() {
        // The invite code is optional; for example, a valid phone, a non-empty password and code,
        // and phoneRegistered false are enough to enable the button.
        if (StringUtils.isValidPhone(mPetPhone.getPhone()) && !phoneRegistered && StringUtils.allStringsNotEmpty(mPetPassword.getPassword()) && StringUtils.allStringsNotEmpty(mCetCode.getCode())) {
            mSbRegister.enable();
        } else {
            mSbRegister.disable();
        }
    }

    @Override
    public void onPasswordLoginSuccess(LoginInfoBean loginInfoBean) {
        AppEvents.login();
        onBackPressed();
    }

    @Override
    public RegisterPresenter createPresenter() {
        // The side presenters are built here alongside the main one; the phone listener in
        // initData and onRegisterSuccess both dereference them.
        phoneCheckPresenter = new PhoneCheckPresenter();
        phoneCheckPresenter.attachView(this);

        passwordLoginPresenter = new PasswordLoginPresenter();
        passwordLoginPresenter.attachView(this);
        return new RegisterPresenter();
    }

    @SingleClick
    @OnClick({R.id.sb_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_register:
                if(checkPhoneInput()) {
                    presenter.register(mPetPhone.getPhone(),  mPetPassword.getPassword(), mCetCode.getCode(),  mEtInviteCode.getContent());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks let this run even if createPresenter never assigned the side presenters.
        if (phoneCheckPresenter != null) {
            phoneCheckPresenter.detachView();
        }
        if(passwordLoginPresenter != null){
            passwordLoginPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onRegisterSuccess() {
        // Reuses the phone and password just entered; the login result arrives in
        // onPasswordLoginSuccess.
        passwordLoginPresenter.loginWithPassword(mPetPhone.getPhone(), mPetPassword.getPassword(), "password");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
