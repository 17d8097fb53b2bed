/*
 * Runs the main screen's background requests. subscribeEvents fetches the user's details and
 * caches them, loadMessages fetches popup notices for MainView.showMessages, and markMessageRead
 * reports a notice as read and discards the reply.
 */
package com.app.duolabox.ui.main.presenter;

import android.util.Log;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.bean.UserInfoBox;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.main.view.MainView;
import com.app.duolabox.util.PrefUtils;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {
    @Override
    public void subscribeEvents() {
        addDisposable(apiService.getUserDetail()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<UserInfoBox>(view) {
                    @Override
                    public void onSuccess(UserInfoBox o) {
                        Log.d("TAg", "o.getUserInfo=" + o.getUserInfo().toString());
                        // Saves the mobile number to preferences, then deletes the stored user
                        // info before inserting the new record, so the database copy is swapped
                        // out rather than added to.
                        PrefUtils.setMobile(o.getUserInfo().getMobile());
                        AppDataBase.getInstance().userInfoDao().deleteUserInfo();
                        AppDataBase.getInstance().userInfoDao().insert(o.getUserInfo());
                    }
                }));
    }

    public void loadMessages() {
        addDisposable(apiService.getPopupNotices()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<List<MessageBean>>(view, false) {
                    @Override
                    public void onSuccess(List<MessageBean> messageBeans) {
                        // The view can be detached by the time the reply arrives, so it is checked
                        // before use.
                        if (view != null) {
                            view.showMessages(messageBeans);
                        }
                    }
                }));
    }

    public void markMessageRead(String messageId) {
        addDisposable(apiService.readNotice(messageId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<Object>(view, false) {
                    // Nothing in the reply is used; only the request matters.
                    @Override
                    public void onSuccess(Object o) {
                        // no-op
                    }
                }));
    }
}
