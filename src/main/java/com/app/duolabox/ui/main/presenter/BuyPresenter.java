/*
 * Creates a blind box order on the server for a BuyView. The amounts computed in
 * HomeFragment.payCash are sent as one JSON object, and a successful reply goes to the view's
 * showBuyInfo.
 */
package com.app.duolabox.ui.main.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.main.view.BuyView;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class BuyPresenter extends BasePresenter<BuyView> {
    public void createOrder(long blindboxId, BigDecimal quantity, BigDecimal totalPrice,BigDecimal totalDuolaBond,String payType) {
        // BigDecimal quantity and amounts are stored as JSON numbers, and payType stays a string.
        JsonObject data = new JsonObject();
        data.addProperty("blindboxId", blindboxId);
        data.addProperty("quantity", quantity);
        data.addProperty("totalPrice", totalPrice);
        data.addProperty("totalDuolaBond", totalDuolaBond);
        data.addProperty("payType", payType);
        addDisposable(apiService.buyBlindBox(data).compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<BuyInfoBean>(view) {
                    // Both error overrides only delegate to BaseObserver, so failures get its
                    // default handling and showBuyInfo is not called.
                    @Override
                    public void handleError(int code, String msg) {
                        super.handleError(code, msg);
                    }

                    @Override
                    public void onSuccess(BuyInfoBean o) {
                        view.showBuyInfo(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
