/*
 * Sends and checks SMS verification codes for a phone number. Both calls carry the number and an
 * integer scene, which the caller chooses and this class passes through unchanged; verification
 * also adds the entered code. Each request runs off the main thread, ignores the response body and
 * reports success through its own view callback. The two methods are independent, and nothing here
 * enforces sending before verifying.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.SmsCodeView;
import com.google.gson.JsonObject;

public class SmsCodePresenter extends BasePresenter<SmsCodeView> {

    /**
     * 验证短信验证码
     */
    public void verifySmsCode(String phone, int scene, String smsCode) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("mobile", phone);
        paramsMap.addProperty("scene", scene);
        // The entered code goes under the key code, not smsCode as in the register and reset
        // bodies.
        paramsMap.addProperty("code", smsCode);
        addDisposable(apiService.verifySms(paramsMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onSmsCodeVerified();
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone, int scene) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("mobile", phone);
        paramsMap.addProperty("scene", scene);
        addDisposable(apiService.sendSmsCode(paramsMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {



                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onSmsCodeSent();
                        }
                    }
                }));
    }
}
