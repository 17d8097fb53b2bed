/*
 * Fetches version data off the main thread and routes the launch view. A server version newer than
 * the installed one leads to the update dialog, while anything else, errors included, leads to the
 * main screen. Each response also stores the product's channel type through
 * PrefUtils.setHideModule. loadConfig fetches the download address and returns it with the
 * force-update flag. Every subscription is registered through addDisposable, and every view call
 * is guarded by a null check on view.
 */
package com.app.duolabox.ui.launch.presenter;

import android.util.Log;

import com.app.duolabox.app.App;
import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.VersionBean;
import com.app.duolabox.bean.VersionBoxBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.launch.view.LaunchView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.Version;

public class LaunchPresenter extends BasePresenter<LaunchView> {
    public void checkVersion() {
        addDisposable(apiService.getVersion()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<VersionBoxBean>(view, false) {
                    @Override
                    public void handleError(int code, String msg) {
                        // A failed check never blocks startup; the view still proceeds to the main
                        // screen.
                        if (view != null) {
                            view.navigateToMain();
                        }
                    }
                    @Override
                    public void onSuccess(VersionBoxBean versionBox) {
                        if(view != null) {
                            if (versionBox != null) {
                                // Stored whenever a response arrives, before and independent of
                                // the version comparison.
                                PrefUtils.setHideModule(versionBox.getProduct().getChannelType());
                            }
                            // A null or empty version list counts as no update and goes straight
                            // to main.
                            if(versionBox!=null && versionBox.getVersion()!=null &&versionBox.getVersion().size()>0){
                                // Only the first entry of the list is compared with the installed
                                // version. For example, with 1.0.6 installed, 1.0.7 shows the dialog,
                                // while 1.0.6 or lower goes to main.
                                Version version =Version.parse(DensityUtils.getVersionName(App.getContext()));
                                Version newVersion =Version.parse(((VersionBean) versionBox.getVersion().get(0)).getCode());
                                Log.d("TAG", "oldVersion: "+version+" newVersion: "+newVersion);
                                if (newVersion.isGreaterThan(version)) {
                                    view.showVersionDialog((VersionBean) versionBox.getVersion().get(0));
                                } else {
                                    view.navigateToMain();
                                }
                            }else{
                                view.navigateToMain();
                            }
                        }
                    }
                }));
    }

    /**
     * is_force_update is not used in the request; it is only handed back to the view with the
     * result.
     */
    public void loadConfig(boolean is_force_update) {
        addDisposable(apiService.getDownloadUrl()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<String>(view) {
                    @Override
                    public void onSuccess(String s) {
                        if(view != null) {
                            view.showResult(is_force_update, s);
                        }
                    }
                }));
    }
}
