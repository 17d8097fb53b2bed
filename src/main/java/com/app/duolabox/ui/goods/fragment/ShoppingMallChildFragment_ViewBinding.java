/*
 * Binds ShoppingMallChildFragment's recycler view and refresh layout by id and type from the given
 * root, and unbind sets both fields back to null. A missing view or a wrong type makes
 * construction throw, and a second unbind throws as well.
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

public class ShoppingMallChildFragment_ViewBinding implements Unbinder {
  private ShoppingMallChildFragment target;

  @UiThread
  public ShoppingMallChildFragment_ViewBinding(ShoppingMallChildFragment target, View source) {
    this.target = target;

    target.mRvShoppingMall = Utils.findRequiredViewAsType(source, R.id.rvShoppingMall, "field 'mRvShoppingMall'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShoppingMall = null;
    target.mRefreshLayout = null;
  }
}
