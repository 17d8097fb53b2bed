/*
 * Wires RealNameAuthActivity's annotated fields to views inside the given source view and routes
 * submit clicks to the activity's onClick. unbind reverses all of this. The first unbind clears
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.InputWithTitleView;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
    private RealNameAuthActivity target;

    private View viewSubmit;

    @UiThread
    public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
        target.mItvBindWeixin = Utils.findRequiredViewAsType(source, R.id.itv_bind_weixin, "field 'mItvBindWeixin'", InputWithTitleView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        // The submit view is fetched once untyped so it can be both cast into mSbSubmit and given
        // a click listener. It is also kept in viewSubmit so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.sb_submit, "field 'mSbSubmit' and method 'onClick'");
        target.mSbSubmit = Utils.castView(view, R.id.sb_submit, "field 'mSbSubmit'", SuperButton.class);
        viewSubmit = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate submit
        // requests from one burst of clicks.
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
        // A local copy is taken before this.target is nulled, so the activity's fields can still
        // be cleared afterwards.
        RealNameAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.mEtName = null;
        target.mEtCardNo = null;
        target.mItvBindWeixin = null;
        target.mTvTips = null;
        target.mCbAgree = null;
        target.mTvAgreement = null;
        target.mSbSubmit = null;

        // Removing the listener drops the anonymous class's reference back to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
