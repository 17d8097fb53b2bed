/*
 * Callbacks that AddressListPresenter uses to deliver the address list and to confirm a deletion
 * or a default-address change.
 */
package com.app.duolabox.ui.address.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.AddressBean;

import java.util.List;

public interface AddressListView extends BaseView {

    /**
     * 显示地址列表
     */
    void showAddressList(List<AddressBean> addressList);

    /**
     * 删除地址完成
     */
    void onAddressDeleted();

    /**
     * 设置默认地址完成
     */
    void onDefaultAddressSet();
}
