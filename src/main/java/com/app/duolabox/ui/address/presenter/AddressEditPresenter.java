/*
 * Sends the address editor's requests. loadCities fetches the regions for one level, and
 * addAddress and updateAddress turn the form fields into a JSON body and post it. Each call
 * subscribes with a BaseObserver bound to the view and keeps the subscription through
 * addDisposable. On success it calls one AddressEditView method, but only while the view is
 * non-null. The two write methods build the same body except that updateAddress also carries the
 * record id, so a new field has to be added to both.
 */
package com.app.duolabox.ui.address.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.CityBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.address.view.AddressEditView;
import com.google.gson.JsonObject;

import java.util.List;

public class AddressEditPresenter extends BasePresenter<AddressEditView> {

    /**
     * 加载城市数据
     */
    public void loadCities(int level) {
        // The level is passed unchanged to getRegions, and the returned list goes straight to
        // showCities, so any filtering or sorting happens in the view.
        addDisposable(apiService.getRegions(level)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<List<CityBean>>(view) {
                    @Override
                    public void onSuccess(List<CityBean> result) {
                        // The null check skips the update when no view is attached at the moment
                        // the response lands.
                        if (view != null) {
                            view.showCities(result);
                        }
                    }
                }));
    }

    /**
     * 新增地址
     */
    public void addAddress(String name, String mobile, int provinceId, int cityId, int countyId, int townId, String details, int isDefault) {
        // The key names form the request body as written. The flag arrives as isDefault but is
        // sent under defaultAddress, so isDefault 1 becomes "defaultAddress":1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("provinceId", provinceId);
        jsonObject.addProperty("cityId", cityId);
        jsonObject.addProperty("countyId", countyId);
        jsonObject.addProperty("townId", townId);
        jsonObject.addProperty("details", details);
        jsonObject.addProperty("defaultAddress", isDefault);
        // The response is typed as Object and ignored; success alone triggers onAddressAdded.
        addDisposable(apiService.createAddress(jsonObject)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onAddressAdded();
                        }
                    }
                }));
    }

    /**
     * 编辑地址
     */
    public void updateAddress(int id, String name, String mobile, int provinceId, int cityId, int countyId, int townId, String details, int isDefault) {
        JsonObject jsonObject = new JsonObject();
        // Unlike addAddress, the body starts with the id of the record being changed. Everything
        // else is rebuilt from the form, so every field is sent, not just the changed ones.
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("provinceId", provinceId);
        jsonObject.addProperty("cityId", cityId);
        jsonObject.addProperty("countyId", countyId);
        jsonObject.addProperty("townId", townId);
        jsonObject.addProperty("details", details);
        jsonObject.addProperty("defaultAddress", isDefault);
        addDisposable(apiService.updateAddress(jsonObject)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onAddressUpdated();
                        }
                    }
                }));
    }
}
