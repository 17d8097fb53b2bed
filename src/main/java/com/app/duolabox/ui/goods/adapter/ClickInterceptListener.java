/*
 * An item-click listener that ClassificationLeftAdapter installs on itself, turning a row click
 * into a selection change on that adapter.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.bean.CategoryFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class ClickInterceptListener implements OnItemClickListener {
    /**
     * Kept as a typed reference because the wildcard-typed adapter passed to onItemClick does not
     * expose selectItem.
     */
    final ClassificationLeftAdapter classificationAdapter;

    ClickInterceptListener(ClassificationLeftAdapter adapter) {
        classificationAdapter = adapter;
    }

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        CategoryFirstBean item = classificationAdapter.getItem(position);
        // Clicking the row that is already selected does nothing, so the listener is not notified
        // twice for the same category.
        if (!item.isSelected()) {
            classificationAdapter.selectItem(position);
        }
    }
}
