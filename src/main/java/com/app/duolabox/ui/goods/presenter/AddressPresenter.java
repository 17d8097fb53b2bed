/*
 * Issues two server calls for an address screen and reports each result to AddressView: the
 * default address through showAddress, and the outcome of an order request through
 * showAddressResult. Each request is composed with RxSchedulers.ioToMainTransformer(), observed by
 * a BaseObserver built with the view, and registered through addDisposable.
 */
package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.DefaultAddressBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.AddressView;
import com.google.gson.JsonObject;

public class AddressPresenter extends BasePresenter<AddressView> {
    //加载默认地址
    public void loadDefaultAddress(){
        addDisposable(apiService.getDefaultAddress()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<DefaultAddressBean>(view) {
                            @Override
                            public void onSuccess(DefaultAddressBean defaultAddressBean) {
                                // When view is null at response time, the result is dropped and
                                // not kept.
                                if(view!=null){
                                    view.showAddress(defaultAddressBean);
                                }
                            }
                        }));
    }
    //创建订单
    public void createOrder(JsonObject jsonObject){
        // The caller's JsonObject goes to pickAwardGoods unchanged, and the untyped response is
        // passed on as it is.
        addDisposable(apiService.pickAwardGoods(jsonObject)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<Object>(view) {
                            @Override
                            public void onSuccess(Object o) {
                                if(view!=null){
                                    view.showAddressResult(o);
                                }
                            }
                        }));
    }
}
