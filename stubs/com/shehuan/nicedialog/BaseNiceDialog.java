// Stand-in for NiceDialog's BaseNiceDialog (com.shehuan.nicedialog, not served): only the members this app calls.
package com.shehuan.nicedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment that shows a layout: the window is transparent, dimmed behind, placed by
 * gravity, and as wide as the screen less the margin on each side.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String KEY_DIM = "nice_dim";
    private static final String KEY_GRAVITY = "nice_gravity";
    private static final String KEY_MARGIN = "nice_margin";
    private static final String KEY_OUT_CANCEL = "nice_out_cancel";

    private float mDimAmount = 0.5f;
    private int mGravity = Gravity.CENTER;
    private int mMarginDp;
    private boolean mOutCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        if (savedInstanceState != null) {
            mDimAmount = savedInstanceState.getFloat(KEY_DIM, mDimAmount);
            mGravity = savedInstanceState.getInt(KEY_GRAVITY, mGravity);
            mMarginDp = savedInstanceState.getInt(KEY_MARGIN, mMarginDp);
            mOutCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL, mOutCancel);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(mOutCancel);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;
        params.gravity = mGravity;
        float density = getResources().getDisplayMetrics().density;
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * (int) (mMarginDp * density + 0.5f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(KEY_DIM, mDimAmount);
        outState.putInt(KEY_GRAVITY, mGravity);
        outState.putInt(KEY_MARGIN, mMarginDp);
        outState.putBoolean(KEY_OUT_CANCEL, mOutCancel);
    }

    /** Darkness of the screen behind the dialog, 0 to 1. */
    public BaseNiceDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    /** Where the dialog sits on the screen (android.view.Gravity). */
    public BaseNiceDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Space between the dialog and each side of the screen, in dp. */
    public BaseNiceDialog setMargin(int margin) {
        mMarginDp = margin;
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        manager.beginTransaction().add(this, getClass().getSimpleName() + "@" + System.identityHashCode(this))
                .commitAllowingStateLoss();
        return this;
    }
}
