/*
 * Loads data for the new-user exclusive area into an ExclusiveHomeView. One request reads the
 * area's status and another pages through new-user goods. Both run through RxSchedulers'
 * io-to-main transformer and are registered with addDisposable on the base presenter. Results
 * reach the view only from BaseObserver.onSuccess. pageNum is shared between loadList calls, and a
 * refresh resets it.
 */
package com.app.duolabox.ui.center.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.ExclusiveHomeBean;
import com.app.duolabox.bean.ExclusiveHomeListBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.center.view.ExclusiveHomeView;
import com.google.gson.JsonObject;

public class ExclusiveHomePresenter extends BasePresenter<ExclusiveHomeView> {

    /**
     * Page cursor for loadList. It starts at 1 and is replaced by the server's next page number
     * after each successful response.
     */
    private int pageNum = 1;

    /**新人盒状态*/
    public void loadStatus(){
        addDisposable(apiService.getExclusiveHome().compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<ExclusiveHomeBean>(view) {

                    @Override
                    public void onSuccess(ExclusiveHomeBean data) {
                        view.showStatus(data.getStatus());
                    }
                }));
    }

    /**新人盒列表*/
    public void loadList(final boolean isRefresh,final boolean isLoadMore) {
        // A refresh always restarts at page 1. Any other call first advances the cursor by one,
        // for example from 2 to 3, before the request body is built.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum = pageNum + 1;
        }
        JsonObject object = new JsonObject();
        // Pages are requested 100 items at a time.
        object.addProperty("pageSize", 100);
        object.addProperty("pageNum", pageNum);
        addDisposable(apiService.getNewPeopleGoods(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<ExclusiveHomeListBean>>(view) {

                    @Override
                    public void onSuccess(PageResult<ExclusiveHomeListBean> data) {
                        if (data != null) {
                            // The server's next page number overrides the local increment, so the
                            // next load-more continues from the page the server reports.
                            pageNum = data.getNextPageNum();
                            if (view!=null) {
                                view.showList(isRefresh,data.hasNextPage(),data.getList());
                            }
                        }
                    }
                }));
    }

}
