/*
 * Sends an integer status under the JSON key "force" through apiService.cancelAccount. The request
 * runs on the io scheduler with results delivered on the main thread, and the subscription is
 * registered through addDisposable. Errors coded 960 or 961 go to the view's showDialogError, and
 * all other codes use BaseObserver's default handling.
 */
package com.app.duolabox.ui.setting.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.setting.account.AppUpdateView;
import com.google.gson.JsonObject;

public class AppUpdatePresenter extends BasePresenter<AppUpdateView> {

    public void updateForceStatus(int status) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("force", status);
        addDisposable(apiService.cancelAccount(jsonObject)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void handleError(int code, String errorMsg) {
                        // codes 960 and 961 go to the view instead of the default error handling
                        if (code != 960 && code != 961) {
                            super.handleError(code, errorMsg);
                        } else {
                            view.showDialogError(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.hideDialog();
                        }
                    }
                })
        );
    }

}
