/*
 * Finds UpdateDialog's message text, update button and skip link in a root view and assigns them
 * to its fields; unbind sets them back to null. No listeners are set here, because the dialog
 * attaches its own.
 */
package com.app.duolabox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class UpdateDialog_ViewBinding implements Unbinder {

    private UpdateDialog target;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        target.mTvUpdateMsg = Utils.findRequiredViewAsType(source, R.id.tv_update_msg, "field 'mTvUpdateMsg'", TextView.class);
        target.mSbUpdate = Utils.findRequiredViewAsType(source, R.id.sb_update, "field 'mSbUpdate'", SuperButton.class);
        target.mTvNoUpdate = Utils.findRequiredViewAsType(source, R.id.tv_no_update, "field 'mTvNoUpdate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUpdateMsg = null;
        target.mSbUpdate = null;
        target.mTvNoUpdate = null;
    }
}
