/*
 * Each request is registered through addDisposable. On success, its result goes to the matching
 * TransactionView method, but only while a view is still attached; failures are left to
 * BaseObserver's default handling.
 */
package com.app.duolabox.ui.main.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.TransactionDlConfigListBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.main.view.TransactionView;

import java.util.List;

/**
 * 交易相关接口 Presenter
 * 用于加载交易配置列表、获取购买信息
 */
public class TransactionPresenter extends BasePresenter<TransactionView> {

    /**
     * 加载交易配置列表
     */
    public void loadTransactionConfigs() {
        addDisposable(
                apiService.getDuolaConfig()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<List<TransactionDlConfigListBean>>(view) {
                            @Override
                            public void onSuccess(List<TransactionDlConfigListBean> configs) {
                                // Delivery is skipped if the view was detached before the reply
                                // arrived.
                                if (view != null) {
                                    view.showTransactionConfigs(configs);
                                }
                            }
                        })
        );
    }
    /**
     * Fetches payment info for the given orderId through getDuolaPayInfo and passes it to
     * showTransactionBuyInfo, with the same check for a detached view.
     */
    public void loadBuyInfo(String orderId) {
        addDisposable(
                apiService.getDuolaPayInfo(orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<BuyInfoBean>(view) {
                            @Override
                            public void onSuccess(BuyInfoBean buyInfo) {
                                if (view != null) {
                                    view.showTransactionBuyInfo(buyInfo);
                                }
                            }
                        })
        );
    }

}
