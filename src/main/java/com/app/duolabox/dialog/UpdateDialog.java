/*
 * Shows an app update prompt for a VersionBean: its message, an update button, and a skip link
 * that is hidden when the version forces the update. UpdateDialogClickListener handles the update
 * tap and reads listener and version directly, so both fields stay package-visible.
 */
package com.app.duolabox.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.VersionBean;
import com.app.duolabox.widget.SuperButton;

public class UpdateDialog extends BaseDialog{

    @BindView(R.id.tv_update_msg)
    TextView mTvUpdateMsg;
    @BindView(R.id.sb_update)
    SuperButton mSbUpdate;
    @BindView(R.id.tv_no_update)
    TextView mTvNoUpdate;

    Listener listener;
    VersionBean version;

    public UpdateDialog(@NonNull Context context, VersionBean versionBean) {
        super(context);
        this.version = versionBean;
        setBackgroundRes(R.color.transparent);
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        // Never cancellable. With a forced update the skip link is hidden too, leaving update as
        // the only control.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTvUpdateMsg.setText(version.getMessage());
        if (version.isForceUpdate()){
            mTvNoUpdate.setVisibility(View.GONE);
        }else {
            mTvNoUpdate.setVisibility(View.VISIBLE);
        }
        // UpdateDialogClickListener dismisses only for non-forced versions, so a forced prompt
        // stays open after the update tap.
        mSbUpdate.setOnClickListener(new UpdateDialogClickListener(this));
        mTvNoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip link always dismisses the dialog, calling onCancel first when a
                // listener is set.
                if (listener!=null){
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void setUpdateListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCancel();
        void update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }
}
