/*
 * Fills each row of the shipping address list from an AddressBean: the name, the masked phone and
 * the full address. A default tag and a set-default label follow the bean's default flag. Taps on
 * the row's three action views are reported as child clicks rather than handled here.
 */
package com.app.duolabox.ui.address.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 收货地址列表：收货人、电话、地址，默认地址带标记；每行有设为默认、编辑、删除三个操作
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_address_list);
        // The three actions reach the screen through OnItemChildClickListener.
        addChildClickViewIds(R.id.tv_set_default, R.id.tv_edit, R.id.tv_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_mobile, StringUtils.maskPhone(item.getMobile()));
        // A null city prefix becomes an empty string, so the row then shows only the details
        // instead of starting with "null".
        holder.setText(R.id.tv_address, (item.getFullCityName() == null ? "" : item.getFullCityName()) + item.getDetails());
        holder.setGone(R.id.tv_default_tag, !item.isDefaultAddress());
        // The default address shows its state; the others offer to become the default.
        TextView setDefault = holder.getView(R.id.tv_set_default);
        setDefault.setSelected(item.isDefaultAddress());
        setDefault.setText(item.isDefaultAddress() ? "默认地址" : "设为默认");
    }
}
