/*
 * Serves a blind-box goods screen. It lists award goods filtered by status and label, loads the
 * spec of one goods, and submits a sell request for a set of user blind boxes. Each result goes to
 * one BoxGoodsView callback and is dropped when view is null at response time. The three calls
 * share no state, so they can be made in any order.
 */
package com.app.duolabox.ui.goods.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BoxGoodListBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.BoxGoodsView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsOrderPresenter extends BasePresenter<BoxGoodsView> {
    //加载盲盒商品列表
    public void loadBoxGoods(@Nullable String goodsStatus,
                             @Nullable String goodsLabel){
        JsonObject jsonObject=new JsonObject();
        // Both filters may be null. Gson's addProperty then stores JSON null, so both keys are
        // still in the body, e.g. {"goodsStatus":null,"goodsLabel":null}.
        jsonObject.addProperty("goodsStatus",goodsStatus);
        jsonObject.addProperty("goodsLabel",goodsLabel);
        addDisposable(apiService.getAwardGoodsList(jsonObject)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<List<BoxGoodListBean>>(view) {
                            @Override
                            public void onSuccess(List<BoxGoodListBean> list) {
                                if(view!=null){
                                    view.showBoxGoods(list);
                                }
                            }
                        }));
    }
    //加载商品规格
    public void loadGoodsSpec(int goodsId){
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
    //支付
    public void payBlindboxOrder(@NonNull String totalSellPrice,
                                 @NonNull List<Long> userBlindboxIds,
                                 @NonNull String payPassword){
        // Gson serializes the whole map and turns the id list into a JSON array: ids 5 and 9 give
        // "userBlindboxIdList":[5,9], while totalSellPrice stays a JSON string. HashMap key order
        // does not matter to JSON object fields.
        Map<String,Object> map=new HashMap<>();
        map.put("totalSellPrice",totalSellPrice);
        map.put("userBlindboxIdList",userBlindboxIds);
        map.put("payPassword",payPassword);
        //创建requestBody
        RequestBody requestBody= RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        // The request is a prebuilt RequestBody with a JSON media type, not a JsonObject; the
        // untyped response goes straight to showResult.
        addDisposable(apiService.sellAwardGoods(requestBody)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<Object>(view) {
                            @Override
                            public void onSuccess(Object o) {
                                if(view!=null){
                                    view.showResult(o);
                                }
                            }
                        }));
    }
}
