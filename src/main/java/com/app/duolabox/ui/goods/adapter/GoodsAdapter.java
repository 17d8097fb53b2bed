/*
 * Renders GoodsBean items in one of two layouts chosen by each bean's item type: type 1 uses
 * layout_item_goods and type 2 uses layout_item_integral_secondary_home. Both share the image and
 * name views, and only the price texts differ. Views are read through the holder's getView and
 * setText by id.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodsAdapter extends BaseMultiItemQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter() {
        super();
        // These are the only two registered types, so each bean's item type must be 1 or 2.
        addItemType(1, R.layout.layout_item_goods);
        addItemType(2, R.layout.layout_item_integral_secondary_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean data) {
        ImageLoader.loadThumbnail(Glide.with(helper.itemView.getContext()), (ImageView) helper.getView(R.id.mIvGoodsImage), data.getCoverUrl());
        helper.setText(R.id.mTvGoodsName, data.getName());
        // Type 1 puts the treasure amount with the 哆啦宝 unit into mTvMoney and the yuan price into
        // mTvDuoLa. Type 2 sets only mTvDuoLa, from the bean's display text. The layouts must
        // therefore contain these ids.
        if (helper.getItemViewType() != 2) {
            helper.setText(R.id.mTvMoney, String.format("%s哆啦宝", NumberUtils.formatNumber(data.getDuolaTreasure())));
            helper.setText(R.id.mTvDuoLa, String.format("¥%s", NumberUtils.formatNumber(data.getPrice())));
        } else {
            helper.setText(R.id.mTvDuoLa, data.getDisplayText());
        }
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mIvGoodsImage)
        ImageView mIvGoodsImage;
        @BindView(R.id.mTvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.mTvDuoLa)
        TextView mTvDuoLa;
        @BindView(R.id.mTvMoney)
        TextView mTvMoney;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
