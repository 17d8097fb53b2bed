/*
 * Registers a new account. The mobile, password, SMS code and invite code go as one JSON body to
 * the register endpoint, off the main thread. The response body is ignored and only a successful
 * reply counts, so the view just hears that registration succeeded. Errors go through the base
 * observer.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.RegisterView;
import com.google.gson.JsonObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * 注册
     */
    public void register(String phone, String password, String smsCode, String recommendCode) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("mobile", phone);
        paramsMap.addProperty("password", password);
        paramsMap.addProperty("smsCode", smsCode);
        // The recommend code parameter is sent under the key inviteCode.
        paramsMap.addProperty("inviteCode", recommendCode);
        addDisposable(apiService.register(paramsMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onRegisterSuccess();
                        }
                    }
                }));
    }
}
