/*
 * Asks the server whether a phone number is registered and reports the answer to the view as a
 * boolean. The request runs on an IO thread and the callback runs on the main thread.
 */
package com.app.duolabox.ui.login.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.login.view.PhoneCheckView;

public class PhoneCheckPresenter extends BasePresenter<PhoneCheckView> {


    public void checkPhoneRegistered(String phone) {
        addDisposable(apiService.checkMobile(phone)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Integer>(view, false) {
                    @Override
                    public void onSuccess(Integer hasPhone) {
                        // 1=已注册
                        if (view != null) {
                            // Any value other than 1, such as 0, is reported as not registered.
                            view.onPhoneChecked(hasPhone == 1);
                        }
                    }


                }));
    }
}
