/*
 * Butter Knife binding for the phone-and-code form. The constructor fills the activity's phone,
 * code and login-button fields from the source view, and sends taps on the login button and title
 * bar to the activity's onClick. unbind reverses this and can run only once.
 */
package com.app.duolabox.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.PhoneEditText;

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
  private PhoneCodeLoginActivity target;

  private View viewSbLogin;

  private View viewTitleBar;

  @UiThread
  public PhoneCodeLoginActivity_ViewBinding(final PhoneCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, when the view is missing from the layout or
    // has another type.
    target.mPetPhone = Utils.findRequiredViewAsType(source, R.id.pet_phone, "field 'mPetPhone'", PhoneEditText.class);
    target.mCetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mCetCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.sb_login, "field 'mSbLogin' and method 'onClick'");
    target.mSbLogin = Utils.castView(view, R.id.sb_login, "field 'mSbLogin'", SuperButton.class);
    // Kept so unbind can remove the listener, which holds the activity.
    viewSbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title bar is bound for clicks only, and the activity has no field for it.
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
    PhoneCodeLoginActivity target = this.target;
    // The target is cleared right after this check, so a second unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPetPhone = null;
    target.mCetCode = null;
    target.mSbLogin = null;

    viewSbLogin.setOnClickListener(null);
    viewSbLogin = null;
    viewTitleBar.setOnClickListener(null);
    viewTitleBar = null;
  }
}
