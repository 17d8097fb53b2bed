/*
 * Fetches the full list of first-level goods categories in one unpaged request and passes it to
 * CategoryListView.showCategories.
 */
package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.CategoryFirstBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.CategoryListView;

import java.util.List;

public class CategoryListPresenter extends BasePresenter<CategoryListView> {
    //加载商品分类列表
    public void loadCategoryList(){
        addDisposable(apiService.getCategoryOne()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<List<CategoryFirstBean>>(view) {
                            @Override
                            public void onSuccess(List<CategoryFirstBean> list) {
                                // The list is forwarded unchanged, so an empty list reaches the
                                // view as an empty list; a null view drops it.
                                if(view!=null){
                                    view.showCategories(list);
                                }
                            }
                        }));
    }
}
