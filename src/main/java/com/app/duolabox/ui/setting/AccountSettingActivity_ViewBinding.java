/*
 * Connects AccountSettingActivity's fields and click handler to the views under a given root view.
 * The constructor looks up nine views by id and stores them in the activity, and it sends clicks
 * on five of them to the activity's onClick. It keeps those five clickable views itself so that
 * unbind can remove their listeners. unbind nulls both the activity's fields and these references,
 * and after it has run the binding cannot be used again.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private AccountSettingActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View sbEditView;

  private View tvAccountSafeView;

  private View tvFeedbackView;

  private View rlAboutUsView;

  private View sbLogoutView;

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    // For clickable views, lookup and cast are split so the same view can be stored in the field,
    // kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.sb_edit, "field 'mSbEdit' and method 'onClick'");
    target.mSbEdit = Utils.castView(view, R.id.sb_edit, "field 'mSbEdit'", SuperButton.class);
    sbEditView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // then passes the clicked view on, so its id selects the case in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "field 'mTvAccountSafe' and method 'onClick'");
    target.mTvAccountSafe = Utils.castView(view, R.id.tv_account_safe, "field 'mTvAccountSafe'", TextView.class);
    tvAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onClick'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The version label is not clickable, so it gets no listener and no kept reference.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_logout, "field 'mSbLogout' and method 'onClick'");
    target.mSbLogout = Utils.castView(view, R.id.sb_logout, "field 'mSbLogout'", SuperButton.class);
    sbLogoutView = view;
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
    AccountSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields, for example in onEventReceived, meets null.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvInvitationCode = null;
    target.mSbEdit = null;
    target.mTvAccountSafe = null;
    target.mTvFeedback = null;
    target.mTvVersion = null;
    target.mRlAboutUs = null;
    target.mSbLogout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    sbEditView.setOnClickListener(null);
    sbEditView = null;
    tvAccountSafeView.setOnClickListener(null);
    tvAccountSafeView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    sbLogoutView.setOnClickListener(null);
    sbLogoutView = null;
  }
}
