/*
 * Handles the row's "more" link by opening the goods list with the constant 4 and the id of the
 * fragment's categoryBean. categoryBean is read at click time.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.navigation.ActivityNavigator;

class GoodsRowMoreClickListener implements View.OnClickListener {

    final GoodsRowDelegate delegate;

    GoodsRowMoreClickListener(GoodsRowDelegate delegate) {
        this.delegate = delegate;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        ActivityNavigator.openGoodsList(delegate.fragment.context, 4, delegate.fragment.categoryBean.getId());
    }
}
