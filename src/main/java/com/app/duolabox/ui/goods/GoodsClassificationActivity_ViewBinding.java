/*
 * Butter Knife binding for the classification screen. The constructor fills the activity's three
 * view fields from the inflated layout, and unbind clears them again.
 */
package com.app.duolabox.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SearchLayout;

public class GoodsClassificationActivity_ViewBinding implements Unbinder {
  private GoodsClassificationActivity target;

  @UiThread
  public GoodsClassificationActivity_ViewBinding(GoodsClassificationActivity target, View source) {
    this.target = target;

    // A required lookup fails immediately if the id is missing or the view has a different type,
    // rather than leaving a null field.
    target.mSlBox = Utils.findRequiredViewAsType(source, R.id.sl_box, "field 'mSlBox'", SearchLayout.class);
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassificationActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlBox = null;
    target.mRvLeft = null;
    target.mRvRight = null;
  }
}
