/*
 * Shows a list of title and value pairs, one per row, writing the bean's title into the first text
 * view and its value into the second. Holder views are looked up once when the holder is created,
 * so each bind only sets text.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.OrderInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderInfoBean, OrderInfoAdapter.ViewHolder> {

    public OrderInfoAdapter() {
        super(R.layout.item_order_info);

    }

    @Override
    protected void convert(ViewHolder viewHolder, OrderInfoBean bean) {
        viewHolder.mTvInfoTitle.setText(bean.getTitle());
        viewHolder.mTvInfoValue.setText(bean.getValue());

    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_info_title)
        TextView mTvInfoTitle;
        @BindView(R.id.tv_info_value)
        TextView mTvInfoValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
