/*
 * Handles a tap on an item in the horizontal goods row by opening that item's detail screen. The
 * tapped GoodsBean is read by position from the HorizontalGoodsAdapter passed in by
 * GoodsRowDelegate, and the context comes from the delegate's fragment.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.adapter.HorizontalGoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class GoodsRowItemClickListener implements OnItemClickListener {

    final GoodsRowDelegate delegate;
    final HorizontalGoodsAdapter adapter;

    GoodsRowItemClickListener(GoodsRowDelegate delegate, HorizontalGoodsAdapter adapter) {
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Uses the stored adapter, the one GoodsRowDelegate registers this listener on, so it
        // matches the callback's adapter argument. The cast assumes the row's list holds only
        // GoodsBean items.
        ActivityNavigator.openGoodsDetail(delegate.fragment.context, ((GoodsBean) this.adapter.getItem(position)).getId());
    }
}
