/*
 * Butter Knife binding for MyFansActivity. The constructor finds the title layout, tab indicator
 * and view pager in the source view and assigns them to the activity's fields.
 * findRequiredViewAsType is given each field's name for its error message. unbind nulls those
 * fields and the target so the views are released.
 */
package com.app.duolabox.ui.fans;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.CustomTitleLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.mCustomTitleLayout = Utils.findRequiredViewAsType(source, R.id.custom_title_layout, "field 'mCustomTitleLayout'", CustomTitleLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleLayout = null;
    target.mIndicator = null;
    target.mViewPage = null;
  }
}
