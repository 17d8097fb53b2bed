/*
 * Connects a CityAdapter.ViewHolder to its row views. The constructor looks up the text, image and
 * layout views by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.app.duolabox.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class CityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as released.
   */
  private CityAdapter.ViewHolder target;

  @UiThread
  public CityAdapter$ViewHolder_ViewBinding(CityAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mItemAddressTv = Utils.findRequiredViewAsType(source, R.id.item_address_tv, "field 'mItemAddressTv'", TextView.class);
    target.mItemAddressImg = Utils.findRequiredViewAsType(source, R.id.item_address_img, "field 'mItemAddressImg'", ImageView.class);
    target.mItemAddressLl = Utils.findRequiredViewAsType(source, R.id.item_address_ll, "field 'mItemAddressLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAddressTv = null;
    target.mItemAddressImg = null;
    target.mItemAddressLl = null;
  }
}
