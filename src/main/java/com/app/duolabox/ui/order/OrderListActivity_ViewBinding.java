/*
 * Connects the tab strip and the pager of the order list screen to an OrderListActivity's fields
 * by resource id, and clears them again in unbind. Binding fails at construction if either view is
 * missing or of another type. A second unbind throws IllegalStateException.
 */
package com.app.duolabox.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.mStlTabLayout = Utils.findRequiredViewAsType(source, R.id.mStlTabLayout, "field 'mStlTabLayout'", SlidingTabLayout.class);
    target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.mVpOrder, "field 'mVpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    target.mStlTabLayout = null;
    target.mVpOrder = null;
  }
}
