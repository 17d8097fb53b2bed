/*
 * Click handler for one grid goods card: it opens the goods detail screen for the GoodsBean
 * captured when the card was bound. The context comes from the fragment held by the
 * GoodsGridDelegate.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.navigation.ActivityNavigator;

class GoodsGridClickListener implements View.OnClickListener {

    final GoodsGridDelegate delegate;
    final GoodsBean bean;

    GoodsGridClickListener(GoodsGridDelegate delegate, GoodsBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        ActivityNavigator.openGoodsDetail(delegate.fragment.context, bean.getId());
    }
}
