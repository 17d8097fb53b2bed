/*
 * Binds a phone account to a code and logs in. The mobile, password, SMS code and the code passed
 * as wxCode go in one JSON body to the bind-login endpoint. The request runs on an IO thread and
 * results arrive on the main thread. On success the login info is saved and then passed to the
 * view. Errors use the base observer's default handling.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.MobileLoginView;
import com.google.gson.JsonObject;

public class MobileLoginPresenter extends BasePresenter<MobileLoginView> {


    public void loginWithMobileCode(String phone, String password, String smsCode, String wxCode) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("mobile", phone);
        paramsMap.addProperty("password", password);
        paramsMap.addProperty("smsCode", smsCode);
        paramsMap.addProperty("code", wxCode);
        addDisposable(apiService.bindLogin(paramsMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<LoginInfoBean>(view) {
                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        saveLoginInfo(info);
                        if (view != null) {
                            view.onLoginSuccess(info);
                        }
                    }
                }));
    }
}
