/*
 * Connects a CashierActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields and routes pay-button clicks to onClick; unbind reverses this.
 */
package com.app.duolabox.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class CashierActivity_ViewBinding implements Unbinder {
    private CashierActivity target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View viewSbPay;

    @UiThread
    public CashierActivity_ViewBinding(final CashierActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPayCountDown = Utils.findRequiredViewAsType(source, R.id.tv_pay_count_down, "field 'mTvPayCountDown'", TextView.class);
        target.mRvPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'mRvPayMethod'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sb_pay, "field 'mSbPay' and method 'onClick'");
        target.mSbPay = Utils.castView(view, R.id.sb_pay, "field 'mSbPay'", SuperButton.class);
        viewSbPay = view;
        // The debouncing listener ignores clicks arriving in quick succession before forwarding to
        // the activity.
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
        CashierActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of touching
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrice = null;
        target.mTvPayCountDown = null;
        target.mRvPayMethod = null;
        target.mSbPay = null;

        viewSbPay.setOnClickListener(null);
        viewSbPay = null;
    }
}
