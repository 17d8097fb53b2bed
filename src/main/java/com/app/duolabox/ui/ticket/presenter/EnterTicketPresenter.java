/*
 * Requests one page of the user's tickets at a time and passes it to EnterTicketView. Paging state
 * lives in pageNum, which a refresh resets and each successful response advances, so callers only
 * say whether they want a fresh list or the next page.
 */
package com.app.duolabox.ui.ticket.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.EnterTicketListBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.ticket.view.EnterTicketView;

import java.util.HashMap;
import java.util.Map;

public class EnterTicketPresenter extends BasePresenter<EnterTicketView> {
    /**
     * Next page to request; it starts at 1 and is set from the server's nextPageNum after each
     * success.
     */
    private int pageNum = 1;

    public void loadTickets(boolean isRefresh, boolean isShowDialog, String ticketType) {
        if (isRefresh) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // Page size is fixed at 20 items per request.
        map.put("pageSize", 20);
        map.put("type", ticketType);
        addDisposable(apiService.getTicketUserList(map)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<EnterTicketListBean>>(view, isShowDialog) {
                    @Override
                    public void onSuccess(PageResult<EnterTicketListBean> result) {
                        if (result != null) {
                            // Example: a refresh sends pageNum 1, and if the response says
                            // nextPageNum 2, the following load-more sends 2. This is the only
                            // place pageNum advances, so a null result leaves it unchanged.
                            pageNum = result.getNextPageNum();
                            // The callback is skipped when no view is attached.
                            if (EnterTicketPresenter.this.view != null) {
                                EnterTicketPresenter.this.view.showTickets(isRefresh, result.hasNextPage(), result.getList());
                            }
                        }

                    }
                })
        );
    }
}
