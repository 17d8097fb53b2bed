/*
 * Supplies the pages of the goods detail banner. Every page uses banner_view_item_goods_detail and
 * shows one GoodsBannerBean image as a thumbnail.
 */
package com.app.duolabox.ui.goods.adapter;

import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.bean.GoodsBannerBean;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * @Description: 自定义banner布局
 */
public class GoodsDetailBannerAdapter extends BaseBannerAdapter<GoodsBannerBean> {

    @Override
    protected void bindData(BaseViewHolder<GoodsBannerBean> holder, GoodsBannerBean data, int position, int pageSize) {
        // The image view is found by id on each bind, since this holder keeps no field for it.
        // position and pageSize are not needed.
        ImageView mIvBanner = (ImageView) holder.itemView.findViewById(R.id.mIvBanner);
        ImageLoader.loadThumbnail(Glide.with(holder.itemView.getContext()), mIvBanner, data.getImageUrl());
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored because all pages share one layout.
        return R.layout.banner_view_item_goods_detail;
    }
}
