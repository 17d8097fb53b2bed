package com.app.duolabox.ui.message.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.message.view.MessageView;

/**
 * Loads the notice list page by page and marks a notice as read.
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * A 1-based page cursor. After each successful load it is replaced by the server's next page
     * number.
     */
    private int pageNum = 1;

    /**
     * Each load asks for 20 notices.
     */
    public void loadMessages(final boolean isRefresh) {
        // A refresh restarts at page 1; a load-more sends the page stored by the last success.
        if (isRefresh) {
            pageNum = 1;
        }
        // The page size is fixed at 20 for both refresh and load-more.
        addDisposable(apiService.getNoticeList(pageNum, 20)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<PageResult<MessageBean>>(view, isRefresh) {
                    @Override
                    public void onSuccess(PageResult<MessageBean> result) {
                        // A null result leaves both the cursor and the list unchanged.
                        if (result != null) {
                            // The cursor advances even when the view has gone, so the next
                            // load-more continues from here.
                            pageNum = result.getNextPageNum();
                            if (view != null) {
                                view.showMessages(result.getList(), isRefresh, result.hasNextPage());
                            }
                        }
                    }
                }));
    }

    /**
     * 标记公告已读
     */
    public void readNotice(String id) {
        // Nothing is done with the response, and the list is not reloaded.
        addDisposable(apiService.readNotice(id)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view, false) {
                    @Override
                    public void onSuccess(Object data) {
                    }
                }));
    }
}
