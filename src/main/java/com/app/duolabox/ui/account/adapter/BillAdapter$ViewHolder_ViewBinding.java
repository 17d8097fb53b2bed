/*
 * Binds the three text views of one bill row by id onto BillAdapter.ViewHolder, failing if any is
 * missing from the layout. unbind clears them so the holder stops referencing its views. It can
 * run only once per binding.
 */
package com.app.duolabox.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class BillAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BillAdapter.ViewHolder target;

    @UiThread
    public BillAdapter$ViewHolder_ViewBinding(BillAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the check above and throws instead
        // of nulling fields twice.
        this.target = null;

        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvCount = null;
    }
}
