/*
 * Binds each BoxGoodListBean to a layout_item_box_goods row: the cover image through
 * GlideImageEngine, the name, a price line worded by the mode string, a selection tick, and a
 * badge chosen by the item's goods label code. The mode is fixed per adapter instance, so every
 * row in one list uses the same style.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.bean.BoxGoodListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BoxGoodAdapter extends BaseQuickAdapter<BoxGoodListBean, BaseViewHolder> {

    /**
     * The constructor always overwrites this default, and the switch in convert needs it to be
     * non-null.
     */
    private String mode = "0";

    public BoxGoodAdapter(String mode) {
        super(R.layout.layout_item_box_goods);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxGoodListBean item) {
        ImageView mIvPic = helper.getView(R.id.mIvPic);
        GlideImageEngine.getInstance().loadImage(getContext(), item.getCoverUrl(), mIvPic);
        helper.setText(R.id.mTvName, item.getName());
        //展示
        int modeInt = -1;
        // Maps mode to a display case: "1" gives 1, "2" gives 0 and "3" gives 2. Any other string
        // leaves -1, so the next switch sets no price text.
        switch (mode) {
            case "1":
                modeInt = 1;
                break;
            case "2":
                modeInt = 0;
                break;
            case "3":
                modeInt = 2;
                break;
        }
        // Case 0 shows the item's price after the yuan sign. Cases 1 and 2 share the sell-price
        // wording with the 哆啦宝 unit; for example, mode "3" with sellPrice 50 shows 兑换价格：50哆啦宝.
        switch (modeInt) {
            case 0:
                helper.setText(R.id.mTvPrice, "价值：¥" + item.getPrice());
                break;
            case 1:
            case 2:
                helper.setText(R.id.mTvPrice, "兑换价格：" + item.getSellPrice() + "哆啦宝");
                break;
        }
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        // Only mode "1" shows the tick. Its image is set in both branches because row views are
        // recycled.
        if (mode.equals("1")) {
            mIvSelect.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                mIvSelect.setImageResource(R.mipmap.img_cart_select);
            }else{
                mIvSelect.setImageResource(R.mipmap.img_cart_unsel);
            }
        } else {
            mIvSelect.setVisibility(View.GONE);
        }
        ImageView ivGoodLabel = helper.getView(R.id.ivGoodLabel);
        // Label codes 0 to 3 each pick a badge image. Any other code leaves the view's current
        // image unchanged.
        switch (item.getGoodsLabel()) {
            case 0:
                ivGoodLabel.setImageResource(R.mipmap.img_goods_no_label);
                break;
            case 1:
                ivGoodLabel.setImageResource(R.mipmap.img_goods_hot_label);
                break;
            case 2:
                ivGoodLabel.setImageResource(R.mipmap.img_goods_new_label);
                break;
            case 3:
                ivGoodLabel.setImageResource(R.mipmap.img_goods_sell_out);
                break;
        }
    }
}
