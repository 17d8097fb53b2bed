/*
 * Requests the fans list twenty entries at a time and hands each page to the view. pageNum is
 * shared between calls: a refresh resets it to 1, and each successful response moves it to the
 * page the server names next. A load-more therefore asks for the page after the last one shown.
 */
package com.app.duolabox.ui.fans.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.FansListBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.fans.view.FansListView;

import java.util.HashMap;
import java.util.Map;

public class FansListPresenter extends BasePresenter<FansListView> {
    /**
     * A 1-based page cursor. After each successful load it is replaced by the server's next page
     * number.
     */
    private int pageNum = 1;

    public void loadFans(boolean isRefresh, boolean isShowDialog, String type) {
        if (isRefresh) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("type", type);
        addDisposable(apiService.getFansList(map)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<FansListBean>>(view, isShowDialog) {
                    @Override
                    public void onSuccess(PageResult<FansListBean> result) {
                        // A null result leaves pageNum unchanged and shows nothing.
                        if (result != null) {
                            // Example: the refresh sends pageNum 1, the server answers with next
                            // page 2, and the next load-more sends 2.
                            pageNum = result.getNextPageNum();
                            if (FansListPresenter.this.view != null) {
                                FansListPresenter.this.view.showFans(isRefresh, result.hasNextPage(), result.getList());
                            }
                        }
                    }
                })
        );
    }
}
