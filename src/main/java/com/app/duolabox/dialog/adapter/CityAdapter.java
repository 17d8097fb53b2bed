/*
 * Shows a list of CityBean entries, one item_address row each. Each bean's name goes into the
 * row's text view through a holder whose views are bound by ButterKnife.
 */
package com.app.duolabox.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 省市区 适配器
 */
public class CityAdapter extends BaseQuickAdapter<CityBean, CityAdapter.ViewHolder> {

    public CityAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(ViewHolder helper, CityBean item) {
        // Only the text is set for each row. The image and layout fields are bound but not touched
        // here.
        helper.mItemAddressTv.setText(item.getName());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_address_tv)
        TextView mItemAddressTv;
        @BindView(R.id.item_address_img)
        ImageView mItemAddressImg;
        @BindView(R.id.item_address_ll)
        LinearLayout mItemAddressLl;

        ViewHolder(View view) {
            super(view);
            // Fills the three annotated fields from the row view. Until this runs they hold their
            // default null.
            ButterKnife.bind(this, view);
        }
    }
}
