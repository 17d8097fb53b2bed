/*
 * Shows a confirm dialog with a message, an optional description and cancel/confirm buttons, set
 * up through the nested Builder. Builder.build passes the Builder itself to the private
 * constructor, which keeps it as params. setupContent later reads every setting from params, binds
 * the views with ButterKnife and lays out the description block. Button taps arrive through the
 * ButterKnife binding in onClick, which hands the dialog to the Listener instead of closing it.
 * onDetachedFromWindow releases the binding made in setupContent.
 */
package com.app.duolabox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;

public class DoubleButtonDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.sb_cancel)
    SuperButton mSbCancel;
    @BindView(R.id.sb_confirm)
    SuperButton mSbConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    private Unbinder unbinder;
    /**
     * Holds the Builder itself, not a copy, so setupContent reads whatever values the Builder has
     * when it runs.
     */
    private Builder params;

    @Override
    protected void setupContent() {
        setCanceledOnTouchOutside(params.cancelable);
        setCancelable(params.cancelable);
        unbinder = ButterKnife.bind(this);
        mTvContent.setText(params.message);
        // A null or empty cancelText leaves the button text from the layout in place; confirmText
        // below works the same way.
        if (StringUtils.allStringsNotEmpty(params.cancelText)) {
            mSbCancel.setText(params.cancelText);
        }
        if (StringUtils.allStringsNotEmpty(params.confirmText)) {
            mSbConfirm.setText(params.confirmText);
        }

        if (StringUtils.allNotEmpty(params.description)) {
            // Both casts need the content view and the bottom bar to sit in a LinearLayout, and
            // another parent type makes them throw ClassCastException. With a description, the
            // content gets a 20dp top margin and the button bar gets 16dp, each converted to
            // pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(20.0F);
            mTvContent.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) mLlBottom.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(16.0F);
            mLlBottom.setLayoutParams(layoutParams);

            mTvDesc.setText(params.description);
            mTvDesc.setVisibility(View.VISIBLE);
            if (params.linkEnabled) {
                // LinkMovementMethod is what lets clickable spans in the description react to
                // taps. The transparent highlight keeps a tapped span from being painted with a
                // selection colour.
                mTvDesc.setHighlightColor(Color.TRANSPARENT);
                mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // Without a description the view is removed from layout, and both margins keep their
            // layout values.
            mTvDesc.setVisibility(View.GONE);
        }
    }

    public interface Listener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private Context context;
        private CharSequence message;
        private CharSequence description;
        private String cancelText;
        private String confirmText;
        private boolean linkEnabled = false;
        private Listener listener;
        /**
         * By default links are off, and back press or an outside touch can close the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public DoubleButtonDialog build() {
            return new DoubleButtonDialog(context, this);
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setLinkEnabled(boolean linkEnabled) {
            this.linkEnabled = linkEnabled;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
    }

    /**
     * Neither button dismisses the dialog; the listener receives it and must call dismiss itself.
     * With no listener set, a tap does nothing and the dialog stays open.
     */
    @OnClick({R.id.sb_cancel, R.id.sb_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_cancel:
                if (params.listener != null) {
                    params.listener.onCancel(this);
                }
                break;
            case R.id.sb_confirm:
                if (params.listener != null) {
                    params.listener.onConfirm(this);
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder is null if setupContent has not run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Private, so Builder.build is the only way to create this dialog.
     */
    private DoubleButtonDialog(Context context, Builder params) {
        super(context);
        this.params = params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_button;
    }
}
