/*
 * Wires PasswordLoginActivity's fields to views in the given source hierarchy and routes clicks
 * from four views to the activity's single onClick handler. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the clickable views in private
 * fields so unbind can detach their listeners later. unbind may run only once, and afterwards the
 * activity's view fields are null.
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
import com.app.duolabox.widget.edittext.PhoneEditText;
import com.app.duolabox.widget.edittext.ShowPasswordEditText;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private PasswordLoginActivity target;

  private View viewSbLogin;

  private View viewTvRegister;

  private View viewTvForgetPwd;

  /**
   * The title bar is kept only so its click listener can be removed; no activity field receives
   * it.
   */
  private View viewTitleBar;

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPetPhone = Utils.findRequiredViewAsType(source, R.id.pet_phone, "field 'mPetPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    // Each clickable view gets its own debouncing listener, and all of them forward to the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_login, "field 'mSbLogin' and method 'onClick'");
    target.mSbLogin = Utils.castView(view, R.id.sb_login, "field 'mSbLogin'", SuperButton.class);
    viewSbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPetPassword = Utils.findRequiredViewAsType(source, R.id.pet_password, "field 'mPetPassword'", ShowPasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.titleBar, "method 'onClick'");
    viewTitleBar = view;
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
    PasswordLoginActivity target = this.target;
    // Stops a second unbind, which would otherwise dereference the listener-holder fields that the
    // first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPetPhone = null;
    target.mTvRegister = null;
    target.mSbLogin = null;
    target.mTvForgetPwd = null;
    target.mPetPassword = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewSbLogin.setOnClickListener(null);
    viewSbLogin = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTitleBar.setOnClickListener(null);
    viewTitleBar = null;
  }
}
