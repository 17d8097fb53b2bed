/*
 * Shows an alert with a title, content text and one confirm button, set up through the nested
 * Builder. build hands the Builder to the private constructor as params. setupContent binds the
 * views and copies title, content, button text and cancelability from params. A tap on the confirm
 * button reaches onClick through the ButterKnife binding, and onDetachedFromWindow releases that
 * binding.
 */
package com.app.duolabox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.duolabox.R;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;

public class SingleButtonDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.sb_confirm)
    SuperButton mSbConfirm;

    private Unbinder unbinder;
    private Builder params;

    @Override
    protected void setupContent() {
        unbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(params.cancelable);
        setCancelable(params.cancelable);
        mTvTitle.setText(params.title);
        mTvContent.setText(params.content);
        // Without confirmText the button keeps the text from the layout.
        if (StringUtils.allStringsNotEmpty(params.confirmText)) {
            mSbConfirm.setText(params.confirmText);
        }
    }

    public interface Listener {
        void onConfirm(Dialog dialog);
    }

    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence content;
        private String confirmText;
        private Listener listener;
        /**
         * By default back press and outside touches close the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public SingleButtonDialog build() {
            return new SingleButtonDialog(context, this);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }

    @OnClick(R.id.sb_confirm)
    public void onClick(View view) {
        // Only the confirm button is bound here. The dialog is not dismissed, so the listener must
        // close it; with no listener set, the tap has no effect.
        if (view.getId() == R.id.sb_confirm) {
            if (params.listener != null) {
                params.listener.onConfirm(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when setupContent has not run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private SingleButtonDialog(Context context, Builder params) {
        super(context);
        this.params = params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_button;
    }
}
