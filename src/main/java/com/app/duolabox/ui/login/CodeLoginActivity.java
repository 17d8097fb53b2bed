package com.app.duolabox.ui.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.login.presenter.PasswordLoginPresenter;
import com.app.duolabox.ui.login.view.PasswordLoginView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.PhoneEditText;

/**
 * 手机号+短信验证码登录
 */
public class CodeLoginActivity extends BaseLoginActivity<PasswordLoginPresenter> implements PasswordLoginView {

    /**
     * 短信场景：登录
     */
    private static final int SCENE_LOGIN = 4;
    /**
     * oauth/login 的登录方式：短信验证码
     */
    private static final String TYPE_SMS = "sms";

    @BindView(R.id.pet_phone)
    PhoneEditText mPetPhone;
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.sb_login)
    SuperButton mSbLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSbLogin.disable();
        mCetCode.setListener(new CodeEditText.OnSendClickListener() {
            @Override
            public void onSendClick() {
                if (StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    sendVerifyCode(mPetPhone.getPhone(), SCENE_LOGIN);
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });
        mPetPhone.setOnInputTextListener(this);
        mCetCode.setOnInputTextListener(this);
    }

    @Override
    public PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override
    public CodeEditText getCetCode() {
        return mCetCode;
    }

    @Override
    public void refreshNextButton() {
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
                if (!StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    showToast("请输入正确的手机号");
                    break;
                }
                presenter.loginWithPassword(mPetPhone.getPhone(), mCetCode.getCode(), TYPE_SMS);
                break;
            case R.id.titleBar:
                finish();
                break;
        }
    }

    @Override
    public void onPasswordLoginSuccess(LoginInfoBean loginInfoBean) {
        AppEvents.login();
        finish();
    }
}
