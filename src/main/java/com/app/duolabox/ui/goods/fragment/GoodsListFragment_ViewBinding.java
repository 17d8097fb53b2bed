/*
 * Binds GoodsListFragment's four view fields from its inflated layout and clears them on unbind.
 * Each lookup fails at once if the id is missing or the view has the wrong class, and a second
 * unbind throws because target is already null.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.GoodSortLayout;
import com.classic.common.MultipleStatusView;

public class GoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on it.
   */
  private GoodsListFragment target;

  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks sort_layout or it is not a GoodSortLayout.
    target.mSortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'mSortLayout'", GoodSortLayout.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view fields read by showGoodsList and the listeners are null, so nothing
    // should use them once unbind has run.
    target.mSortLayout = null;
    target.mRvGoods = null;
    target.mStatusView = null;
    target.mRefreshLayout = null;
  }
}
