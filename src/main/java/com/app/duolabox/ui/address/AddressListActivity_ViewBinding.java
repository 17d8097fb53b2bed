/*
 * Wires the address list screen's views into the activity's fields and forwards taps on the
 * add-address button to its onClick. The constructor looks each view up by id in the given root
 * and stores it on the target. unbind later clears those fields, removes the click listener and
 * drops the target, so it can run only once.
 */
package com.app.duolabox.ui.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;
import com.classic.common.MultipleStatusView;

/**
 * Binds the address list screen and sends taps on the add button to the activity's onClick.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View viewSbAddAddress;

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
        target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.sb_add_address, "method 'onClick'");
        viewSbAddAddress = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.mRvAddress = null;
        target.mMultipleStatusView = null;

        viewSbAddAddress.setOnClickListener(null);
        viewSbAddAddress = null;
    }
}
