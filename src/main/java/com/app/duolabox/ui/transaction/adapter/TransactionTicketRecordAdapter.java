/*
 * Binds each ticket record row to item_transaction_ticket_record. The icon is loaded through the
 * shared image engine, then the name, the time string and the price are set, with the price shown
 * as a deduction.
 */
package com.app.duolabox.ui.transaction.adapter;

import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.bean.TransactionTicketRecordListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TransactionTicketRecordAdapter extends BaseQuickAdapter<TransactionTicketRecordListBean, BaseViewHolder> {
    public TransactionTicketRecordAdapter() {
        super(R.layout.item_transaction_ticket_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionTicketRecordListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        GlideImageEngine.getInstance().loadImage(getContext(), item.getIcon(), imageView);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time, item.getDateTime());
        // A minus sign comes before the price and the unit text after it, so a price of 12 shows
        // as -12 followed by the unit.
        helper.setText(R.id.tv_price, "-" + item.getPrice() + "哆啦宝");
    }
}
