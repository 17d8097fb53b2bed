/*
 * Looks up the four views of GoodsAdapter.ViewHolder (image, name and two text fields) by id when
 * constructed, and nulls them in unbind.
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

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type. The quoted name
    // identifies the field in that failure.
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.mIvGoodsImage, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.mTvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvDuoLa = Utils.findRequiredViewAsType(source, R.id.mTvDuoLa, "field 'mTvDuoLa'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's hold on the row views.
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvDuoLa = null;
    target.mTvMoney = null;
  }
}
