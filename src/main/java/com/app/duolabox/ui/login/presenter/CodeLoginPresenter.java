/*
 * Logs in with a single code: it posts {"code": code} to the login endpoint, runs the call on an
 * IO thread, delivers the result on the main thread, and registers the subscription with the
 * presenter so it can be disposed. On success the login info is saved and the view is told. Error
 * 1001 goes to the not-registered callback instead.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.CodeLoginView;
import com.google.gson.JsonObject;

public class CodeLoginPresenter extends BasePresenter<CodeLoginView> {

    /**
     * 通过 code 登录
     */
    public void loginWithCode(String code) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("code", code);
        addDisposable(apiService.login(paramsMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<LoginInfoBean>(view) {


                    @Override
                    public void handleError(int errorCode, String msg) {
                        // Error 1001 is caught here instead of in the base observer, and the same
                        // code is handed back to the view so it can be reused. Every other error
                        // keeps the default handling.
                        if (errorCode == 1001) {
                            if (view != null) {
                                view.onAccountNotRegistered(code);
                            }
                        } else {
                            super.handleError(errorCode, msg);
                        }

                    }

                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        // The login info is saved before the view is notified, so it is already
                        // stored when the view reacts.
                        saveLoginInfo(info);
                        if (view != null) {
                            view.onCodeLoginSuccess();
                        }
                    }
                }));
    }
}
