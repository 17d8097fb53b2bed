/*
 * Wires FeedbackActivity to its layout. The constructor looks up each required view in source,
 * casts it into the activity's fields, and routes clicks on the confirm button and the type label
 * to the activity's onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it may succeed only once.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * The clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields have been cleared.
     */
    private View viewSbConfirm;
    private View viewTvFeedbackType;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail, naming the quoted field, when the id is missing from the layout
        // or the view has the wrong type.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
        // Fetched as a plain view first, so the same reference gets the click listener and is then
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
        view = Utils.findRequiredView(source, R.id.tv_feedbackType, "field 'mTvFeedbackType' and method 'onClick'");
        target.mTvFeedbackType = Utils.castView(view, R.id.tv_feedbackType, "field 'mTvFeedbackType'", TextView.class);
        viewTvFeedbackType = view;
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
        FeedbackActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtContent = null;
        target.mTvCount = null;
        target.mRvImage = null;
        target.mSbConfirm = null;
        target.mTvFeedbackType = null;

        // Removing the listeners stops clicks from reaching an activity whose view fields are now
        // null.
        viewSbConfirm.setOnClickListener(null);
        viewSbConfirm = null;
        viewTvFeedbackType.setOnClickListener(null);
        viewTvFeedbackType = null;
    }
}
