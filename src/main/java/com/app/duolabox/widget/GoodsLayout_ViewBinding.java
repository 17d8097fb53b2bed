/*
 * Binds GoodsLayout's annotated fields to their views and clears them again. The constructor looks
 * up each view by id in source and writes it into the matching field of target; unbind sets those
 * fields to null and drops target.
 */
package com.app.duolabox.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class GoodsLayout_ViewBinding implements Unbinder {
  private GoodsLayout target;

  @UiThread
  public GoodsLayout_ViewBinding(GoodsLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_goods_specifications, "field 'mTvGoodsSpecifications'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLayout target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsSpecifications = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsCount = null;
    target.mLlGoods = null;
  }
}
