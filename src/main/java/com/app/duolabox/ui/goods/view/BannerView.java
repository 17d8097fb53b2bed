/*
 * Callback through which a presenter hands a loaded goods banner list to the screen.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.GoodsBannerBean;

import java.util.List;

public interface BannerView extends BaseView {
    void showBanners(List<GoodsBannerBean> banners);
}
