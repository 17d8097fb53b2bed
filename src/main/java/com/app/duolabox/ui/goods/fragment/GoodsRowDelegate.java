/*
 * Binds the single horizontal goods row of the page: a header with an icon and title, a
 * horizontally scrolling goods list, and a "more" link. The title, cover url and goods list are
 * fixed at construction. Each bind builds a new HorizontalGoodsAdapter over goodsList and attaches
 * GoodsRowItemClickListener for items and GoodsRowMoreClickListener for the link. Both listeners
 * reach back through this delegate to the fragment.
 */
package com.app.duolabox.ui.goods.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseDelegateAdapter;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.ui.goods.adapter.HorizontalGoodsAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

class GoodsRowDelegate extends BaseDelegateAdapter {
    final String title;
    final String coverUrl;
    final List goodsList;
    final ShoppingMallChildFragment fragment;

    GoodsRowDelegate(ShoppingMallChildFragment fragment, Context context, LayoutHelper layoutHelper, int layoutRes, int itemCount, int itemViewType, String coverUrl, String title, List goodsList) {
        super(context, layoutHelper, layoutRes, itemCount, itemViewType);
        this.fragment = fragment;
        this.coverUrl = coverUrl;
        this.title = title;
        this.goodsList = goodsList;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView imgIcon = holder.getView(R.id.img_icon);
        TextView txtTitle = holder.getView(R.id.txt_title);
        TextView txtMore = holder.getView(R.id.txt_more);
        RecyclerView rvShoppingMallElegant = holder.getView(R.id.rv_shopping_mall_elegant);
        // The icon is loaded through the fragment's context, unlike the grid cards, which use the
        // item view's context.
        ImageLoader.loadImage(Glide.with(fragment.context), imgIcon, coverUrl);
        txtTitle.setText(title);
        // The LayoutManager is replaced on every bind, as is the adapter below, so the row's
        // horizontal scroll position is not kept across rebinds.
        rvShoppingMallElegant.setLayoutManager(new LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false));
        HorizontalGoodsAdapter horizontalGoodsAdapter = new HorizontalGoodsAdapter();
        rvShoppingMallElegant.setAdapter(horizontalGoodsAdapter);
        horizontalGoodsAdapter.setNewInstance(goodsList);
        // The listener keeps this adapter so it can look up the tapped GoodsBean by position.
        horizontalGoodsAdapter.setOnItemClickListener(new GoodsRowItemClickListener(this, horizontalGoodsAdapter));
        // The "more" link opens the list for the fragment's whole first-level category, not just
        // the goods shown in this row.
        txtMore.setOnClickListener(new GoodsRowMoreClickListener(this));
    }
}
