/*
 * Binds each fan entry into the item_my_fans row. It loads the avatar via GlideImageEngine and
 * shows nickname and mobile as text. It also shows a points label whose wording and color depend
 * on whether the fan has earned points.
 */
package com.app.duolabox.ui.fans;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.FansListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FansAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {

    public FansAdapter() {
        super(R.layout.item_my_fans);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FansListBean item) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        GlideImageEngine.getInstance().loadImage(getContext(), item.getAvatar(), ivPic);
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_phone, item.getMobile());
        TextView tvPrice = holder.getView(R.id.tv_points);
        // Exactly zero points shows the gray 未拆盒 label. Any other value, for example 5, is shown
        // in red as +5哆啦券.
        if (item.getPoints() == 0) {
            tvPrice.setText("未拆盒");
            tvPrice.setTextColor(Color.parseColor("#999999"));
        } else {
            tvPrice.setText("+"+item.getPoints()+"哆啦券");
            tvPrice.setTextColor(Color.parseColor("#F73525"));
        }
    }
}
