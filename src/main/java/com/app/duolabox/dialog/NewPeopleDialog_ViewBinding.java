/*
 * Looks up NewPeopleDialog's four views by id in a root view and assigns them to its fields;
 * unbind sets them back to null. The dialog sets its own click handling, so no listeners are
 * attached or stored here.
 */
package com.app.duolabox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class NewPeopleDialog_ViewBinding implements Unbinder {
    private NewPeopleDialog target;

    @UiThread
    public NewPeopleDialog_ViewBinding(NewPeopleDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is not in the layout.
        target.mIVClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIVClose'", ImageView.class);
        target.iv_new_people = Utils.findRequiredViewAsType(source, R.id.iv_new_people, "field 'iv_new_people'", ImageView.class);
        target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
        target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLayoutNotice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPeopleDialog target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVClose = null;
        target.iv_new_people = null;
        target.iv_toggle = null;
        target.mLayoutNotice = null;
    }
}
