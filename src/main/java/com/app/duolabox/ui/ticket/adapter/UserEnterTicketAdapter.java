/*
 * Binds each EnterTicketListBean to one row of the user_ticket_item layout: the icon URL is loaded
 * into the image view through GlideImageEngine, and the name and date description fill two text
 * views.
 */
package com.app.duolabox.ui.ticket.adapter;

import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.bean.EnterTicketListBean;
import com.app.duolabox.image.GlideImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UserEnterTicketAdapter extends BaseQuickAdapter<EnterTicketListBean, BaseViewHolder> {

    public UserEnterTicketAdapter() {
        super(R.layout.user_ticket_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterTicketListBean item) {
        ImageView imgEnterTicket = helper.getView(R.id.img_enter_ticket);
        GlideImageEngine.getInstance().loadImage(getContext(), item.getIcon(), imgEnterTicket);
        helper.setText(R.id.tv_adapter_shop_name, item.getName());
        helper.setText(R.id.tv_adapter_shop_date, item.getDateTimeDesc());
    }
}
