/*
 * Looks up the icon and name views of ShoppingMallClassificationAdapter.ViewHolder by id when
 * constructed, and clears them in unbind.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class ShoppingMallClassificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingMallClassificationAdapter.ViewHolder target;

  @UiThread
  public ShoppingMallClassificationAdapter$ViewHolder_ViewBinding(
      ShoppingMallClassificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type. The quoted text
    // names the field in the failure.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.mIvIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallClassificationAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
  }
}
