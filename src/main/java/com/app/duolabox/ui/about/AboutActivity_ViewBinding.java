/*
 * Butter Knife binding for the about screen. The constructor finds the version, register and
 * privacy text views in the given source view and stores them in the activity's fields. It also
 * routes clicks on the two link views to the activity's onClick through debouncing listeners.
 * unbind reverses this once, clearing the fields and listeners.
 */
package com.app.duolabox.ui.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can later detach the click listener from this same view.
   */
  private View registerAgreementView;

  private View privacyAgreementView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'mTvRegisterAgreement' and method 'onClick'");
    target.mTvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'mTvRegisterAgreement'", TextView.class);
    registerAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'mTvPrivacyAgreement' and method 'onClick'");
    target.mTvPrivacyAgreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'mTvPrivacyAgreement'", TextView.class);
    privacyAgreementView = view;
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
    AboutActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvRegisterAgreement = null;
    target.mTvPrivacyAgreement = null;

    // Removing the listeners drops their captured reference to the activity.
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
