/*
 * Resets a password by sending the phone, the new password and the SMS code as mobile, password
 * and smsCode in one JSON body. The result object is never read; a successful response only
 * triggers the view callback, and errors take the base observer's default handling.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.ResetPasswordView;
import com.google.gson.JsonObject;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
    /**
     * 重置密码
     */
    public void resetPassword(String phone, String newPassword, String smsCode) {
        JsonObject paramsMap = new JsonObject();
        paramsMap.addProperty("mobile", phone);
        // The new password goes under the same password key that the register body uses.
        paramsMap.addProperty("password", newPassword);
        paramsMap.addProperty("smsCode", smsCode);
        addDisposable(apiService.resetPassword(paramsMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onResetPasswordSuccess();
                        }
                    }
                }));
    }
}
