/*
 * Requests the banners for the special goods section and shows them through
 * BannerView.showBanners; there is no paging or caching, so each loadBanners call makes a new
 * request.
 */
package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.GoodsBannerBean;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.BannerView;

import java.util.List;

public class GoodsBannerPresenter extends BasePresenter<BannerView> {
    //加载Banner
    public void loadBanners(){
        addDisposable(apiService.getSpecialBanners()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<List<GoodsBannerBean>>(view) {
                            @Override
                            public void onSuccess(List<GoodsBannerBean> list) {
                                // Skipped when view is null at response time; the list itself is
                                // not filtered.
                                if(view!=null){
                                    view.showBanners(list);
                                }
                            }
                        }));
    }
}
