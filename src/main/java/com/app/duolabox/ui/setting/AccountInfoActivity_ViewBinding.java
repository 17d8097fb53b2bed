/*
 * Binds AccountInfoActivity's nine view fields to the layout, and routes clicks on four of them to
 * its onClick. Each clickable view is looked up, cast, kept in a field and given a debouncing
 * listener. unbind clears the activity's fields, removes those listeners and drops the stored
 * views, and it may run only once.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  /**
   * References to the four clickable views are kept so that unbind can detach their listeners,
   * even after the activity's own fields have been nulled.
   */
  private View ivCameraView;

  private View tvNicknameView;

  private View llCertificationView;

  private View llBindWeChatView;

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: look it up, cast it into the activity field,
    // remember it, then attach the listener.
    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    ivCameraView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, then doClick forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The same onClick serves all
        // four views and dispatches on the view id.
        target.onClick(p0);
      }
    });
    target.mTvTopNickName = Utils.findRequiredViewAsType(source, R.id.tv_top_nick_name, "field 'mTvTopNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'mLlCertification' and method 'onClick'");
    target.mLlCertification = Utils.castView(view, R.id.ll_certification, "field 'mLlCertification'", LinearLayout.class);
    llCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_we_chat, "field 'mLlBindWeChat' and method 'onClick'");
    target.mLlBindWeChat = Utils.castView(view, R.id.ll_bind_we_chat, "field 'mLlBindWeChat'", LinearLayout.class);
    llBindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The certification and WeChat status labels are display-only, so they are bound without a
    // listener.
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'mTvCertification'", TextView.class);
    target.mTvBindWeChat = Utils.findRequiredViewAsType(source, R.id.tv_bind_we_chat, "field 'mTvBindWeChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mIvAvatar = null;
    target.mIvCamera = null;
    target.mTvTopNickName = null;
    target.mTvNickname = null;
    target.mLlCertification = null;
    target.mLlBindWeChat = null;
    target.mTvCertification = null;
    target.mTvBindWeChat = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    llCertificationView.setOnClickListener(null);
    llCertificationView = null;
    llBindWeChatView.setOnClickListener(null);
    llBindWeChatView = null;
  }
}
