/*
 * Shows a horizontal scrolling goods list. Each row has the cover image, the treasure amount with
 * the 哆啦宝 unit and the price with a yuan sign. Views are read through ButterKnife fields in the
 * adapter's own ViewHolder.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.util.NumberUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 横滑模板列表
 */
public class HorizontalGoodsAdapter extends BaseQuickAdapter<GoodsBean, HorizontalGoodsAdapter.ViewHolder> {

    public HorizontalGoodsAdapter() {
        super(R.layout.layout_item_recommend_goods_list);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsBean item) {
        ImageLoader.loadImage(Glide.with(helper.itemView.getContext()), helper.mIvGoodsImage, item.getCoverUrl());
        // Both amounts pass through NumberUtils.formatNumber before the unit text is added around
        // them by String.format.
        helper.mTvDuoLa.setText(String.format("%s哆啦宝", NumberUtils.formatNumber(item.getDuolaTreasure())));
        helper.mTvPrice.setText(String.format("¥%s", NumberUtils.formatNumber(item.getPrice())));
    }

    /**
     * The holder type is the adapter's second type argument, so convert receives this class and
     * can read its fields directly.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mIvGoodsImage)
        ImageView mIvGoodsImage;
        @BindView(R.id.mTvDuoLa)
        TextView mTvDuoLa;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view, so they are set
         * before convert uses them.
         */
        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
