/*
 * Binds the goods detail page's single action row. On every bind it shows or hides the tv_buy
 * button according to the activity's needHideBuy flag. It then attaches an ActionClickListener,
 * which reaches the activity through the activity field to start a purchase.
 */
package com.app.duolabox.ui.goods;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseDelegateAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

class ActionDelegateAdapter extends BaseDelegateAdapter {
    final GoodsDetailActivity activity;

    ActionDelegateAdapter(GoodsDetailActivity activity, Context context, LayoutHelper linearLayoutHelper, int layoutResId, int count, int typeAction) {

        super(context, linearLayoutHelper, layoutResId, count, typeAction);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView sbBuy = holder.getView(R.id.tv_buy);
        // needHideBuy is read at bind time. initData sets it before the detail load that adds this
        // adapter, so its value is already final when the row binds.
        if (activity.needHideBuy) {
            sbBuy.setVisibility(View.GONE);

        } else {
            sbBuy.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and replaces any listener a recycled holder still
        // carried, so the button always points back at this adapter.
        holder.getView(R.id.tv_buy).setOnClickListener(new ActionClickListener(this));
    }


}
