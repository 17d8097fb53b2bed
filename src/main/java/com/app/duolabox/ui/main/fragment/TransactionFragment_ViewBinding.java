/*
 * Binds the title, indicator and pager views of TransactionFragment's layout to its fields. No
 * listeners are set, so unbind() only nulls the three fields, and it throws if called a second
 * time.
 */
package com.app.duolabox.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  @UiThread
  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", ViewPager.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPage = null;
    target.mLayoutTitle = null;
  }
}
