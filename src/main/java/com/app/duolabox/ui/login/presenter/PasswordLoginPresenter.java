/*
 * Logs in with phone and password. The phone, password, grant type and the fixed client id
 * "mobile" are passed as separate arguments to the password-login endpoint. On success the login
 * info is saved, the phone number is written to preferences, and the view receives the info.
 * Failures take the base observer's default path.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.PasswordLoginView;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

public class PasswordLoginPresenter extends BasePresenter<PasswordLoginView> {

    public void loginWithPassword(String phone, String password, String grantType) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("username", phone);

        paramsMap.addProperty("password", password);
        paramsMap.addProperty("type", grantType);
        paramsMap.addProperty("client_id", "mobile");
        addDisposable(apiService.loginByPassword(phone, password, grantType, "mobile")
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<LoginInfoBean>(view) {
                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        saveLoginInfo(info);
                        // The phone is written only after a successful login, so a failed attempt
                        // leaves the stored mobile unchanged.
                        PrefUtils.setMobile(phone);
                        if (view != null) {
                            view.onPasswordLoginSuccess(info);
                        }
                    }
                }));
    }
}
