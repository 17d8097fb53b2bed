/*
 * Loads what a purchase screen needs: the default address and the buy list for a given request
 * body, each delivered to BuyView through its own callback. The two calls share no state, so they
 * can be issued in either order and their results arrive separately.
 */
package com.app.duolabox.ui.goods.presenter;

import androidx.annotation.Nullable;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.DefaultAddressBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.BuyView;
import com.google.gson.JsonObject;

public class BuyPresenter extends BasePresenter<BuyView> {
    //加载默认地址
    public void loadDefaultAddress(){
        addDisposable(apiService.getDefaultAddress()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<DefaultAddressBean>(view) {
                            @Override
                            public void onSuccess(DefaultAddressBean defaultAddressBean) {
                                // A null view at response time drops the result.
                                if(view!=null){
                                    view.showAddress(defaultAddressBean);
                                }
                            }
                        }));
    }
    //加载购买清单数据
   public void loadBuyInfo(@Nullable JsonObject jsonObject){
       // The body may be null and is passed to buyGoods as given; this presenter adds no fields to
       // it.
       addDisposable(apiService.buyGoods(jsonObject)
                       .compose(RxSchedulers.ioToMainTransformer())
                       .subscribeWith(new BaseObserver<BuyInfoBean>(view) {
                           @Override
                           public void onSuccess(BuyInfoBean buyInfoBean) {
                               if(view!=null){
                                   view.showBuyInfo(buyInfoBean);
                               }
                           }
                       }));
   }
}
