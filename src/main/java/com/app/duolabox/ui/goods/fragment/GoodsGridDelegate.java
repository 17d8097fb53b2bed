/*
 * Binds each card of the two-column goods grid. Each bind loads the cover thumbnail, sets the
 * name, price and treasure amount, and attaches a GoodsGridClickListener for that card's bean.
 */
package com.app.duolabox.ui.goods.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseDelegateAdapter;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.util.NumberUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

class GoodsGridDelegate extends BaseDelegateAdapter {

    final List goodsList;
    final ShoppingMallChildFragment fragment;

    GoodsGridDelegate(ShoppingMallChildFragment fragment, Context context, LayoutHelper layoutHelper, int layoutRes, int itemCount, int itemViewType, List goodsList) {
        super(context, layoutHelper, layoutRes, itemCount, itemViewType);
        this.fragment = fragment;
        this.goodsList = goodsList;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Indexes goodsList directly by position, so every element must be a GoodsBean. The item
        // count given at construction must also not exceed the list size; the fragment passes
        // list.size().
        GoodsBean goodsBean = (GoodsBean) goodsList.get(position);
        ImageView imgCover = holder.getView(R.id.img_cover);
        TextView txtName = holder.getView(R.id.txt_name);
        TextView txtPrice = holder.getView(R.id.txt_price);
        TextView txtTreasure = holder.getView(R.id.txt_duola_treasure);
        // The thumbnail request is made through the card view's own context rather than the
        // fragment's.
        ImageLoader.loadThumbnail(Glide.with(holder.itemView.getContext()), imgCover, goodsBean.getCoverUrl());
        txtName.setText(goodsBean.getName());
        // Both amounts go through NumberUtils.formatNumber. The treasure label puts its unit
        // suffix after the number, while the price puts the ¥ sign before it.
        txtTreasure.setText(String.format("%s哆啦宝", NumberUtils.formatNumber(goodsBean.getDuolaTreasure())));
        txtPrice.setText(String.format("¥%s", NumberUtils.formatNumber(goodsBean.getPrice())));
        // A new listener is set on every bind so a recycled card view opens the bean it currently
        // shows, not one from an earlier bind.
        holder.itemView.setOnClickListener(new GoodsGridClickListener(this, goodsBean));
    }
}
