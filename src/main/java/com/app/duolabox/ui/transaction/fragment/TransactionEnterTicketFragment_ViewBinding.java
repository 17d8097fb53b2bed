/*
 * Connects the ticket fragment's view fields and its onClick handler to the inflated layout. The
 * constructor resolves four fields by id and attaches debouncing click listeners to the
 * exchange-record and exchange buttons, and each listener forwards to target.onClick. unbind
 * reverses this by nulling the fragment's fields and detaching both listeners.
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

public class TransactionEnterTicketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A null value marks the bindings as already cleared.
   */
  private TransactionEnterTicketFragment target;

  /**
   * Kept only so that unbind can clear its listener.
   */
  private View viewExchangeRecord;

  private View viewDlExchange;

  @UiThread
  public TransactionEnterTicketFragment_ViewBinding(final TransactionEnterTicketFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the type differs, so a layout that does
    // not match fails during binding.
    target.mRvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'mRvTicket'", RecyclerView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "method 'onClick'");
    viewExchangeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button is bound for clicks only, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_dl_exchange, "method 'onClick'");
    viewDlExchange = view;
    // Close repeated taps are dropped, so one burst of taps runs onClick once.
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
    TransactionEnterTicketFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTicket = null;
    target.mLayoutBottom = null;
    target.mTvCount = null;
    target.mRefreshLayout = null;

    // Detaching the listeners drops the views' references to the old fragment.
    viewExchangeRecord.setOnClickListener(null);
    viewExchangeRecord = null;
    viewDlExchange.setOnClickListener(null);
    viewDlExchange = null;
  }
}
