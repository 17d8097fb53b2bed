/*
 * Shows a list of plain strings, one per row, each written into the row's single text view. The
 * ViewHolder binds that view through ButterKnife when it is constructed, and convert only sets the
 * text for the item at that row. No click handling is attached to the rows here.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PostSaleTypeAdapter extends BaseQuickAdapter<String, PostSaleTypeAdapter.ViewHolder> {
    public PostSaleTypeAdapter() {
        super(R.layout.item_post_sale_type);
    }

    @Override
    protected void convert(@NonNull PostSaleTypeAdapter.ViewHolder holder, String item) {
        holder.mTvType.setText(item);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
