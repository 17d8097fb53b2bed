/*
 * Binds one selectable ticket row. It loads the icon through the shared image engine, sets the
 * name and a price label, and shows the selected or unselected check image based on the item's
 * flag. Selection is read from the item, so callers change the flag and rebind the row to update
 * the icon.
 */
package com.app.duolabox.ui.transaction.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.duolabox.R;
import com.app.duolabox.bean.TransactionTicketListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TransactionTicketAdapter extends BaseQuickAdapter<TransactionTicketListBean, BaseViewHolder> {
    public TransactionTicketAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionTicketListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        GlideImageEngine.getInstance().loadImage(getContext(), item.getIcon(), imageView);
        helper.setText(R.id.tv_name, item.getName());
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        tvPrice.setText("今日价格" + item.getPrice() + "哆啦宝");
        ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);

        // Setting an image in both branches keeps a recycled row from showing another item's
        // selection state.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.ic_enter_integral_select);
        } else {
            ivSelect.setImageResource(R.mipmap.ic_enter_integral_no_select);
        }

    }
}
