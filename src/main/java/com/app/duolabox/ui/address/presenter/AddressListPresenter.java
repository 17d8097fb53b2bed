/*
 * Drives the address list screen: it loads the list, deletes one entry by id and marks an entry as
 * the default. All three use the same pattern: a BaseObserver bound to the view, a subscription
 * kept through addDisposable, and a null-checked view callback on success. Setting the default
 * reuses the update endpoint, so it resends the whole address.
 */
package com.app.duolabox.ui.address.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.bean.AddressListBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.address.view.AddressListView;
import com.google.gson.JsonObject;

public class AddressListPresenter extends BasePresenter<AddressListView> {

    /**
     * 加载地址列表
     */
    public void loadAddressList() {
        addDisposable(apiService.getAddressList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<AddressListBean>(view) {
                    @Override
                    public void onSuccess(AddressListBean result) {
                        if (view != null) {
                            // Only the inner list of the AddressListBean reaches the view; the
                            // wrapper's other fields are dropped here.
                            view.showAddressList(result.getList());
                        }
                    }
                }));
    }

    /**
     * 删除地址
     */
    public void deleteAddress(int addressId) {
        // The id goes to deleteAddress as a plain argument rather than in a JSON body.
        addDisposable(apiService.deleteAddress(addressId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onAddressDeleted();
                        }
                    }
                }));
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(AddressBean address) {
        // Every field of the bean is copied into the body, so the address is re-sent with the
        // values the bean currently holds and only the flag is changed.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", address.getId());
        jsonObject.addProperty("name", address.getName());
        jsonObject.addProperty("mobile", address.getMobile());
        jsonObject.addProperty("provinceId", address.getProvinceId());
        jsonObject.addProperty("cityId", address.getCityId());
        jsonObject.addProperty("countyId", address.getCountyId());
        jsonObject.addProperty("townId", address.getTownId());
        jsonObject.addProperty("details", address.getDetails());
        // This is always 1, whatever the bean's own flag is; an address holding defaultAddress 0
        // is posted with 1.
        jsonObject.addProperty("defaultAddress", 1);
        addDisposable(apiService.updateAddress(jsonObject)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onDefaultAddressSet();
                        }
                    }
                }));
    }
}
