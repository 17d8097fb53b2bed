/*
 * Binds MessageDetailActivity's icon and its three text views from the given layout. Each lookup
 * is required and type-checked, so a missing id or a wrong view type throws at bind time. unbind
 * sets the four fields back to null and throws if it is called again.
 */
package com.app.duolabox.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.ivMessageIcon, "field 'ivMessageIcon'", ImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tvMessageContent, "field 'tvMessageContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A null target means unbind already ran. This guard stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageIcon = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvTime = null;
  }
}
