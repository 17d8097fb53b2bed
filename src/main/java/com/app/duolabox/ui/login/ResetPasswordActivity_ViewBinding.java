/*
 * Binds ResetPasswordActivity's title, both password fields, the show-password box and the commit
 * button from the source hierarchy, and forwards commit taps to the activity's onClick. Each
 * lookup fails if the view is absent or of another type. The commit button is kept in a private
 * field so unbind can remove its listener. unbind clears all five activity fields and throws if it
 * runs a second time.
 */
package com.app.duolabox.ui.login;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.PasswordWithClearEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View viewSbCommit;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the R class imported in this file, while the other ids are qualified
    // with the app's own R.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", CustomTitleLayout.class);
    target.mPetNewPassword = Utils.findRequiredViewAsType(source, com.app.duolabox.R.id.pet_new_password, "field 'mPetNewPassword'", PasswordWithClearEditText.class);
    target.mPetConfirmPassword = Utils.findRequiredViewAsType(source, com.app.duolabox.R.id.pet_confirm_password, "field 'mPetConfirmPassword'", PasswordWithClearEditText.class);
    target.mCbShowpassword = Utils.findRequiredViewAsType(source, com.app.duolabox.R.id.cb_showpassword, "field 'mCbShowpassword'", CheckBox.class);
    view = Utils.findRequiredView(source, com.app.duolabox.R.id.sb_commit, "field 'mSbCommit' and method 'onClick'");
    target.mSbCommit = Utils.castView(view, com.app.duolabox.R.id.sb_commit, "field 'mSbCommit'", SuperButton.class);
    viewSbCommit = view;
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
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPetNewPassword = null;
    target.mPetConfirmPassword = null;
    target.mCbShowpassword = null;
    target.mSbCommit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewSbCommit.setOnClickListener(null);
    viewSbCommit = null;
  }
}
