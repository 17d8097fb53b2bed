/*
 * Connects EnterTicketActivity's indicator and pager fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.app.duolabox.ui.ticket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnterTicketActivity_ViewBinding implements Unbinder {
  private EnterTicketActivity target;

  @UiThread
  public EnterTicketActivity_ViewBinding(EnterTicketActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given class, otherwise it throws with the
    // field name in its message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterTicketActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPage = null;
  }
}
