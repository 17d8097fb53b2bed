/*
 * Binds AccountSafeActivity's five view fields, and wires four of them to its onClick through
 * debouncing listeners. The mobile label is only displayed, so it is cast without keeping a
 * separate reference. unbind nulls the activity's fields, then detaches and drops the four stored
 * clickable views. Calling it twice throws IllegalStateException.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Kept only so that unbind can clear the click listener set on this view.
   */
  private View llMobileView;

  private View tvLoginPasswordView;

  private View tvPayPasswordView;

  private View tvCancelAccountView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with the quoted description, which names both
    // the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'mLlMobile' and method 'onClick'");
    target.mLlMobile = Utils.castView(view, R.id.ll_mobile, "field 'mLlMobile'", LinearLayout.class);
    llMobileView = view;
    // Every listener here forwards to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_mobile is bound by type only and gets no click handler.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_password, "field 'mTvLoginPassword' and method 'onClick'");
    target.mTvLoginPassword = Utils.castView(view, R.id.tv_login_password, "field 'mTvLoginPassword'", TextView.class);
    tvLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_password, "field 'mTvPayPassword' and method 'onClick'");
    target.mTvPayPassword = Utils.castView(view, R.id.tv_pay_password, "field 'mTvPayPassword'", TextView.class);
    tvPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "field 'mTvCancelAccount' and method 'onClick'");
    target.mTvCancelAccount = Utils.castView(view, R.id.tv_cancel_account, "field 'mTvCancelAccount'", TextView.class);
    tvCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at once.
    this.target = null;

    target.mLlMobile = null;
    target.mTvMobile = null;
    target.mTvLoginPassword = null;
    target.mTvPayPassword = null;
    target.mTvCancelAccount = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    tvLoginPasswordView.setOnClickListener(null);
    tvLoginPasswordView = null;
    tvPayPasswordView.setOnClickListener(null);
    tvPayPasswordView = null;
    tvCancelAccountView.setOnClickListener(null);
    tvCancelAccountView = null;
  }
}
