/*
 * Callback through which BuyPresenter hands back a successful purchase.
 */
package com.app.duolabox.ui.web.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BuyInfoBean;

public interface BuyInfoView extends BaseView {

    void onBuySuccess(BuyInfoBean info);

}
