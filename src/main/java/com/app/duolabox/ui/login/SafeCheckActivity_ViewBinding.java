/*
 * Connects SafeCheckActivity's annotated fields to views in the inflated layout and sends taps on
 * the next button to its onClick; unbind clears these links.
 */
package com.app.duolabox.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;

public class SafeCheckActivity_ViewBinding implements Unbinder {
  private SafeCheckActivity target;

  private View sbNextView;

  @UiThread
  public SafeCheckActivity_ViewBinding(final SafeCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mCetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mCetCode'", CodeEditText.class);
    // The next button is also kept in sbNextView, so unbind can still detach its listener after
    // the field is nulled.
    view = Utils.findRequiredView(source, R.id.sb_next, "field 'mSbNext' and method 'onClick'");
    target.mSbNext = Utils.castView(view, R.id.sb_next, "field 'mSbNext'", SuperButton.class);
    sbNextView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onClick, which then
    // applies its own single-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCheckActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mCetCode = null;
    target.mSbNext = null;

    sbNextView.setOnClickListener(null);
    sbNextView = null;
  }
}
