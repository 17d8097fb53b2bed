/*
 * Callbacks a presenter uses to deliver purchase information and the delivery address to the buy
 * screen.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.DefaultAddressBean;

public interface BuyView extends BaseView {
    void showBuyInfo(BuyInfoBean buyInfo);

    void showAddress(DefaultAddressBean address);
}
