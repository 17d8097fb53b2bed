package com.app.duolabox.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;

/**
 * Binds the logistics screen's views and sends taps on the copy button to the activity's onClick.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View viewTvCopy;

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mTvLogisticsStatus = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'mTvLogisticsStatus'", TextView.class);
    target.mTvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'mTvExpressNo'", TextView.class);
    target.mRvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'mRvLogistics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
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
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsCover = null;
    target.mTvComName = null;
    target.mTvLogisticsStatus = null;
    target.mTvExpressNo = null;
    target.mRvLogistics = null;

    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
