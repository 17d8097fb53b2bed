package com.app.duolabox.ui.pay.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 收银台支付方式列表：图标、名称、说明，选中的一项打勾；同一时间只有一项选中
 */
public class PayMethodAdapter extends BaseQuickAdapter<BuyInfoBean.MethodsBean, BaseViewHolder> {

    public PayMethodAdapter() {
        super(R.layout.item_pay_method);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BuyInfoBean.MethodsBean item) {
        ImageView icon = holder.getView(R.id.iv_pay_icon);
        ImageLoader.loadImage(Glide.with(getContext()), icon, item.getIcon());
        holder.setText(R.id.tv_pay_title, item.getTitle());
        holder.setText(R.id.tv_pay_desc, item.getDesc());
        // Methods without a description keep the title alone on the row.
        holder.setGone(R.id.tv_pay_desc, StringUtils.isEmptyString(item.getDesc()));
        // Every row sets its own state, so a recycled row never keeps an old check mark.
        holder.getView(R.id.iv_pay_check).setSelected(item.isSelected());
    }

    /**
     * Marks the method at position as the selected one and clears all others.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }
}
