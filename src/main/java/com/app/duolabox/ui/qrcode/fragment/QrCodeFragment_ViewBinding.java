/*
 * Connects QrCodeFragment's six view fields to views in the inflated layout, and clears them again
 * on unbind. The constructor looks up each id in the source view and casts it, failing when a view
 * is missing or has the wrong type. unbind may run only once, because a second call throws.
 */
package com.app.duolabox.ui.qrcode.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CircleImageView;

public class QrCodeFragment_ViewBinding implements Unbinder {
  private QrCodeFragment target;

  @UiThread
  public QrCodeFragment_ViewBinding(QrCodeFragment target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, so a missing or mistyped view reports
    // which binding failed.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvQrCodeBg = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_bg, "field 'mIvQrCodeBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the IllegalStateException
    // above.
    this.target = null;

    target.mRlRoot = null;
    target.mIvQrCodeBg = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mImgCode = null;
    target.mTvCode = null;
  }
}
