/*
 * Posts a new password and an SMS code under "password" and "smsCode" to
 * apiService.modifyPayPassword, with io-to-main scheduling and the subscription registered through
 * addDisposable. On success the view is told to refresh its settings.
 */
package com.app.duolabox.ui.setting.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.setting.account.PasswordView;
import com.google.gson.JsonObject;

public class PasswordPresenter extends BasePresenter<PasswordView> {

    public void resetPassword(String password, String verifyCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("smsCode", verifyCode);
        addDisposable(apiService.modifyPayPassword(jsonObject)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        // The callback is skipped when view is null at the moment the response
                        // arrives.
                        if (view != null) {
                            view.onSettingRefresh();
                        }
                    }
                })
        );
    }
}
