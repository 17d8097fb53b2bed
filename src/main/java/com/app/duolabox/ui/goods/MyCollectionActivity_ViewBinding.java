/*
 * Binds the collection screen's title layout and content frame into MyCollectionActivity's fields,
 * and nulls them in unbind. No click listeners are attached, so unbind has nothing to detach and
 * only clears fields and the target.
 */
package com.app.duolabox.ui.goods;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or holds a view of another class, so the
        // layout must contain both views.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // The first unbind sets target to null, so any later call throws instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleLayout = null;
        target.mFlContent = null;
    }
}
