/*
 * Binds and clears the single text view of a PostSaleTypeAdapter row. The constructor looks up
 * tv_type in the row view and fails if it is missing or is not a TextView. unbind nulls the field
 * and throws if it is called a second time.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class PostSaleTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostSaleTypeAdapter.ViewHolder target;

  @UiThread
  public PostSaleTypeAdapter$ViewHolder_ViewBinding(PostSaleTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSaleTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
  }
}
