/*
 * Loads the user's after-sale refund records and cancels one by its refund number. Each success is
 * reported to RefundListView only while a view is attached, and subscriptions are registered with
 * addDisposable.
 */
package com.app.duolabox.ui.order.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.order.view.RefundListView;

import java.util.List;

public class RefundListPresenter extends BasePresenter<RefundListView> {

    public void loadRefundInfos() {
        // The list is handed over as received, with no filtering or null check here.
        addDisposable(apiService.queryPostsale()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<List<RefundInfoBean>>(view) {
                    @Override
                    public void onSuccess(List<RefundInfoBean> refundInfoBeans) {
                        if (view != null) {
                            view.showRefundInfos(refundInfoBeans);
                        }
                    }
                }));
    }

    /**
     * Only reports that the cancellation succeeded. This method does not reload the list itself.
     */
    public void cancelRefund(String refundNo) {
        addDisposable(apiService.deletePostsale(refundNo)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onRefundCancelled();
                        }
                    }
                })
        );
    }
}
