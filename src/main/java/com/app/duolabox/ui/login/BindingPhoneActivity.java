package com.app.duolabox.ui.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.login.presenter.MobileLoginPresenter;
import com.app.duolabox.ui.login.view.MobileLoginView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.PhoneEditText;

/**
 * 微信账号未注册时绑定手机号并登录
 */
public class BindingPhoneActivity extends BaseLoginActivity<MobileLoginPresenter> implements MobileLoginView {

    /**
     * 短信场景：登录（绑定的手机号可以是已注册的账号，也可以是新号；注册场景1不给已注册的号发码）
     */
    private static final int SCENE_BIND = 4;

    @BindView(R.id.pet_phone)
    PhoneEditText mPetPhone;
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.sb_bind)
    SuperButton mSbBind;

    private String wxCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wxCode = getIntent().getStringExtra("wxCode");
        mSbBind.disable();
        mCetCode.setListener(new CodeEditText.OnSendClickListener() {
            @Override
            public void onSendClick() {
                if (StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    sendVerifyCode(mPetPhone.getPhone(), SCENE_BIND);
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });
        mPetPhone.setOnInputTextListener(this);
        mCetCode.setOnInputTextListener(this);
    }

    @Override
    public MobileLoginPresenter createPresenter() {
        return new MobileLoginPresenter();
    }

    @Override
    public CodeEditText getCetCode() {
        return mCetCode;
    }

    @Override
    public void refreshNextButton() {
        if (StringUtils.isValidPhone(mPetPhone.getPhone()) && StringUtils.allStringsNotEmpty(mCetCode.getCode())) {
            mSbBind.enable();
        } else {
            mSbBind.disable();
        }
    }

    @OnClick({R.id.sb_bind, R.id.titleBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_bind:
                if (!StringUtils.isValidPhone(mPetPhone.getPhone())) {
                    showToast("请输入正确的手机号");
                    break;
                }
                // No password is set here; the WeChat code ties the phone to the WeChat account.
                presenter.loginWithMobileCode(mPetPhone.getPhone(), null, mCetCode.getCode(), wxCode);
                break;
            case R.id.titleBar:
                finish();
                break;
        }
    }

    @Override
    public void onLoginSuccess(LoginInfoBean loginInfoBean) {
        AppEvents.login();
        finish();
    }
}
