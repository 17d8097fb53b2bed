/*
 * Shows a non-cancellable promotion dialog with an on/off notice toggle, an image that opens the
 * welfare screen, and a close button. The toggle state lives only in expanded. The close button
 * saves it to SPUtils as hasShowNewPeopleDialog only when it is on, then dismisses.
 */
package com.app.duolabox.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.navigation.ActivityNavigator;
import com.luck.picture.lib.tools.SPUtils;

public class NewPeopleDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView mIVClose;
    @BindView(R.id.iv_new_people)
    ImageView iv_new_people;
    @BindView(R.id.iv_toggle)
    ImageView iv_toggle;
    @BindView(R.id.ll_notice)
    LinearLayout mLayoutNotice;
    /**
     * Starts off for every new instance; this class never reads the stored flag.
     */
    private boolean expanded = false;

    public NewPeopleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mLayoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips expanded and swaps the icon to match the new state.
                if (expanded) {
                    expanded = false;
                    iv_toggle.setImageResource(R.mipmap.ic_toggle_unchecked);
                } else {
                    expanded = true;
                    iv_toggle.setImageResource(R.mipmap.ic_toggle_checked);
                }
            }
        });
        iv_new_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after the welfare screen is opened.
                ActivityNavigator.openWelfare(context);
            }
        });
        mIVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the toggle is off nothing is saved, so the stored flag keeps whatever value
                // it already had.
                if (expanded){
                    SPUtils.getInstance().put("hasShowNewPeopleDialog",true);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_new_people;
    }

}
