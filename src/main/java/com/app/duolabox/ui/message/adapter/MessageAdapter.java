package com.app.duolabox.ui.message.adapter;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One row per notice: title, the start of its content and the time it was sent.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * Each row uses the item_message layout.
     */
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageBean item) {
        // Title, content and time are set as received; this method does not cut or format them.
        holder.setText(R.id.tv_message_title, item.getTitle());
        holder.setText(R.id.tv_message_content, item.getContent());
        holder.setText(R.id.tv_message_time, item.getCreateTime());
    }
}
