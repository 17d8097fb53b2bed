/*
 * Handles a tap on one second-level category cell by opening the goods list with the constant 2
 * and the tapped item's id. The context comes from the fragment held by the owning
 * ClassificationDelegate.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.bean.CategorySecondBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.adapter.ShoppingMallClassificationAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 商城分类
 * 点击
 */
class ClassificationClickListener implements OnItemClickListener {

    final ClassificationDelegate delegate;
    final ShoppingMallClassificationAdapter adapter;

    ClassificationClickListener(ClassificationDelegate delegate, ShoppingMallClassificationAdapter adapter) {
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is read from the stored adapter instead of the callback's adapter argument.
        // ClassificationDelegate registers this listener on that same adapter, so the two match.
        // The cast assumes every item is a CategorySecondBean.
        ActivityNavigator.openGoodsList(delegate.fragment.context, 2, ((CategorySecondBean) (this.adapter.getItem(position))).getId());
    }
}
