/*
 * Fetches the detail of one first-level goods category by its id and hands it to
 * CategoryDetailView.showCategoryDetail, provided view is not null when the response arrives.
 */
package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.CategoryFirstDetail;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.CategoryDetailView;

public class CategoryDetailPresenter extends BasePresenter<CategoryDetailView> {
    //加载商品分类子类详情
    public void loadCategoryDetail(int categoryId){
        // categoryId is sent as it is, with no range check here, so any int, including 0 or a
        // negative, reaches getCategoryOneDetail.
        addDisposable(apiService.getCategoryOneDetail(categoryId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<CategoryFirstDetail>(view) {
                            @Override
                            public void onSuccess(CategoryFirstDetail categoryFirstDetail) {
                                if(view!=null){
                                    view.showCategoryDetail(categoryFirstDetail);
                                }
                            }
                        }));
    }
}
