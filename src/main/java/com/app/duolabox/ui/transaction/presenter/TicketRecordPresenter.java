/*
 * Loads ticket records page by page, filtered by date and level, and passes each page to
 * TicketRecordView. It keeps the page cursor between calls in pageNum: refresh resets it to 1, and
 * every non-null response replaces it with the server's next page. Loads should not overlap, since
 * they share the cursor.
 */
package com.app.duolabox.ui.transaction.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.bean.TransactionTicketRecordListBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.transaction.view.TicketRecordView;

import java.util.HashMap;
import java.util.Map;

public class TicketRecordPresenter extends BasePresenter<TicketRecordView> {
    /**
     * The page to request next. For example, after a refresh it is 1, and a response reporting
     * next page 2 makes the following load request page 2.
     */
    private int pageNum = 1;

    public void loadTicketRecords(boolean refresh, boolean showLoading, int year, int month, int day, String level) {
        if (refresh) {
            // Only a refresh moves back to page 1. Load-more calls use the stored value.
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        // Level is added as given, even when it is null.
        params.put("level", level);
        addDisposable(apiService.getTicketRecords(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<TransactionTicketRecordListBean>>(view,showLoading) {
                    @Override
                    public void onSuccess(PageResult<TransactionTicketRecordListBean> bean) {
                        if (bean != null) {
                            // When bean is null, the cursor stays where it was and the view is not
                            // called.
                            pageNum = bean.getNextPageNum();
                            if (TicketRecordPresenter.this.view != null) {
                                TicketRecordPresenter.this.view.showRecords(refresh, bean.hasNextPage(), bean.getList());
                            }
                        }
                    }
                }));
    }
}
