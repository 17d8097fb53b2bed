/*
 * Binds ShoppingMallFragment's views by id and type from the given root and wires the
 * classification button to the fragment's onClick. Clicks pass ButterKnife's
 * DebouncingOnClickListener first and then the fragment's own single-click check. unbind clears
 * the fields and detaches the click listener; a second unbind throws.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SearchLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  private View view2131231761;

  @UiThread
  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    View view;
    target.mSlBox = Utils.findRequiredViewAsType(source, R.id.slBox, "field 'mSlBox'", SearchLayout.class);
    target.mStlTabLayout = Utils.findRequiredViewAsType(source, R.id.stlTabLayout, "field 'mStlTabLayout'", SlidingTabLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mVpGoods = Utils.findRequiredViewAsType(source, R.id.vpGoods, "field 'mVpGoods'", ViewPager.class);
    // This view is found without a type first, so the same reference can get the click listener
    // and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvClassification, "field 'mTvClassification' and method 'onClick'");
    target.mTvClassification = Utils.castView(view, R.id.tvClassification, "field 'mTvClassification'", TextView.class);
    view2131231761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlBox = null;
    target.mStlTabLayout = null;
    target.mLlTop = null;
    target.mVpGoods = null;
    target.mTvClassification = null;

    // Removing the listener drops the reference that the listener holds to the fragment through
    // target.
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
  }
}
