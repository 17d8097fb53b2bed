/*
 * Connects TransactionDlFragment's view fields and click handler to the views in its inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id, assigns it to the
 * matching fragment field, and routes clicks on the exchange and record buttons through debouncing
 * listeners to target.onClick. The two clickable views are kept in fields so that unbind can
 * detach their listeners after it clears the fragment's references. Each instance can be unbound
 * only once.
 */
package com.app.duolabox.ui.transaction.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TransactionDlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect that the bindings were
   * already cleared.
   */
  private TransactionDlFragment target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View viewDlExchange;

  private View viewExchangeRecord;

  /**
   * @param target 需要注入的目标
   * @param source 遍历视图的View
   */
  @UiThread
  public TransactionDlFragment_ViewBinding(final TransactionDlFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mRvDl = Utils.findRequiredViewAsType(source, R.id.rv_dl, "field 'mRvDl'", RecyclerView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // This view is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_dl_exchange, "field 'mTvDlExchange' and method 'onClick'");
    target.mTvDlExchange = Utils.castView(view, R.id.tv_dl_exchange, "field 'mTvDlExchange'", TextView.class);
    viewDlExchange = view;
    // The debouncing listener drops a click that follows an accepted one too closely, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "method 'onClick'");
    viewExchangeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDlFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDl = null;
    target.mLayoutBottom = null;
    target.mTvCount = null;
    target.mTvDlExchange = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from keeping the old fragment reachable through
    // onClick.
    viewDlExchange.setOnClickListener(null);
    viewDlExchange = null;
    viewExchangeRecord.setOnClickListener(null);
    viewExchangeRecord = null;
  }
}
