/*
 * Screen for choosing between phone and WeChat login. Both choices are gated on the agreement
 * checkbox. Phone login opens the password login screen. WeChat authorization yields a code that
 * goes to CodeLoginPresenter.loginWithCode, whose outcome comes back through onCodeLoginSuccess or
 * onAccountNotRegistered. A bus subscription also closes the screen when a login event arrives.
 */
package com.app.duolabox.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.login.presenter.CodeLoginPresenter;
import com.app.duolabox.ui.login.view.CodeLoginView;
import com.app.duolabox.util.AgreementSpans;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.wechat.AuthCallback;
import com.app.duolabox.wechat.WeChatShare;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 选择登录方式：微信登录、手机号登录
 */
public class SelectLoginMethodActivity extends BaseLoginActivity<CodeLoginPresenter> implements CodeLoginView {
    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.sb_password_login)
    SuperButton mSbPhoneLogin;
    @BindView(R.id.sb_wechat_login)
    SuperButton mSbWeChatLogin;
    @BindView(com.moor.imkf.R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_login_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Turns the two agreement titles inside the layout's existing agreement text into styled
        // spans.
        SpannableStringBuilder span = AgreementSpans.createAgreementText(
                context,
                mTvAgreement.getText().toString(),
                "《哆啦宝盒用户协议》",
                "《哆啦宝盒隐私政策》");
        mTvAgreement.setText(span);
        // A transparent highlight hides the tap background on a link, and LinkMovementMethod lets
        // the spans receive taps.
        mTvAgreement.setHighlightColor(Color.TRANSPARENT);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected Disposable subscribeLoginEvent() {
        // Finishes this screen when an EventMessage with action duoLaBox.login arrives. Other
        // actions are ignored, and the empty error handler swallows stream errors.
        return RxBus.getDefault().toObservable(EventMessage.class).subscribe(eventMessage -> {
            switch (eventMessage.getAction()) {
                case "duoLaBox.login":
                    finish();
                    break;
            }
        }, throwable -> {
        });
    }

    private boolean isAgreementChecked() {
        if (!mCheckbox.isChecked()) {
            // The toast is a side effect, so every tap while the box is unchecked prompts again.
            ToastUtils.showCenteredToast("请阅读哆啦宝盒的《用户协议》和《隐私政策》");
        }
        return mCheckbox.isChecked();
    }

    @OnClick({R.id.sb_password_login, R.id.sb_wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_password_login:
                if (isAgreementChecked()) {
                    ActivityNavigator.openPasswordLogin(context);
                }
                break;
            case R.id.sb_wechat_login:
                if (isAgreementChecked()) {
                    // Only a successful authorization goes on: its code is passed to
                    // loginWithCode. Cancel and error do nothing visible.
                    WeChatShare.getInstance().login(new AuthCallback() {
                        @Override
                        public void onSuccess(String code) {
                            presenter.loginWithCode(code);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCodeLoginSuccess() {
        // AppEvents.login runs before the screen is left through the back action.
        AppEvents.login();
        onBackPressed();
    }

    @Override
    public void onAccountNotRegistered(String code) {
        // Opens phone binding with the code the presenter reports for the unregistered account.
        ActivityNavigator.openBindingPhone(context, code);
    }
}
