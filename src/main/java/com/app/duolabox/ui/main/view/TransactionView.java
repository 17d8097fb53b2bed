/*
 * Callbacks through which TransactionPresenter delivers the results of its two requests.
 */
package com.app.duolabox.ui.main.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.TransactionDlConfigListBean;

import java.util.List;

/**
 * 交易相关页面 View 接口
 * 用于展示交易配置列表、购买信息
 */
public interface TransactionView extends BaseView {

    /**
     * 展示交易配置列表
     * @param configs 配置列表
     */
    void showTransactionConfigs(List<TransactionDlConfigListBean> configs);
    /**
     * Receives the payment info that TransactionPresenter.loadBuyInfo fetched for one order id.
     */
    void showTransactionBuyInfo(BuyInfoBean buyInfo);
}
