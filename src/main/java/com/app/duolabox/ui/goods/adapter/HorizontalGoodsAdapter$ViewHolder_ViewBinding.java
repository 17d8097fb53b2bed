/*
 * Looks up the image and two text views of HorizontalGoodsAdapter.ViewHolder by id when
 * constructed, and clears them again in unbind.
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

public class HorizontalGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalGoodsAdapter.ViewHolder target;

  @UiThread
  public HorizontalGoodsAdapter$ViewHolder_ViewBinding(HorizontalGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type. The
    // quoted field name labels that failure.
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.mIvGoodsImage, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvDuoLa = Utils.findRequiredViewAsType(source, R.id.mTvDuoLa, "field 'mTvDuoLa'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalGoodsAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three fields are nulled so the holder stops referencing the row views.
    target.mIvGoodsImage = null;
    target.mTvDuoLa = null;
    target.mTvPrice = null;
  }
}
