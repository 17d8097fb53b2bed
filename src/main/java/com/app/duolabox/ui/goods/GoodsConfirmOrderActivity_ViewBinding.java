/*
 * Butter Knife binding for the confirm-order screen. The constructor assigns each of the
 * activity's bound views and attaches debouncing click listeners to the commit button and the
 * address row, both calling the activity's onClick. unbind clears every field and detaches both
 * listeners. Each bind pairs with exactly one unbind.
 */
package com.app.duolabox.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class GoodsConfirmOrderActivity_ViewBinding implements Unbinder {
  private GoodsConfirmOrderActivity target;

  /**
   * These hold the clickable views so that unbind can detach their listeners even after the
   * activity's fields are nulled. The address row has no field of its own.
   */
  private View commitView;
  private View addressView;

  @UiThread
  public GoodsConfirmOrderActivity_ViewBinding(final GoodsConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvEmptyAddress = Utils.findRequiredViewAsType(source, R.id.tv_empty_address, "field 'mTvEmptyAddress'", TextView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'mTvAddressAddress'", TextView.class);
    target.mLlAddressDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_detail, "field 'mLlAddressDetail'", LinearLayout.class);
    target.mIvAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'mIvAddressArrow'", ImageView.class);
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_goods_specifications, "field 'mTvGoodsSpecifications'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The commit button is looked up once and used both as a field, cast to SuperButton, and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.sb_commit, "field 'mSbCommit' and method 'onClick'");
    target.mSbCommit = Utils.castView(view, R.id.sb_commit, "field 'mSbCommit'", SuperButton.class);
    commitView = view;
    // Butter Knife's debouncing listener drops repeat clicks until its posted re-enable runs, then
    // forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_address is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    addressView = view;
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
    GoodsConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTvEmptyAddress = null;
    target.mTvAddressName = null;
    target.mTvAddressAddress = null;
    target.mLlAddressDetail = null;
    target.mIvAddressArrow = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsSpecifications = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsCount = null;
    target.mEtRemarks = null;
    target.mTvGoodsNumber = null;
    target.mTvTotalPrice = null;
    target.mSbCommit = null;

    // Detaching the listeners drops their captured reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
