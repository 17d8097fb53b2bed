/*
 * Connects SelectLoginMethodActivity's annotated fields to the views in its layout and sends taps
 * on the phone and WeChat buttons to the activity's onClick. unbind later nulls every field and
 * detaches both listeners.
 */
package com.app.duolabox.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;

public class SelectLoginMethodActivity_ViewBinding implements Unbinder {
  private SelectLoginMethodActivity target;

  /**
   * Kept apart from the field so unbind can remove the listener after mSbPhoneLogin is cleared;
   * weChatLoginView plays the same role.
   */
  private View phoneLoginView;

  private View weChatLoginView;

  @UiThread
  public SelectLoginMethodActivity_ViewBinding(final SelectLoginMethodActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sb_password_login, "field 'mSbPhoneLogin' and method 'onClick'");
    target.mSbPhoneLogin = Utils.castView(view, R.id.sb_password_login, "field 'mSbPhoneLogin'", SuperButton.class);
    phoneLoginView = view;
    // Both buttons share one onClick, which picks its branch by view ID. The debouncing listener
    // drops rapid repeat taps before they arrive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_wechat_login, "field 'mSbWeChatLogin' and method 'onClick'");
    target.mSbWeChatLogin = Utils.castView(view, R.id.sb_wechat_login, "field 'mSbWeChatLogin'", SuperButton.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox ID comes from com.moor.imkf.R rather than the app's R, so the layout must
    // contain a view with that ID or this required lookup fails.
    target.mCheckbox = Utils.findRequiredViewAsType(source, com.moor.imkf.R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoginMethodActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mIvIcon = null;
    target.mSbPhoneLogin = null;
    target.mSbWeChatLogin = null;
    target.mCheckbox = null;
    target.mTvAgreement = null;

    // Detaching the listeners stops late taps from calling onClick on an activity whose fields are
    // now null.
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
  }
}
