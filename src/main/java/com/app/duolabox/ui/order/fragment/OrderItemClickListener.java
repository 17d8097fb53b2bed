/*
 * Turns a tap on an order row into opening that order's detail screen, keyed by its goods order
 * number.
 */
package com.app.duolabox.ui.order.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class OrderItemClickListener implements OnItemClickListener {

    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads the row from the fragment's orderAdapter, the same adapter this listener is
        // attached to in initWidgets, so position indexes that fragment's current list.
        OrderBean item = fragment.orderAdapter.getItem(position);
        ActivityNavigator.openOrderDetail(fragment.context, item.getGoodsOrderNo());
    }
}
