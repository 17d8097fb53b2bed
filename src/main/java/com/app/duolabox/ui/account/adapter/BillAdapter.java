/*
 * Shows each BillBean as one row of listitem_bill with its note, creation time and signed amount.
 * BaseQuickAdapter supplies holders and calls convert for each item.
 */
package com.app.duolabox.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.BillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<BillBean, BillAdapter.ViewHolder> {
    public BillAdapter() {
        super(R.layout.listitem_bill);
    }

    @Override
    protected void convert(ViewHolder holder, BillBean item) {
            holder.mTvTitle.setText(item.getNote());
            holder.mTvDate.setText(item.getCreateTime());
            // The sign comes from isProfit, not from the amount itself: a profit of 12.50 shows
            // "+12.50" and a non-profit of 12.50 shows "-12.50".
            holder.mTvCount.setText(String.format("%s%s", item.isProfit() ? "+" : "-", item.getAmount()));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_count)
        TextView mTvCount;

        ViewHolder(View view) {
            // The three TextView fields stay null until this bind call runs, and convert reads
            // them.
            super(view);ButterKnife.bind(this, view);
        }
    }
}
