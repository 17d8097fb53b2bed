/*
 * Binds the title label, both password inputs and the confirm button of ModifyPayPasswordActivity
 * from source. Only the confirm button's clicks are forwarded, through a debouncing listener, to
 * the activity's onClick. unbind clears those fields and that listener, and throws if the binding
 * was already cleared.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.payPassword.PayPasswordInputView;

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPayPasswordActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field is nulled.
     */
    private View viewSbConfirm;

    @UiThread
    public ModifyPayPasswordActivity_ViewBinding(final ModifyPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field, when the id is absent or the view
        // has the wrong type.
        target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
        target.mPpPassword = Utils.findRequiredViewAsType(source, R.id.pp_password, "field 'mPpPassword'", PayPasswordInputView.class);
        target.mPpConfirmPassword = Utils.findRequiredViewAsType(source, R.id.pp_confirm_password, "field 'mPpConfirmPassword'", PayPasswordInputView.class);
        // Fetched as a plain view first, so the same reference receives the listener and is then
        // cast into mSbConfirm.
        view = Utils.findRequiredView(source, R.id.sb_confirm, "field 'mSbConfirm' and method 'onClick'");
        target.mSbConfirm = Utils.castView(view, R.id.sb_confirm, "field 'mSbConfirm'", SuperButton.class);
        viewSbConfirm = view;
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
        ModifyPayPasswordActivity target = this.target;
        // Guards against a second unbind; target is nulled before the activity's fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayTitle = null;
        target.mPpPassword = null;
        target.mPpConfirmPassword = null;
        target.mSbConfirm = null;

        viewSbConfirm.setOnClickListener(null);
        viewSbConfirm = null;
    }
}
