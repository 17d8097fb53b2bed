/*
 * Binds one selectable config row. It shows a check icon that reflects the item's select flag, the
 * item's name, and a price label made of a prefix, the price and a unit suffix.
 */
package com.app.duolabox.ui.transaction.adapter;

import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.bean.TransactionDlConfigListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TransactionDlConfigAdapter extends BaseQuickAdapter<TransactionDlConfigListBean, BaseViewHolder> {

    public TransactionDlConfigAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionDlConfigListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_select);
        // Both branches set the icon because a recycled row would otherwise keep the previous
        // row's selection image.
        if (item.isSelect()) {
            imageView.setImageResource(R.mipmap.ic_enter_integral_select);
        } else {
            imageView.setImageResource(R.mipmap.ic_enter_integral_no_select);
        }
        helper.setText(R.id.tv_dl_name, item.getName());
        helper.setText(R.id.tv_dl_price, "需"+item.getPrice()+"哆啦券");
    }
}
