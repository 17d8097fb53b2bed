/*
 * Supplies a chat-list row that inflates one fixed layout, keeps an UnknownHolder in the view's
 * tag, and fills in nothing per message.
 */
package com.m7.imkfsdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.imkfsdk.chat.holder.BaseHolder;
import com.m7.imkfsdk.chat.holder.UnknownHolder;
import com.m7.imkfsdk.R;
import com.moor.imkf.model.entity.FromToMessage;

/**
 * 未知消息往左走
 */
public class UnknownRxChatRow extends BaseChatRow {

    public UnknownRxChatRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Only a new view is inflated and given a holder; a reused convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ykfsdk_kf_chat_row_unknown, null);
            BaseHolder holder = new UnknownHolder(mRowType).initBaseHolder(convertView,true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder baseHolder,
                                     FromToMessage message, int pos) {
        // The cast relies on buildChatView having tagged the view with an UnknownHolder; every
        // message shows the same content.
        UnknownHolder holder = (UnknownHolder) baseHolder;


    }

    @Override
    public int getChatViewType() {
        // Using the ordinal ties this row's view type to the enum's declaration order.
        return ChatRowType.TAB_QUESTION_UNKNOWN.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, FromToMessage chatInfo) {
        // Returning false adds no menu items for this row.
        return false;
    }



}
