/*
 * Backs the after-sale application form. It fetches refund types with their reason lists, reshaped
 * into a map for the view, and submits an application as one JSON body built from the form fields.
 */
package com.app.duolabox.ui.order.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.PostSaleBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.order.view.PostSaleView;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundPresenter extends BasePresenter<PostSaleView> {

    public void loadPostSaleReasons() {
        addDisposable(apiService.getPostsaleTypes()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<List<PostSaleBean>>(view) {
                    @Override
                    public void onSuccess(List<PostSaleBean> postSaleBeans) {
                        // A null response never reaches the view. If two types share a refund
                        // name, the later one's reasons replace the earlier one's, and the HashMap
                        // keeps no order.
                        if (postSaleBeans != null) {
                            Map<String, List<String>> maps = new HashMap<>();
                            for (PostSaleBean bean : postSaleBeans) {
                                maps.put(bean.getRefundName(), bean.getRefundReasonList());
                            }
                            if (view != null) {
                                view.showPostSaleReasons(maps);
                            }
                        }
                    }
                }));
    }

    /**
     * orderNo is sent as sourceOrderNo, and name and phone go out as the contact fields.
     */
    public void submitRefund(String orderNo, String refundType, String refundReason, String refundDesc, List<String> images, String name, String phone) {
        JsonObject object = new JsonObject();
        object.addProperty("sourceOrderNo", orderNo);
        object.addProperty("refundType", refundType);
        object.addProperty("refundReason", refundReason);
        object.addProperty("refundDesc", refundDesc);
        // Image references are joined with commas. For example, ["a.jpg","b.jpg"] first builds
        // "a.jpg,b.jpg," and the substring drops the last comma. A null or empty list omits
        // voucher entirely, which also keeps substring from running on an empty string.
        if (images != null && images.size() > 0) {
            String imageStr = "";
            for (String s : images) {
                imageStr = imageStr +s +",";
            }
            imageStr = imageStr.substring(0,imageStr.length()-1);
            object.addProperty("voucher",imageStr);
        }
        object.addProperty("contactName", name);
        object.addProperty("contactPhone", phone);

        addDisposable(apiService.applyPostsale(object)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onRefundSubmitted();
                        }
                    }
                }));

    }
}
