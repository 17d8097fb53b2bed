/*
 * Loads the record list one page at a time for a given year, month and day and passes each page to
 * the attached DlRecordView. pageNum carries over between calls: refresh resets it to 1, and each
 * non-null response replaces it with the server's next page number. Calls are expected one after
 * another, because overlapping loads would share pageNum.
 */
package com.app.duolabox.ui.transaction.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.DlRecordListBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.transaction.view.DlRecordView;

import java.util.HashMap;
import java.util.Map;

public class DlRecordPresenter extends BasePresenter<DlRecordView> {
    /**
     * The page to request next. For example, a refresh requests page 1, the response reports next
     * page 2, and the following load-more requests page 2.
     */
    private int pageNum = 1;

    public void loadDlRecords(boolean refresh, boolean showLoading, int year, int month, int day) {
        if (refresh) {
            // A refresh always starts again from the first page. Otherwise the page saved by the
            // last success is used.
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        params.put("pageNum", pageNum);
        // The page size is fixed at 20 rows.
        params.put("pageSize", 20);
        addDisposable(apiService.getDuolaRecords(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<DlRecordListBean>>(view,showLoading) {
                    @Override
                    public void onSuccess(PageResult<DlRecordListBean> bean) {
                        if (bean != null) {
                            // A null result leaves pageNum unchanged, so the next load requests
                            // the same page again.
                            pageNum = bean.getNextPageNum();
                            // The view is read at delivery time, so a view cleared while the
                            // request was running is skipped.
                            if (DlRecordPresenter.this.view != null) {
                                DlRecordPresenter.this.view.showDlRecords(refresh, bean.hasNextPage(), bean.getList());
                            }
                        }
                    }
                }));
    }
}
