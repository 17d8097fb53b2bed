/*
 * Displays one goods row: it inflates its layout into itself, binds the child views through
 * ButterKnife, and setGoodsInfo copies a ConfirmGoodsBean's cover, name, spec text, count and
 * price into them.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;

public class GoodsLayout extends RelativeLayout {
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_specifications)
    TextView mTvGoodsSpecifications;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.ll_goods)
    RelativeLayout mLlGoods;

    public GoodsLayout(Context context) {
        this(context, null);
    }

    public GoodsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GoodsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_goods, this);
        // Binding must follow inflation because it looks up the inflated children to fill the
        // @BindView fields.
        ButterKnife.bind(this);
    }

    /**
     * The bean must be non-null. The fields are bound in the constructor, so this can be called
     * right after creation.
     */
    public void setGoodsInfo(ConfirmGoodsBean confirmGoodsBean) {
        // The cover is loaded through Glide with a corner radius of 8 passed to the loader.
        ImageLoader.loadImageWithRadius(Glide.with(getContext()), mIvGoodsImage, confirmGoodsBean.getCoverUrl(), 8);
        mTvGoodsName.setText(confirmGoodsBean.getName());
        mTvGoodsSpecifications.setText(confirmGoodsBean.getSkuText());
        // The count is shown with a leading x, e.g. a number of 3 gives "x3".
        mTvGoodsCount.setText("x" + confirmGoodsBean.getNumber());
        mTvGoodsPrice.setText(confirmGoodsBean.getPriceText());

    }

}
