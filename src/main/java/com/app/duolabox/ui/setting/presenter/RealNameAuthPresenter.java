/*
 * Serves RealNameAuthActivity. loadCertifyConfig fetches the certification record and passes it to
 * showCertifyInfo. submitRealName posts the name and ID card number to commitCertify and calls
 * onSubmitSuccess when it succeeds. Both requests run on io with main-thread delivery, are
 * registered through addDisposable, and leave failures to BaseObserver's handling.
 */
package com.app.duolabox.ui.setting.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.CertifyConfigBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.setting.account.RealNameAuthView;
import com.google.gson.JsonObject;

public class RealNameAuthPresenter extends BasePresenter<RealNameAuthView> {

    public void submitRealName(String name, String cardNo) {
        JsonObject jsonObject = new JsonObject();
        // Values are sent exactly as passed in; the activity passes untrimmed field text, so
        // surrounding spaces reach the server.
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("identityCardNo", cardNo);
        addDisposable(apiService.commitCertify(jsonObject)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onSubmitSuccess();
                        }
                    }
                })
        );
    }

    public void loadCertifyConfig() {
        addDisposable(apiService.getCertifyConfig()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<CertifyConfigBean>(view) {
                    @Override
                    public void onSuccess(CertifyConfigBean result) {
                        // The record is delivered only while view is non-null; otherwise it is
                        // dropped.
                        if (view != null) {
                            view.showCertifyInfo(result);
                        }
                    }
                })
        );
    }
}
