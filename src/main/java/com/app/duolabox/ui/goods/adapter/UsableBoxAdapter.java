/*
 * Binds usable blind boxes to item_usable_box rows, one bean per row, showing a cover image, a
 * name and a count.
 */
package com.app.duolabox.ui.goods.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.UserUsableBoxListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UsableBoxAdapter extends BaseQuickAdapter<UserUsableBoxListBean, BaseViewHolder> {
    public UsableBoxAdapter() {
        super(R.layout.item_usable_box);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder,
                           @NonNull UserUsableBoxListBean bean) {
        //项目图片
        ImageView goodsImg = holder.getView(R.id.ivGoodsImg);
        // The cover is loaded through the shared GlideImageEngine instance with the adapter's
        // context; the count line below adds a prefix to the number, e.g. 3 becomes "数量：3".
        GlideImageEngine.getInstance().loadImage(getContext(),bean.getBlindboxCoverUrl(),goodsImg);
        //项目名称
        holder.setText(R.id.tvGoodsName,bean.getBlindboxName());
        //项目数量
        holder.setText(R.id.tvTimes,"数量："+bean.getBlindboxNum());
    }
}
