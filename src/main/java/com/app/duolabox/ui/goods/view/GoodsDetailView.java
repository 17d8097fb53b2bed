/*
 * Callbacks for a goods detail screen: a presenter pushes the detail, a spec and an integer count
 * separately.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.GoodsDetailBean;
import com.app.duolabox.bean.GoodsSpecBean;

public interface GoodsDetailView extends BaseView {
    void showSpec(GoodsSpecBean spec);

    void showCount(int count);

    void showDetail(GoodsDetailBean goodsDetailInfo);
}
