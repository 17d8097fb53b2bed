/*
 * Fetches the invite configuration from the API and hands it to the attached QrCodeView. The
 * request runs on the IO scheduler and delivers on the main thread. It is registered through
 * addDisposable, so the base presenter can dispose of it.
 */
package com.app.duolabox.ui.qrcode.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.InviteConfigBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.qrcode.view.QrCodeView;

public class QrCodePresenter extends BasePresenter<QrCodeView> {

    public void loadInviteConfig() {
        addDisposable(apiService.getInviteConfig()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<InviteConfigBean>(view) {
                    @Override
                    public void onSuccess(InviteConfigBean data) {
                        // The view may have been detached while the request was in flight, so
                        // delivery is skipped when it is null.
                        if (QrCodePresenter.this.view != null) {
                            QrCodePresenter.this.view.showInviteConfig(data);
                        }
                    }
                }));
    }
}
