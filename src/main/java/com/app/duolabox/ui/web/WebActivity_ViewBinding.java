/*
 * Finds WebActivity's title bar and web container in the layout by id and stores them in its
 * fields, then sets them back to null on unbind.
 */
package com.app.duolabox.ui.web;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity activity;

  @UiThread
  public WebActivity_ViewBinding(WebActivity activity, View view) {
    this.activity = activity;
    // Throws when the view is missing or has the wrong type, and the message names the field.
    activity.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.custom_title, "field 'mTitleLayout'", CustomTitleLayout.class);
    activity.mFlWeb = Utils.findRequiredViewAsType(view, R.id.fl_web, "field 'mFlWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity activity = this.activity;
    // A second unbind throws because the activity reference is already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTitleLayout = null;
    activity.mFlWeb = null;
  }
}
