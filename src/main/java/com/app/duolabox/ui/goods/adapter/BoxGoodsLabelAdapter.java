/*
 * Renders each BoxLabelListBean as a text chip whose background and text colour follow the item's
 * select flag. The caller supplies the layout, which must contain a TextView with id tvName.
 */
package com.app.duolabox.ui.goods.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.duolabox.R;
import com.app.duolabox.bean.BoxLabelListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BoxGoodsLabelAdapter extends BaseQuickAdapter<BoxLabelListBean, BaseViewHolder> {

    public BoxGoodsLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxLabelListBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getLabelName());
        // Both branches set the background and the colour, so a recycled chip never keeps the
        // other state. Selected chips use the darker #333333 text and unselected ones use #666666.
        if (item.isSelect()) {
            tvName.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_box_goods_label_select));
            tvName.setTextColor(Color.parseColor("#333333"));
        }else{
            tvName.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_box_goods_label_unselect));
            tvName.setTextColor(Color.parseColor("#666666"));
        }
    }
}
