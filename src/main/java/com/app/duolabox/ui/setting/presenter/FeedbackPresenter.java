/*
 * Runs the two requests behind the feedback screen. loadFeedbackConfigs fetches the feedback types
 * and passes them to showFeedbackConfigs. submitFeedback builds a JSON body, posts it through
 * addAdvise and hides the loading state on success. Both requests run on io with main-thread
 * delivery, are registered through addDisposable, and leave errors to BaseObserver.
 */
package com.app.duolabox.ui.setting.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.FeedbackConfigBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.setting.account.FeedbackView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class FeedbackPresenter  extends BasePresenter<FeedbackView> {

    public void loadFeedbackConfigs() {
        addDisposable(apiService.getFeedbackConfig()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<List<FeedbackConfigBean>>(view) {
                    @Override
                    public void onSuccess(List<FeedbackConfigBean> dataList) {
                        if (view != null) {
                            view.showFeedbackConfigs(dataList);
                        }
                    }
                })
        );
    }

    /**
     *
     * @param type 反馈类型
     * @param phone 电话
     * @param content 内容
     * @param imgList 图片列表
     */
    public void submitFeedback(String type, String phone, String content, List<String> imgList) {
        JsonObject jsonObject = new JsonObject();
        // The type argument is sent under the key "configId".
        jsonObject.addProperty("configId", type);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("message", content);
        // The "images" key is added only for a non-null, non-empty list, so nothing is sent for
        // the key otherwise. Example: ["u1","u2"] becomes "images":["u1","u2"].
        if (imgList != null && imgList.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String img : imgList) {
                jsonArray.add(img);
            }
            jsonObject.add("images", jsonArray);
        }

        addDisposable(apiService.addAdvise(jsonObject)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view) {
                    // Only success hides the loading state here; failures go through
                    // BaseObserver's handling instead.
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.hideFeedbackLoading();
                        }
                    }
                })
        );
    }
}
