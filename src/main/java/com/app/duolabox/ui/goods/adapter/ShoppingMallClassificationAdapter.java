/*
 * Lists mall sub-categories as icon and name rows. Views come from a ButterKnife-bound ViewHolder,
 * and each cover loads through ImageLoader.loadAdaptive.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.CategorySecondBean;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @Description: 商城分类子分类列表适配器
 */
public class ShoppingMallClassificationAdapter extends BaseQuickAdapter<CategorySecondBean, ShoppingMallClassificationAdapter.ViewHolder> {

    public ShoppingMallClassificationAdapter() {
        super(R.layout.layout_item_shopping_mall_classification);
    }

    @Override
    protected void convert(ViewHolder helper, CategorySecondBean item) {
        helper.mTvName.setText(item.getName());
        // The Glide request here is tied to the icon view itself, unlike the other adapters in
        // this package, which pass the row's context.
        ImageLoader.loadAdaptive(Glide.with(helper.mIvIcon), helper.mIvIcon, item.getCoverUrl());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mIvIcon)
        ImageView mIvIcon;
        @BindView(R.id.mTvName)
        TextView mTvName;

        /**
         * ButterKnife.bind runs in the constructor so that mIvIcon and mTvName are set before
         * convert reads them.
         */
        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
