/*
 * Connects DoubleButtonDialog's five view fields to the views in a given root and routes taps on
 * both buttons to its onClick; unbind reverses all of it. The two button views are also kept in
 * this object so that their click listeners can be removed later.
 */
package com.app.duolabox.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class DoubleButtonDialog_ViewBinding implements Unbinder {
    private DoubleButtonDialog target;

    private View view2131231552;
    private View view2131231555;

    @UiThread
    public DoubleButtonDialog_ViewBinding(DoubleButtonDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field when the id is absent
        // from the layout, so every id here must exist.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sb_cancel, "field 'mSbCancel' and method 'onClick'");
        target.mSbCancel = Utils.castView(view, R.id.sb_cancel, "field 'mSbCancel'", SuperButton.class);
        view2131231552 = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before forwarding the click
        // to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_confirm, "field 'mSbConfirm' and method 'onClick'");
        target.mSbConfirm = Utils.castView(view, R.id.sb_confirm, "field 'mSbConfirm'", SuperButton.class);
        view2131231555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleButtonDialog target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mSbCancel = null;
        target.mSbConfirm = null;
        target.mLlBottom = null;
        target.mTvDesc = null;

        // Clearing the listeners drops the views' references to the dialog, which the anonymous
        // listeners hold through target.
        view2131231552.setOnClickListener(null);
        view2131231552 = null;
        view2131231555.setOnClickListener(null);
        view2131231555 = null;
    }
}
