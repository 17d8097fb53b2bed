/*
 * Loads the user's bill list one page at a time for a year/month/day and account type, with an
 * optional income-type filter, and hands each page to BillView. Paging state lives in pageNum. A
 * refresh restarts at page 1, and each successful response stores the server's next page number
 * for the following load-more call.
 */
package com.app.duolabox.ui.account.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BillBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.account.view.BillView;

import java.util.HashMap;
import java.util.Map;

public class BillPresenter extends BasePresenter<BillView> {
    /**
     * Page to request next. It is shared by every call, so calls without refresh continue from the
     * last response.
     */
    private int pageNum = 1;

    public void loadBills(
            final boolean refresh,
            boolean hasLoading,
            int year,
            int month,
            int day,
            Integer incomeType,
            int accountType){
        // Without refresh the stored pageNum is sent, so after page 1 succeeds a load-more asks
        // for whatever page the server named as next.
        if (refresh) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        // A null incomeType leaves the key out of the request entirely rather than sending null.
        if (incomeType!=null)
        {
            params.put("incomeType", incomeType);
        }

        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("accountType", accountType);

        addDisposable(apiService.getProfitList(params).compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<BillBean>>(view, hasLoading) {
                    @Override
                    public void onSuccess(PageResult<BillBean> pageResult) {
                        if (pageResult != null) {
                            // The page number advances only on a non-null result. A failed or
                            // empty response leaves pageNum unchanged, so the same page is
                            // requested again.
                            pageNum = pageResult.getNextPageNum();
                            if (view != null) {
                                view.showBills(refresh, pageResult.hasNextPage(), pageResult.getList());
                            }
                        }
                    }
                }));

    }
}
