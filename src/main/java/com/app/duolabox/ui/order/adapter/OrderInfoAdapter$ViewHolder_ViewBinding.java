/*
 * Finds the title and value text views of an order info row, stores them in the holder, and nulls
 * both on unbind, which may be called only once.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class OrderInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderInfoAdapter.ViewHolder target;

  @UiThread
  public OrderInfoAdapter$ViewHolder_ViewBinding(OrderInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws, and the message names the field.
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.mTvInfoValue = Utils.findRequiredViewAsType(source, R.id.tv_info_value, "field 'mTvInfoValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfoTitle = null;
    target.mTvInfoValue = null;
  }
}
