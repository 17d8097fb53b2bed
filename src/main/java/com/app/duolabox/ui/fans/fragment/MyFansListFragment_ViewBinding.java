/*
 * Looks up the fans list fragment's recycler view, status view and refresh layout by id in the
 * inflated root and stores them in its fields; unbind clears them again.
 */
package com.app.duolabox.ui.fans.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;

public class MyFansListFragment_ViewBinding implements Unbinder {
  private MyFansListFragment target;

  @UiThread
  public MyFansListFragment_ViewBinding(MyFansListFragment target, View source) {
    this.target = target;

    // The recycler view is found by the id m_rv_integral and stored as mRvFans; if a required view
    // is missing, the lookup throws.
    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.m_rv_integral, "field 'mRvFans'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.m_multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansListFragment target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFans = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
