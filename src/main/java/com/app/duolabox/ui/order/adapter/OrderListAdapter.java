/*
 * Shows a list of orders, one item_order row per OrderBean, and routes button taps on each row to
 * an OnOrderOperationListener. convert fills in the shop name, the quantity and price line and the
 * goods. It then picks the status text and the label and visibility of up to three buttons from
 * getOrderStatus, and attaches one click listener per button. Each listener later reads the row's
 * current item and calls the callback that fits its button and the order status. ButterKnife fills
 * the ViewHolder fields when a holder is created.
 */
package com.app.duolabox.ui.order.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.widget.GoodsLayout;
import com.app.duolabox.widget.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderBean, OrderListAdapter.ViewHolder> {

    /**
     * Package-private, so the click listener classes read it on every tap. Null means taps do
     * nothing.
     */
    OnOrderOperationListener listener;

    public OrderListAdapter() {
        super(R.layout.item_order);
    }

    public interface OnOrderOperationListener {
        // 立即付款
        void payNow(int position, OrderBean item);

        // 取消订单
        void cancelOrder(int position, OrderBean item);

        // 查看物流
        void viewLogistics(int position, OrderBean item);

        // 确认收货
        void confirmReceipt(int position, OrderBean item);

        // 再次购买
        void buyAgain(int position, OrderBean item);

        // 申请售后
        void applyAfterSale(int position, OrderBean item);

        // 删除订单
        void deleteOrder(int position, OrderBean item);
    }


    /**
     * Runs on every bind, including for recycled holders. Each branch therefore sets the
     * visibility of all three buttons, and all three listeners are replaced below.
     */
    @Override
    protected void convert(ViewHolder holder, OrderBean item) {
        holder.mTvMallName.setText("样例小铺");
        // Example: quantity 3 and total price text "99.00" give "共计3件商品，小计：" followed by 99.00 in
        // bold #333333 type.
        holder.mTvMoney.setText(Html.fromHtml(String.format("共计%s件商品，小计：<font color=\"#333333\"><b>%s</b></font>", item.getQuantity(), item.getTotalPriceText())));
        // 设置商品
        holder.mGlGoods.setGoodsInfo(item.getConfirmGoods());

        switch (item.getOrderStatus()) {
            case 0: //等待付款
                holder.mTvStatus.setText("等待付款");
                holder.mSbOne.setVisibility(View.GONE);
                holder.mSbTwo.setText("取消订单");
                holder.mSbTwo.setVisibility(View.VISIBLE);
                holder.mSbThree.setText("立即付款");
                holder.mSbThree.setVisibility(View.VISIBLE);
                holder.mSbThree.setOnClickListener(new CancelOrderClickListener(this, holder));
                break;
            case 1: // 等待收货
                holder.mTvStatus.setText("等待收货");
                holder.mSbOne.setVisibility(View.GONE);
                holder.mSbTwo.setText("查看物流");
                holder.mSbTwo.setVisibility(View.VISIBLE);
                holder.mSbThree.setText("确认收货");
                holder.mSbThree.setVisibility(View.VISIBLE);
                break;
            case 3: // 交易关闭
                holder.mTvStatus.setText("交易关闭");
                holder.mSbOne.setText("删除订单");
                holder.mSbOne.setVisibility(View.VISIBLE);
                holder.mSbTwo.setVisibility(View.GONE);
                holder.mSbThree.setVisibility(View.GONE);
                break;
            // Every status other than 0, 1 and 3 lands here, including 2.
            default: // 交易完成
                holder.mTvStatus.setText("交易完成");
                holder.mSbOne.setText("删除订单");
                holder.mSbOne.setVisibility(View.VISIBLE);
                holder.mSbTwo.setText("申请售后");
                holder.mSbTwo.setVisibility(View.VISIBLE);
                holder.mSbThree.setText("再次购买");
                holder.mSbThree.setVisibility(View.VISIBLE);
                break;
        }

        // 设置点击监听
        holder.mSbOne.setOnClickListener(new DeleteOrderClickListener(this, holder));
        holder.mSbTwo.setOnClickListener(new SecondActionClickListener(this, holder));
        holder.mSbThree.setOnClickListener(new ThirdActionClickListener(this, holder));
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_mall_name)
        TextView mTvMallName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.gl_goods)
        GoodsLayout mGlGoods;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.sb_one)
        SuperButton mSbOne;
        @BindView(R.id.sb_two)
        SuperButton mSbTwo;
        @BindView(R.id.sb_three)
        SuperButton mSbThree;
        @BindView(R.id.ll_button)
        LinearLayoutCompat mLlButton;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields before convert ever runs on this holder.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Can be called before or after rows are bound, because listeners read the field on each tap.
     */
    public void setListener(OnOrderOperationListener listener) {
        this.listener = listener;
    }
}
