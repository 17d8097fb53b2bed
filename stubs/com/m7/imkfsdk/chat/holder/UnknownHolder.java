// Stand-in for the 7moor kefu SDK's UnknownHolder (com.m7.imkfsdk, not served): only the members this app's
// UnknownRxChatRow uses.
package com.m7.imkfsdk.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.m7.imkfsdk.R;

/** Holder of a row for a message kind the chat cannot show (layout ykfsdk_kf_chat_row_unknown). */
public class UnknownHolder extends BaseHolder {
    private TextView mContent;

    public UnknownHolder(int type) {
        super(type);
    }

    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        this.baseView = baseView;
        this.isReceive = isReceive;
        mContent = baseView.findViewById(R.id.ykfsdk_chat_content_tv);
        return this;
    }
}
