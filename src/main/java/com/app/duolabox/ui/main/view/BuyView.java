/*
 * Callback that BuyPresenter.createOrder uses to hand over order info after a successful request.
 */
package com.app.duolabox.ui.main.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BuyInfoBean;

public interface BuyView extends BaseView {
    void showBuyInfo(BuyInfoBean info);
}
