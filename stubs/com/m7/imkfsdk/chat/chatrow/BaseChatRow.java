// Stand-in for the 7moor kefu SDK's BaseChatRow (com.m7.imkfsdk, not served): only the members this app's
// UnknownRxChatRow uses.
package com.m7.imkfsdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.imkfsdk.chat.holder.BaseHolder;
import com.moor.imkf.model.entity.FromToMessage;

/** One kind of row in the chat list: builds its view and fills it from a message. */
public abstract class BaseChatRow {
    protected int mRowType;

    public BaseChatRow(int type) {
        mRowType = type;
    }

    public abstract View buildChatView(LayoutInflater inflater, View convertView);

    protected abstract void buildChattingData(Context context, BaseHolder baseHolder, FromToMessage message, int position);

    public abstract int getChatViewType();

    public abstract boolean onCreateRowContextMenu(ContextMenu menu, View targetView, FromToMessage message);
}
