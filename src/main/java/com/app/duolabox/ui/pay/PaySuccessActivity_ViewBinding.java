package com.app.duolabox.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View viewSbOrder;

    private View viewSbHome;

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sb_order, "field 'mSbOrder' and method 'onClick'");
        target.mSbOrder = Utils.castView(view, R.id.sb_order, "field 'mSbOrder'", SuperButton.class);
        viewSbOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.CustomTitleLayout, "field 'mTitleLayout'", CustomTitleLayout.class);
        view = Utils.findRequiredView(source, R.id.sb_home, "method 'onClick'");
        viewSbHome = view;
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
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayMoney = null;
        target.mTvPayMethod = null;
        target.mSbOrder = null;
        target.mTitleLayout = null;

        viewSbOrder.setOnClickListener(null);
        viewSbOrder = null;
        viewSbHome.setOnClickListener(null);
        viewSbHome = null;
    }
}
