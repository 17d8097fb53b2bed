/*
 * Builds the JSON body for buying a blind box from the totals WebActivity computed and sends it
 * with apiService.buyBlindBox. The transformed call's result reaches BaseObserver. On success it
 * is handed to the view's onBuySuccess, and errors fall through to BaseObserver's own handling.
 * The subscription is registered with addDisposable.
 */
package com.app.duolabox.ui.web.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.web.view.BuyInfoView;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class BuyPresenter extends BasePresenter<BuyInfoView> {

    /**
     * quantity is the same num that the unit price was multiplied by; price and duolaBond are
     * already totals.
     */
    public void submitOrder(long blindboxId, BigDecimal quantity, BigDecimal price, BigDecimal duolaBond, String payType) {
        JsonObject request = new JsonObject();
        request.addProperty("blindboxId", blindboxId);
        request.addProperty("quantity", quantity);
        request.addProperty("totalPrice", price);
        request.addProperty("totalDuolaBond", duolaBond);
        request.addProperty("payType", payType);

        addDisposable(apiService.buyBlindBox(request)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<BuyInfoBean>(view) {
                    @Override
                    public void handleError(int code, String message) {
                        super.handleError(code, message);
                    }

                    @Override
                    public void onSuccess(BuyInfoBean info) {
                        BuyPresenter.this.view.onBuySuccess(info);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }


}
