// Stand-in for the 7moor kefu SDK's BaseHolder (com.m7.imkfsdk, not served): only the members this app's
// UnknownRxChatRow uses.
package com.m7.imkfsdk.chat.holder;

import android.view.View;

/** The views of one chat row, kept as the row view's tag. */
public class BaseHolder {
    protected final int type;
    protected View baseView;
    protected boolean isReceive;

    public BaseHolder(int type) {
        this.type = type;
    }
}
