/*
 * Binds the usable box screen's list, status view and refresh layout into UsableBoxActivity's
 * fields, and clears them in unbind. It attaches no listeners; the activity wires the adapter and
 * the refresh listener itself in setupViews.
 */
package com.app.duolabox.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;

public class UsableBoxActivity_ViewBinding implements Unbinder {
    private UsableBoxActivity target;

    @UiThread
    public UsableBoxActivity_ViewBinding(UsableBoxActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view is not the expected class,
        // naming the field in the message.
        target.mRvUsableBox = Utils.findRequiredViewAsType(source, R.id.rv_usable_box, "field 'mRvUsableBox'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsableBoxActivity target = this.target;
        if (target == null) {
            // A binding can be unbound once; the second call sees the null target and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its hold on the activity first; the three fields below are nulled
        // through the local copy.
        this.target = null;

        target.mRvUsableBox = null;
        target.mMultipleStatusView = null;
        target.mRefreshLayout = null;
    }
}
