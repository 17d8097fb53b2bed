/*
 * Fetches the list of usable blind boxes in one unpaged request with no parameters and passes it
 * to UsableBoxView.showUsableBoxes. Its items are the same bean type that UsableBoxAdapter binds.
 */
package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.UserUsableBoxListBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.UsableBoxView;

import java.util.List;

public class UsableBoxPresenter extends BasePresenter<UsableBoxView> {
    //加载用户盲盒
    public void loadUsableBoxes(){
        addDisposable(apiService.getUsableBoxList()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<List<UserUsableBoxListBean>>(view) {
                            @Override
                            public void onSuccess(List<UserUsableBoxListBean> userUsableBoxListBeans) {
                               // When view is null at response time, the list is dropped and
                               // nothing is cached for later.
                               if(view!=null){
                                   view.showUsableBoxes(userUsableBoxListBeans);
                               }
                            }
                        }));
    }
}
