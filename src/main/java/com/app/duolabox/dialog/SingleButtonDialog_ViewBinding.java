/*
 * Binds SingleButtonDialog's title, content and confirm button fields from a root view and sends
 * confirm taps to its onClick through a debouncing listener. The confirm view is kept in a field
 * so that unbind can remove that listener after clearing the dialog's fields.
 */
package com.app.duolabox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class SingleButtonDialog_ViewBinding implements Unbinder {
    private SingleButtonDialog target;

    private View view2131231555;

    @UiThread
    public SingleButtonDialog_ViewBinding(SingleButtonDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The button is fetched as a plain View first because it is needed both as the field value
        // and as the view that gets the listener.
        view = Utils.findRequiredView(source, R.id.sb_confirm, "field 'mSbConfirm' and method 'onClick'");
        target.mSbConfirm = Utils.castView(view, R.id.sb_confirm, "field 'mSbConfirm'", SuperButton.class);
        view2131231555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleButtonDialog target = this.target;
        // target is cleared before anything else, so a repeated unbind throws instead of touching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mSbConfirm = null;

        view2131231555.setOnClickListener(null);
        view2131231555 = null;
    }
}
