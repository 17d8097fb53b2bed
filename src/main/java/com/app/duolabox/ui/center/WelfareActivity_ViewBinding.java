/*
 * Connects WelfareActivity to its layout. It fills the grid field from the required view and sends
 * debounced clicks on the back view to onClick. The back view is kept so that unbind can detach
 * its listener.
 */
package com.app.duolabox.ui.center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class WelfareActivity_ViewBinding implements Unbinder {
  private WelfareActivity target;

  private View backView;

  @UiThread
  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;

    View view;
    target.mRvIntegral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'mRvIntegral'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvIntegral = null;

    // The listener is cleared before the reference is dropped, so the back view no longer calls
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
