/*
 * Runs the fans page's three requests, each on an IO thread with its result delivered on the main
 * thread. Each subscription is registered through addDisposable. Every success is passed to the
 * matching view callback only when view is not null.
 */
package com.app.duolabox.ui.fans.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.FansHomeBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.fans.view.MyFansView;

/**
 * Loads the fans home (tab types and inviter) and binds an inviter by invite code.
 */
public class MyFansPresenter extends BasePresenter<MyFansView> {

    /**粉丝首页*/
    public void loadHome() {
        // The whole FansHomeBean is handed to showHome unchanged.
        addDisposable(apiService.getFansHome()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<FansHomeBean>(view) {
                    @Override
                    public void onSuccess(FansHomeBean data) {
                        if (view != null) {
                            view.showHome(data);
                        }
                    }
                }));
    }

    /**
     * 根据邀请码查询邀请人，确认后再绑定
     */
    public void bindInviteCode(String code) {
        // Only a lookup: the inviter found for the code goes to onInviterBound, and nothing is
        // bound here.
        addDisposable(apiService.getSpreaderInfo(code)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<FansHomeBean.SpreaderBean>(view) {
                    @Override
                    public void onSuccess(FansHomeBean.SpreaderBean data) {
                        if (view != null) {
                            view.onInviterBound(data);
                        }
                    }
                }));
    }

    /**绑定邀请人*/
    public void bindInviter(String code) {
        // The binding itself: modifySpreader with the same code, reported through onBindSuccess.
        addDisposable(apiService.modifySpreader(code)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.onBindSuccess(data);
                        }
                    }
                }));
    }
}
