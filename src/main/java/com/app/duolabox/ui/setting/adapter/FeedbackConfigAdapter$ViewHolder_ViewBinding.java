/*
 * Binds FeedbackConfigAdapter.ViewHolder's mTvType to the tv_type view in the row and clears it in
 * unbind. A second unbind throws IllegalStateException because the stored target is already null.
 */
package com.app.duolabox.ui.setting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class FeedbackConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeedbackConfigAdapter.ViewHolder target;

    @UiThread
    public FeedbackConfigAdapter$ViewHolder_ViewBinding(FeedbackConfigAdapter.ViewHolder target,
                                                        View source) {
        this.target = target;

        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the stored reference is dropped, so its field can
        // still be nulled.
        FeedbackConfigAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvType = null;
    }
}
