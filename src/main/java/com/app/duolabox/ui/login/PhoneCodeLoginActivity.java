/*
 * Shared phone-and-SMS-code form. The code box's send button asks for a code under the subclass's
 * scene, every input change re-evaluates the login button, and a login tap hands the phone and
 * code to the subclass's submit. Returning the code box from getCetCode lets the base class
 * restart its countdown once a code is sent.
 */
package com.app.duolabox.ui.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.PhoneEditText;

/**
 * 手机号+短信验证码表单：验证码登录与微信绑定手机号共用，提交方式由子类决定
 */
public abstract class PhoneCodeLoginActivity<P extends BasePresenter> extends BaseLoginActivity<P> {

    @BindView(R.id.pet_phone)
    PhoneEditText mPetPhone;
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.sb_login)
    SuperButton mSbLogin;

    /**
     * 发送验证码的短信场景
     */
    protected abstract int getSmsScene();

    /**
     * 手机号与验证码都已填好时提交
     */
    protected abstract void submit(String phone, String code);

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fields are empty at start, so the button begins disabled.
        mSbLogin.disable();
        mCetCode.setListener(new CodeEditText.OnSendClickListener() {
            @Override
            public void onSendClick() {
                // An invalid phone only gets a toast, and no code is requested.
                if (StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    sendVerifyCode(mPetPhone.getPhone(), getSmsScene());
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });
        mPetPhone.setOnInputTextListener(this);
        mCetCode.setOnInputTextListener(this);
    }

    @Override
    public CodeEditText getCetCode() {
        // Hands the code box to the base class, which restarts its countdown after a send.
        return mCetCode;
    }

    @Override
    public void refreshNextButton() {
        // Needs a valid phone and a non-empty code; the code's length is not checked here.
        if (StringUtils.isValidPhone(mPetPhone.getPhone()) && StringUtils.allStringsNotEmpty(mCetCode.getCode())) {
            mSbLogin.enable();
        } else {
            mSbLogin.disable();
        }
    }

    @OnClick({R.id.sb_login, R.id.titleBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_login:
                // Only the phone is checked again on tap, and the code goes to submit as typed.
                if (!StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    showToast("请输入正确的手机号");
                    break;
                }
                submit(mPetPhone.getPhone(), mCetCode.getCode());
                break;
            case R.id.titleBar:
                finish();
                break;
        }
    }
}
