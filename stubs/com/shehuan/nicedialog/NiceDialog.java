// Stand-in for NiceDialog (com.shehuan.nicedialog, not served): only the members this app calls.
package com.shehuan.nicedialog;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** A BaseNiceDialog whose layout and view set-up are given by the caller. */
public class NiceDialog extends BaseNiceDialog {
    private static final String KEY_LAYOUT = "nice_layout";

    private int mLayoutId;
    private ViewConvertListener mConvertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        mConvertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return mLayoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mLayoutId = savedInstanceState.getInt(KEY_LAYOUT, mLayoutId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog re-created by the system has lost its convert listener (its click handlers),
        // so it is closed rather than left without them.
        if (mConvertListener == null) {
            // The library instead saves and restores the listener, because its ViewConvertListener
            // is Parcelable.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT, mLayoutId);
    }
}
