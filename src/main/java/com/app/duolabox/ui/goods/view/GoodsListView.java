/*
 * Callback for a paged goods list, carrying two paging flags alongside each delivered page of
 * goods.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.GoodsBean;

import java.util.List;

public interface GoodsListView extends BaseView {
    void showGoodsList(boolean isMore, boolean hasMore, List<GoodsBean> datas);
}
