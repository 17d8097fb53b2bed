/*
 * Lists exchange-zone GoodsBean items with their name, price text and thumbnail. The exchange
 * button's id is registered in the constructor, so taps on it reach the adapter's child-click
 * listener rather than the item-click listener.
 */
package com.app.duolabox.ui.goods.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @Description: 积分兑换专区商品列表适配器
 */
public class ExchangeZoneAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ExchangeZoneAdapter() {
        super(R.layout.layout_item_exchange_zone);
        addChildClickViewIds(R.id.mIvExchange);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.mTvGoodsName, item.getName());
        // The value goes straight to setText, so the row shows whatever CharSequence
        // getDisplayHtml returns.
        helper.setText(R.id.mTvPrice, item.getDisplayHtml());
        ImageView mIvGoodsImage = helper.getView(R.id.mIvGoodsImage);
        ImageLoader.loadThumbnail(Glide.with(helper.itemView.getContext()), mIvGoodsImage, item.getCoverUrl());
    }
}
