/*
 * Fills each row of a list of refund records and sends taps on the row's two buttons to one
 * listener. convert writes the goods name, cover image, refund type and specification text. It
 * then uses the audit status to pick the price line and to decide whether the first button shows.
 * It attaches new PrimaryClickListener and SecondaryClickListener objects, which reach back to
 * this adapter for the listener and the item. setListener can be called at any time, because the
 * click listeners read the field only when a tap happens.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.bean.SkuBean;
import com.app.duolabox.util.NumberUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderReturnListAdapter extends BaseQuickAdapter<RefundInfoBean,
        OrderReturnListAdapter.ViewHolder> {
    /**
     * Callback for the two row buttons: position is the holder's binding position at click time,
     * and item is the adapter entry at that position.
     */
    public interface OnRefundActionListener {
        void onPrimaryAction(int position, RefundInfoBean item);
        void onSecondaryAction(int position, RefundInfoBean item);
    }

    /**
     * Package-private so the click listeners in this package can read it at click time; while it
     * is null, taps are dropped.
     */
    OnRefundActionListener listener;

    public OrderReturnListAdapter() {
        super(R.layout.item_order_return_list_list);
    }

    @Override
    protected void convert(@NonNull OrderReturnListAdapter.ViewHolder holder, RefundInfoBean item) {
        holder.mTvGoodsName.setText(item.getGoodsName());
        ImageLoader.loadImage(Glide.with(holder.itemView.getContext()), holder.mIvGoodsImage, item.getGoodsCoverUrl());
        holder.mTvStatus.setText(item.getRefundType());
        // The "name:value" pairs are built only when the list has entries; a null or empty list
        // clears the text, so a recycled row never keeps the previous item's specifications.
        if (item.getSkuCollectDTOList() != null && item.getSkuCollectDTOList().size() > 0) {
            String skuStr = "";
            for (SkuBean skuInfoBean : item.getSkuCollectDTOList()) {
                skuStr += skuInfoBean.getSkuName() + ":" + skuInfoBean.getSkuValue() + " ";
            }
            // Each pair ends with a space, as in the return detail; the trailing one is cut, so
            // "颜色:红 尺码:M " shows as "颜色:红 尺码:M".
            holder.mTvGoodsSpecifications.setText(skuStr.substring(0, skuStr.length() - 1));
        } else {
            holder.mTvGoodsSpecifications.setText("");
        }
        // Audit status 1 shows the refunded amount and always shows the first button. Any other
        // status shows the audit status text instead, and the first button is visible only for
        // status 2.
        if (item.getAuditStatus() != 1) {
            if (item.getAuditStatus() == 2){
                holder.mSbOne.setVisibility(View.VISIBLE);
            }else {
                holder.mSbOne.setVisibility(View.GONE);
            }

            holder.mTvGoodsPrice.setText(item.getAuditStatusText());
        } else {
            // A positive price gives the cash line with at most one extra part, and youpinBond
            // wins over contributeValue when both are positive. For example, price 10 with
            // youpinBond 5 shows the cash and bond amounts, each formatted by
            // NumberUtils.formatNumber. When price is 0 or less, only the duolaTreasure amount is
            // shown.
            if (item.getPrice()>0){
                if (item.getYoupinBond()>0){
                    holder.mTvGoodsPrice.setText(String.format("已退款：¥%s+%s优品券", NumberUtils.formatNumber(item.getPrice()),NumberUtils.formatNumber(item.getYoupinBond())));
                }else if (item.getContributeValue()>0){
                    holder.mTvGoodsPrice.setText(String.format("已退款：¥%s+%s贡献值",NumberUtils.formatNumber(item.getPrice()),NumberUtils.formatNumber(item.getContributeValue())));
                }else {
                    holder.mTvGoodsPrice.setText(String.format("已退款：¥%s", NumberUtils.formatNumber(item.getPrice())));
                }
            }else {
                holder.mTvGoodsPrice.setText(String.format("已退款：%s哆啦宝", NumberUtils.formatNumber(item.getDuolaTreasure())));
            }
            holder.mSbOne.setVisibility(View.VISIBLE);
        }
        // New listeners are made on every bind and keep only the adapter and the holder. A
        // recycled holder therefore resolves its current position when tapped, not the one it had
        // when it was bound.
        holder.mSbOne.setOnClickListener(new PrimaryClickListener(this, holder));

        holder.mSbTwo.setOnClickListener(new SecondaryClickListener(this, holder));
    }

    public void setListener(OnRefundActionListener l) {
        this.listener = l;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_mall_name)
        TextView mTvMallName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.iv_goods_image)
        ImageView mIvGoodsImage;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_goods_specifications)
        TextView mTvGoodsSpecifications;
        @BindView(R.id.tv_goods_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.rl_goods)
        RelativeLayout mRlGoods;
        @BindView(R.id.sb_one)
        SuperButton mSbOne;
        @BindView(R.id.sb_two)
        SuperButton mSbTwo;
        @BindView(R.id.ll_button)
        LinearLayoutCompat mLlButton;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
