/*
 * Connects EditNickNameActivity's title layout, input, counter and clear icon to the views under a
 * root view, and sends debounced clicks on the clear icon to the activity's no-argument onClick.
 * unbind nulls the four fields, detaches the clear icon's listener and drops the target. The
 * binding is used once: a second unbind throws IllegalStateException.
 */
package com.app.duolabox.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  private View ivClearView;

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // iv_clear is both a field and a click source, so it is looked up once, cast into mIvClear and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target first lets a repeated unbind be detected before anything is cleared.
    EditNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mEtNickname = null;
    target.mTvCount = null;
    target.mIvClear = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
