/*
 * Binds each new-user box item into the item_new_user_box row. The cover URL is loaded through the
 * shared GlideImageEngine into iv_pic. The name and price are written straight into their
 * TextViews, so each row shows what its item holds.
 */
package com.app.duolabox.ui.center.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.ExclusiveHomeListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NewUserBoxAdapter extends BaseQuickAdapter<ExclusiveHomeListBean,BaseViewHolder> {

    public NewUserBoxAdapter() {
        super(R.layout.item_new_user_box);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExclusiveHomeListBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        GlideImageEngine.getInstance().loadImage(getContext(), item.getCoverUrl(), ivPic);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
