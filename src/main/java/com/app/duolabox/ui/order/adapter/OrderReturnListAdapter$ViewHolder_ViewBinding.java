/*
 * Binds the views of one return-list row to the fields of OrderReturnListAdapter.ViewHolder, and
 * later clears them. The constructor looks up each of ten views by resource id in the row's root
 * view and casts it to the type of its field. unbind nulls the same ten fields and drops its
 * reference to the holder, so it works only once per binding.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class OrderReturnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderReturnListAdapter.ViewHolder target;

  /**
   * Every lookup is required: findRequiredViewAsType throws an exception naming the field when the
   * id is missing from the layout or the view has another type. A layout change that drops or
   * retypes a view therefore fails here, when the row is created, not later in convert.
   */
  @UiThread
  public OrderReturnListAdapter$ViewHolder_ViewBinding(OrderReturnListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMallName = Utils.findRequiredViewAsType(source, R.id.tv_mall_name, "field 'mTvMallName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_goods_specifications, "field 'mTvGoodsSpecifications'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
    target.mSbOne = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'mSbOne'", SuperButton.class);
    target.mSbTwo = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'mSbTwo'", SuperButton.class);
    target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so any later call hits the check
    // above.
    this.target = null;

    target.mTvMallName = null;
    target.mTvStatus = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsSpecifications = null;
    target.mTvGoodsPrice = null;
    target.mRlGoods = null;
    target.mSbOne = null;
    target.mSbTwo = null;
    target.mLlButton = null;
  }
}
