/*
 * Connects the list, the status view and the refresh layout of the return list screen to an
 * OrderReturnListActivity's fields by resource id, and nulls them in unbind. A missing or mistyped
 * view fails at construction with the quoted field name. unbind may run once, and a second call
 * throws IllegalStateException.
 */
package com.app.duolabox.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;

public class OrderReturnListActivity_ViewBinding implements Unbinder {
  private OrderReturnListActivity target;

  @UiThread
  public OrderReturnListActivity_ViewBinding(OrderReturnListActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // The refresh layout must be the app's AutoSmartRefreshLayout, because the activity relies on
    // its auto refresh and load-more listener type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    target.mRvList = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
