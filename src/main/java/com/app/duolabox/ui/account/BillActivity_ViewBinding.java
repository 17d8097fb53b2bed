/*
 * Butter Knife binding for the bill screen. The constructor finds each required view in the source
 * view by id and stores it in the matching activity field. Only the date label also gets a click
 * listener, which forwards to the activity's onClick. unbind undoes this once by nulling every
 * field and removing that listener.
 */
package com.app.duolabox.ui.account;

import android.view.View;
import android.widget.ImageView;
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

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * The date label, held so that unbind can clear its listener.
   */
  private View dateView;

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, naming the
    // field in the message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRlIntegralAccountTop = Utils.findRequiredViewAsType(source, R.id.rl_integral_account_top, "field 'mRlIntegralAccountTop'", RelativeLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // The debouncing listener ignores a click that comes before the previous one has been
    // re-enabled on the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvIntegral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'mRvIntegral'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // Calling unbind twice fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mIvLogo = null;
    target.mTvCount = null;
    target.mTvType = null;
    target.mRlIntegralAccountTop = null;
    target.mLlTab = null;
    target.mTvDate = null;
    target.mRvIntegral = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;

    // Clearing the listener drops its captured reference to the activity.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
