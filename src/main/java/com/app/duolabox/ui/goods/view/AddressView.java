/*
 * Callbacks a presenter uses to hand an address operation result or a default address to the
 * screen.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.DefaultAddressBean;

public interface AddressView extends BaseView {
    void showAddressResult(Object any);

    void showAddress(DefaultAddressBean addressBean);
}
