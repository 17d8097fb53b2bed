/*
 * Callbacks for a box goods screen: the presenter delivers the goods list, a goods spec, and an
 * untyped operation result.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.BoxGoodListBean;
import com.app.duolabox.bean.GoodsSpecBean;

import java.util.List;

public interface BoxGoodsView extends BaseView {
    void showBoxGoods(List<BoxGoodListBean> boxGoodList);
    void showSpec(GoodsSpecBean spec);
    void showResult(Object any);
}
