/*
 * Presenter base that holds a nullable view, an API service and a CompositeDisposable that
 * collects the subscriptions it starts. A view attaches after the presenter is created and
 * detaches when the screen goes away; detachView clears the view and disposes every collected
 * subscription, so no callbacks arrive afterwards. Results come back to the view through
 * BaseObserver and BaseView callbacks.
 */
package com.app.duolabox.base.core;

import com.app.duolabox.api.ApiService;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.util.PrefUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BasePresenter<V> {

    protected V view;

    /**
     * Each presenter asks ApiClient for the service when it is constructed.
     */
    protected ApiService apiService = ApiClient.getInstance().createService(ApiService.class);

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes the subscriptions but keeps the container usable, so the presenter can be
        // attached and subscribe again.
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 订阅本地用户信息，每次写入后都会通知页面
     */
    public void subscribeEvents() {
        // Errors are only printed, and an error ends this subscription.
        addDisposable(AppDataBase.getInstance().userInfoDao().observeUserInfo()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(userInfo -> {
                    if (view instanceof BaseView) {
                        ((BaseView) view).onEventReceived(userInfo);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * 保存登录信息
     */
    protected void saveLoginInfo(LoginInfoBean info) {
        // Stored as one header value of token type and access token joined by a space, e.g. Bearer
        // abc.
        PrefUtils.setAccessToken(info.getTokenType() + " " + info.getAccessToken());
        PrefUtils.setRefreshToken(info.getRefreshToken());
    }

    /**
     * 获取七牛上传token
     */
    public void refreshToken() {
        addDisposable(apiService.getOssToken()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<QNTokenBean>(view) {
                    @Override
                    public void onSuccess(QNTokenBean token) {
                        // The upload token, its expiry and its domain are saved before the view is
                        // told.
                        PrefUtils.setQNToken(token.getToken());
                        PrefUtils.setQNTokenExpires(token.getExpires());
                        PrefUtils.setDemon(token.getDomain());
                        if (view instanceof BaseView) {
                            ((BaseView) view).onTokenLoaded(token);
                        }
                    }
                }));
    }
}
