/*
 * Binds RegisterActivity's five view fields from the source hierarchy and forwards clicks on the
 * register button to the activity's onClick. Each lookup fails when a required view is missing or
 * has another type. Only the register button gets a listener, so it alone is kept for unbind to
 * clear, and unbind may be called only once.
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
import com.app.duolabox.widget.edittext.EditWithClearText;
import com.app.duolabox.widget.edittext.PhoneEditText;
import com.app.duolabox.widget.edittext.ShowPasswordEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View viewSbRegister;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPetPhone = Utils.findRequiredViewAsType(source, R.id.pet_phone, "field 'mPetPhone'", PhoneEditText.class);
    target.mPetPassword = Utils.findRequiredViewAsType(source, R.id.pet_password, "field 'mPetPassword'", ShowPasswordEditText.class);
    target.mCetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mCetCode'", CodeEditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditWithClearText.class);
    view = Utils.findRequiredView(source, R.id.sb_register, "field 'mSbRegister' and method 'onClick'");
    target.mSbRegister = Utils.castView(view, R.id.sb_register, "field 'mSbRegister'", SuperButton.class);
    viewSbRegister = view;
    // The debouncing listener suppresses taps that arrive in quick succession before forwarding
    // one to onClick.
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPetPhone = null;
    target.mPetPassword = null;
    target.mCetCode = null;
    target.mEtInviteCode = null;
    target.mSbRegister = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // captured target.
    viewSbRegister.setOnClickListener(null);
    viewSbRegister = null;
  }
}
