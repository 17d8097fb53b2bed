/*
 * Callbacks that AddressEditPresenter uses to return region lists and to confirm that an address
 * was added or updated.
 */
package com.app.duolabox.ui.address.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.CityBean;

import java.util.List;

public interface AddressEditView extends BaseView {

    /**
     * 显示城市数据
     */
    void showCities(List<CityBean> cities);

    /**
     * 地址编辑完成
     */
    void onAddressUpdated();

    /**
     * 地址添加完成
     */
    void onAddressAdded();
}
