/*
 * Handles the two ticket requests of TransactionEnterTicketFragment: the option list and the pay
 * info for one chosen option. Each request is added to the presenter's disposables, switched to
 * the main thread, and its result is passed to TicketView if a view is still set. Null results are
 * passed on unchanged, and the fragment checks for them.
 */
package com.app.duolabox.ui.transaction.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.TransactionTicketListBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.transaction.view.TicketView;

import java.util.List;

public class TicketPresenter extends BasePresenter<TicketView> {
    /**
     * The id is the one onClick read from the selected option. The result goes to showBuyInfo.
     */
    public void loadBuyInfo(String id) {
        addDisposable(apiService.getTicketPayInfo(id)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<BuyInfoBean>(view) {
                    @Override
                    public void onSuccess(BuyInfoBean bean) {
                        // The view is read again at delivery time, so a view cleared while the
                        // request ran gets nothing.
                        if (TicketPresenter.this.view != null) {
                            TicketPresenter.this.view.showBuyInfo(bean);
                        }
                    }
                }));
    }

    /**
     * Unpaged request. The whole list is sent to showTicketList, which also ends the refresh
     * animation.
     */
    public void loadTicketList() {
        addDisposable(apiService.getTicketList()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<List<TransactionTicketListBean>>(view) {
                    @Override
                    public void onSuccess(List<TransactionTicketListBean> bean) {
                        if (TicketPresenter.this.view != null) {
                            TicketPresenter.this.view.showTicketList(bean);
                        }
                    }
                }));
    }
}
