package com.app.duolabox.ui.center.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.ExclusiveHomeListBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.center.view.ExclusiveHomeView;
import com.google.gson.JsonObject;

public class CenterPresenter extends BasePresenter<ExclusiveHomeView> {

    private int pageNum = 1;

    /**
     * 新人专区列表. A refresh restarts from page 1; otherwise the page stored by the last success
     * is asked for.
     */
    public void refresh(final boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            pageNum = 1;
        }
        JsonObject object = new JsonObject();
        // A page size of 100 means one request usually returns the whole list.
        object.addProperty("pageSize", 100);
        object.addProperty("pageNum", pageNum);
        addDisposable(apiService.getNewPeopleGoods(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<ExclusiveHomeListBean>>(view, showLoading) {

                    @Override
                    public void onSuccess(PageResult<ExclusiveHomeListBean> data) {
                        if (data != null) {
                            pageNum = data.getNextPageNum();
                            if (view != null) {
                                view.showList(isRefresh, data.hasNextPage(), data.getList());
                            }
                        }
                    }
                }));
    }
}
