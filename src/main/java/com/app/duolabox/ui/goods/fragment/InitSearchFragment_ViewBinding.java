/*
 * Binds the views of InitSearchFragment: the constructor finds each required view by id in the
 * given root, checks its type and stores it in the fragment's fields, and unbind clears those
 * fields again. Each instance can unbind only once.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.flowlayout.TagFlowLayout;

public class InitSearchFragment_ViewBinding implements Unbinder {
  private InitSearchFragment target;

  @UiThread
  public InitSearchFragment_ViewBinding(InitSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so no
    // field is left null after construction.
    target.mTvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'mTvHistoryTitle'", TextView.class);
    target.mTflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'mTflHistory'", TagFlowLayout.class);
    target.mIvDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'mIvDeleteHistory'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHistoryTitle = null;
    target.mTflHistory = null;
    target.mIvDeleteHistory = null;
    target.mTvEmpty = null;
  }
}
