/*
 * Connects the twelve views of the return detail screen to an OrderReturnDetailActivity's fields
 * by resource id, and clears them in unbind. Each lookup fails at construction with the quoted
 * field name when the view is missing or of another type, so the layout must contain every id
 * listed. unbind may run only once. After it, the activity's view fields are null and must not be
 * touched.
 */
package com.app.duolabox.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class OrderReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which unbind uses to detect a
   * repeated call.
   */
  private OrderReturnDetailActivity target;

  @UiThread
  public OrderReturnDetailActivity_ViewBinding(OrderReturnDetailActivity target, View source) {
    this.target = target;

    target.mTvReturnStatus = Utils.findRequiredViewAsType(source, R.id.mTvReturnStatus, "field 'mTvReturnStatus'", TextView.class);
    target.mTvReturnDate = Utils.findRequiredViewAsType(source, R.id.mTvReturnDate, "field 'mTvReturnDate'", TextView.class);
    // The field named mLlReturnStatus is bound as a RelativeLayout, so the view with this id must
    // be of that type for the cast to pass.
    target.mLlReturnStatus = Utils.findRequiredViewAsType(source, R.id.mLlReturnStatus, "field 'mLlReturnStatus'", RelativeLayout.class);
    target.mLlReturnMoney = Utils.findRequiredViewAsType(source, R.id.mLlReturnMoney, "field 'mLlReturnMoney'", LinearLayout.class);
    target.mTvRefundMoney = Utils.findRequiredViewAsType(source, R.id.mTvRefundMoney, "field 'mTvRefundMoney'", TextView.class);
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.mIvGoodsImage, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.mTvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsSpecifications = Utils.findRequiredViewAsType(source, R.id.mTvGoodsSpecifications, "field 'mTvGoodsSpecifications'", TextView.class);
    target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.mTvGoodsNumber, "field 'mTvGoodsNumber'", TextView.class);
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.mRlGoods, "field 'mRlGoods'", RelativeLayout.class);
    target.mRvOrderInfo = Utils.findRequiredViewAsType(source, R.id.mRvOrderInfo, "field 'mRvOrderInfo'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.mTvReturnStatus = null;
    target.mTvReturnDate = null;
    target.mLlReturnStatus = null;
    target.mLlReturnMoney = null;
    target.mTvRefundMoney = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsSpecifications = null;
    target.mTvGoodsNumber = null;
    target.mRlGoods = null;
    target.mRvOrderInfo = null;
    target.mLlContent = null;
  }
}
