/*
 * Drives a goods detail screen with three independent requests keyed by goodsId: the detail, the
 * spec, and an operation report whose success is echoed back as a count update. Each response goes
 * to one GoodsDetailView callback and is dropped when view is null at that moment.
 */
package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.GoodsDetailBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.GoodsDetailView;
import com.google.gson.JsonObject;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {
    //加载商品详情
    public void loadGoodsDetail(int goodsId){
        addDisposable(apiService.getGoodsDetail(goodsId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<GoodsDetailBean>(view) {
                            @Override
                            public void onSuccess(GoodsDetailBean goodsDetailBean) {
                                if(view!=null){
                                    view.showDetail(goodsDetailBean);
                                }
                            }
                        }));
    }
    //加载商品规格
    public void loadGoodsSpec(int goodsId){
        // Same getSpecDetail call as in GoodsOrderPresenter, but the result is delivered to
        // GoodsDetailView.showSpec.
        addDisposable(apiService.getSpecDetail(goodsId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<GoodsSpecBean>(view) {
                            @Override
                            public void onSuccess(GoodsSpecBean goodsSpecBean) {
                                if(view!=null){
                                    view.showSpec(goodsSpecBean);
                                }
                            }
                        }));
    }
    //提交商品操作类型
    public void updateGoodsOperate(int goodsId,int operateType){
        // goodsId goes in as a JSON number, but operateType is turned into a string by
        // concatenation, e.g. 2 is sent as "2".
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("goodsId",goodsId);
        jsonObject.addProperty("operateType",operateType+"");
        addDisposable(apiService.operateFavorite(jsonObject)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<Object>(view) {
                            @Override
                            public void onSuccess(Object o) {
                                if(view!=null){
                                    // The view receives the operateType that was sent, not
                                    // anything read from the response, which is ignored.
                                    view.showCount(operateType);
                                }
                            }
                        }));
    }
}
