/*
 * Links the fragment's list, status view and refresh layout fields to views in its layout, and
 * releases them on unbind. Each lookup requires the id to be present with the stated class; a
 * missing or mismatched view throws with the field name in its message.
 */
package com.app.duolabox.ui.ticket.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;

public class UserEnterTicketFragment_ViewBinding implements Unbinder {
  private UserEnterTicketFragment target;

  @UiThread
  public UserEnterTicketFragment_ViewBinding(UserEnterTicketFragment target, View source) {
    this.target = target;

    target.mRvIntegral = Utils.findRequiredViewAsType(source, R.id.m_rv_integral, "field 'mRvIntegral'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.m_multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEnterTicketFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the views.
    target.mRvIntegral = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
