/*
 * Binds each record row to item_transaction_record, showing the entry's name, its creation time
 * and its price as a deduction.
 */
package com.app.duolabox.ui.transaction.adapter;

import com.app.duolabox.R;
import com.app.duolabox.bean.DlRecordListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TransactionDlRecordAdapter extends BaseQuickAdapter<DlRecordListBean, BaseViewHolder> {

    public TransactionDlRecordAdapter() {
        super(R.layout.item_transaction_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DlRecordListBean item) {
        helper.setText(R.id.tv_content, item.getName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        // The price gets a minus sign before it and the unit text after it, so 5 shows as -5
        // followed by the unit.
        helper.setText(R.id.tv_count, "-" + item.getPrice() + "哆啦券");
    }
}
