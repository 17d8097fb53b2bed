/*
 * Binds the single category block of the shopping-mall page: one row holding a nested RecyclerView
 * that shows the second-level categories in a five-column grid. Each bind installs a fresh
 * ShoppingMallClassificationAdapter filled with the list handed in by the fragment. It also wires
 * a ClassificationClickListener to that adapter, and the listener reaches the fragment's context
 * through this delegate.
 */
package com.app.duolabox.ui.goods.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseDelegateAdapter;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.ui.goods.adapter.ShoppingMallClassificationAdapter;
import com.app.duolabox.widget.ItemDecoration.GridItemDecoration;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

class ClassificationDelegate extends BaseDelegateAdapter {

    /**
     * Raw list handed straight to the inner adapter; the click listener casts its elements to
     * CategorySecondBean.
     */
    final List items;
    final ShoppingMallChildFragment fragment;

    ClassificationDelegate(ShoppingMallChildFragment fragment, Context context, LayoutHelper layoutHelper, int layoutRes, int itemCount, int itemViewType, List items) {
        super(context, layoutHelper, layoutRes, itemCount, itemViewType);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecyclerView rvShoppingMallClassification = holder.getView(R.id.rv_shopping_mall_classification);
        // A new five-column GridLayoutManager is set on every bind, so the inner grid starts from
        // its first row each time the block is bound.
        rvShoppingMallClassification.setLayoutManager(new GridLayoutManager(fragment.context, 5));
        // Rebinding reuses the same RecyclerView, so the decoration is added only when none is
        // attached. Without this check each bind would stack another 16dp spacing.
        if (rvShoppingMallClassification.getItemDecorationCount() == 0)
            rvShoppingMallClassification.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(fragment.context, 16.0F)));

        // A new adapter on every bind means the inner grid is rebuilt from items whenever the row
        // is bound.
        ShoppingMallClassificationAdapter shoppingMallClassificationAdapter = new ShoppingMallClassificationAdapter();
        shoppingMallClassificationAdapter.setOnItemClickListener(new ClassificationClickListener(this, shoppingMallClassificationAdapter));
        shoppingMallClassificationAdapter.setNewInstance(items);
        rvShoppingMallClassification.setAdapter(shoppingMallClassificationAdapter);
    }
}
