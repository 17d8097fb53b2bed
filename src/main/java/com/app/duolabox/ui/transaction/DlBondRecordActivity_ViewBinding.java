/*
 * Links DlBondRecordActivity's fields to views in its layout and routes clicks on the date label
 * to the activity's onClick. The constructor looks up each required view by id and throws if one
 * is missing or of the wrong class. unbind reverses all of it, including removing the click
 * listener, and can run only once.
 */
package com.app.duolabox.ui.transaction;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.CustomTitleLayout;
import com.classic.common.MultipleStatusView;
import com.flyco.tablayout.CommonTabLayout;

public class DlBondRecordActivity_ViewBinding implements Unbinder {
  private DlBondRecordActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View clickView;

  @UiThread
  public DlBondRecordActivity_ViewBinding(DlBondRecordActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.mRlIntegralAccountTop = Utils.findRequiredViewAsType(source, R.id.rl_integral_account_top, "field 'mRlIntegralAccountTop'", RelativeLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", CommonTabLayout.class);
    // Looked up as a plain View first because the same instance is both cast into mTvDate and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    clickView = view;
    // A debouncing listener forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvIntegral = Utils.findRequiredViewAsType(source, R.id.m_rv_integral, "field 'mRvIntegral'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.m_multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DlBondRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mRlIntegralAccountTop = null;
    target.mLlTab = null;
    target.mTvDate = null;
    target.mRvIntegral = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the listener's captured reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
