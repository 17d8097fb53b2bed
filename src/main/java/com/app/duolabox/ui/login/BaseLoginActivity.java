/*
 * Base for the login pages. An SMS presenter sends and checks codes for subclasses, and its
 * callbacks become hooks: the code box countdown restarts after a send, submitCode runs after a
 * passed check, and refreshNextButton runs on each input change. A bus subscription finishes the
 * page when a login event arrives, so one login closes every open page built on this class.
 */
package com.app.duolabox.ui.login;

import android.os.Bundle;

import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.ui.login.presenter.SmsCodePresenter;
import com.app.duolabox.ui.login.view.SmsCodeView;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 登录相关页面的基类：发送/校验短信验证码，登录成功后关闭页面
 */
public abstract class BaseLoginActivity<P extends BasePresenter> extends BaseActivity<P> implements SmsCodeView, CodeInputView {

    private SmsCodePresenter smsCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SMS presenter is attached before the page's own setup, so initData may already send
        // a code.
        smsCodePresenter = new SmsCodePresenter();
        smsCodePresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Disposable createDisposable() {
        // The subscription to login events is the disposable this page hands to the base class.
        return subscribeLoginEvent();
    }

    /**
     * 登录成功后关闭页面
     */
    protected Disposable subscribeLoginEvent() {
        return RxBus.getInstance().toObservable(EventMessage.class).subscribe(eventMessage -> {
            // Only this action closes the page, and every other bus message is ignored. The empty
            // error handler below keeps a stream error away from RxJava's global error handler.
            if ("duoLaBox.login".equals(eventMessage.getAction())) {
                finish();
            }
        }, throwable -> {
        });
    }

    /**
     * 发送短信验证码
     */
    protected void sendVerifyCode(String mobile, int scene) {
        smsCodePresenter.sendSmsCode(mobile, scene);
    }

    /**
     * 校验短信验证码，通过后回调 onSmsCodeVerified
     */
    protected void verifyCode(String mobile, int scene, String code) {
        smsCodePresenter.verifySmsCode(mobile, scene, code);
    }

    /**
     * 验证码输入框，没有则返回 null
     */
    public CodeEditText getCetCode() {
        return null;
    }

    /**
     * 根据输入内容刷新下一步按钮
     */
    public void refreshNextButton() {
    }

    /**
     * 验证码校验通过后的操作
     */
    public void submitCode() {
    }

    @Override
    public void onSmsCodeSent() {
        // Pages without a code box return null from getCetCode, so a sent code starts no countdown
        // for them.
        if (getCetCode() != null) {
            getCetCode().restartCountDown();
        }
    }

    @Override
    public void onSmsCodeVerified() {
        submitCode();
    }

    @Override
    public void onInputChanged() {
        refreshNextButton();
    }

    @Override
    protected void onDestroy() {
        if (smsCodePresenter != null) {
            // Detached before the base teardown runs, mirroring the attach in onCreate.
            smsCodePresenter.detachView();
        }
        super.onDestroy();
    }
}
