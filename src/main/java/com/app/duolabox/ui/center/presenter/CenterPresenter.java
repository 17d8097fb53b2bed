package com.app.duolabox.ui.center.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.ExclusiveHomeBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.center.view.ExclusiveHomeView;

public class CenterPresenter extends BasePresenter<ExclusiveHomeView> {

    /**
     * 新人专区: the new-user blind boxes of the exclusive home (one list, no paging); a tap on one
     * opens its blindDetail page.
     */
    public void refresh(final boolean isRefresh, boolean showLoading) {
        addDisposable(apiService.getExclusiveHome()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<ExclusiveHomeBean>(view, showLoading) {

                    @Override
                    public void onSuccess(ExclusiveHomeBean data) {
                        if (data != null && view != null) {
                            view.showList(isRefresh, false, data.getList());
                        }
                    }
                }));
    }
}
