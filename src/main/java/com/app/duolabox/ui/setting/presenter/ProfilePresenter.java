/*
 * Holds two profile requests. updateProfile sends a map of the non-empty values to updateUser, and
 * submitCode posts a code to bindOauth. Each reports success to its own view callback, and both
 * use io-to-main scheduling registered through addDisposable.
 */
package com.app.duolabox.ui.setting.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.setting.account.ProfileView;
import com.app.duolabox.util.StringUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    public void updateProfile(String headImg, String nickname) {
        // Keys are added only for values that StringUtils.allStringsNotEmpty accepts. Example: an
        // empty headImg with nickname "Tom" sends only {nick_name: Tom}, and if neither value
        // passes, an empty map is still sent.
        Map<String, String> params = new HashMap<>();
        if (StringUtils.allStringsNotEmpty(headImg)) {
            params.put("avatar_url", headImg);
        }
        if (StringUtils.allStringsNotEmpty(nickname)) {
            params.put("nick_name", nickname);
        }
        addDisposable(apiService.updateUser(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onAccountActionSuccess();
                        }
                    }
                })
        );
    }


    public void submitCode(String code) {
        JsonObject jsonObject = new JsonObject();
        // The code is sent unchanged under the single key "code".
        jsonObject.addProperty("code", code);
        addDisposable(apiService.bindOauth(jsonObject)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onCodeSubmitted();
                        }
                    }
                })
        );
    }
}
