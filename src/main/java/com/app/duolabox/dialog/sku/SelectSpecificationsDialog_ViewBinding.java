/*
 * Connects SelectSpecificationsDialog's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id in the source view and casts it to the field's type; a
 * missing view or a view of the wrong type fails with the quoted field description. The five
 * clickable views also get a listener that forwards to the dialog's onClick. unbind reverses all
 * of this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.app.duolabox.dialog.sku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class SelectSpecificationsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private SelectSpecificationsDialog target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View closeView;

  private View decreaseView;

  private View increaseView;

  private View moneyBuyView;

  private View otherBuyView;

  @UiThread
  public SelectSpecificationsDialog_ViewBinding(SelectSpecificationsDialog target, View source) {
    this.target = target;

    View view;
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsDuoLa = Utils.findRequiredViewAsType(source, R.id.tv_goods_duoLa, "field 'mTvGoodsDuoLa'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsRepertory = Utils.findRequiredViewAsType(source, R.id.tv_goods_repertory, "field 'mTvGoodsRepertory'", TextView.class);
    // Clickable views are found untyped first and then cast, so the same reference can be stored
    // for unbinding as well as assigned to the field.
    view = Utils.findRequiredView(source, R.id.img_view_close, "field 'mImgViewClose' and method 'onClick'");
    target.mImgViewClose = Utils.castView(view, R.id.img_view_close, "field 'mImgViewClose'", ImageView.class);
    closeView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvCommodityProperty = Utils.findRequiredViewAsType(source, R.id.lv_commodity_property, "field 'mLvCommodityProperty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_decrease, "field 'mIvDecrease' and method 'onClick'");
    target.mIvDecrease = Utils.castView(view, R.id.iv_decrease, "field 'mIvDecrease'", ImageView.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_increase, "field 'mIvIncrease' and method 'onClick'");
    target.mIvIncrease = Utils.castView(view, R.id.iv_increase, "field 'mIvIncrease'", ImageView.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.sb_money_buy, "field 'mSbMoneyBuy' and method 'onClick'");
    target.mSbMoneyBuy = Utils.castView(view, R.id.sb_money_buy, "field 'mSbMoneyBuy'", SuperButton.class);
    moneyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_other_buy, "field 'mSbOtherBuy' and method 'onClick'");
    target.mSbOtherBuy = Utils.castView(view, R.id.sb_other_buy, "field 'mSbOtherBuy'", SuperButton.class);
    otherBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSpecificationsDialog target = this.target;
    // A second unbind call throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the dialog no longer holds its views.
    target.mIvGoodsImg = null;
    target.mTvGoodsDuoLa = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsRepertory = null;
    target.mImgViewClose = null;
    target.mLvCommodityProperty = null;
    target.mIvDecrease = null;
    target.mTvAmount = null;
    target.mIvIncrease = null;
    target.mScrollView = null;
    target.mSbMoneyBuy = null;
    target.mSbOtherBuy = null;
    target.mLayoutBottom = null;

    // Detaches the listeners, so the views no longer reference the dialog through them.
    closeView.setOnClickListener(null);
    closeView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    moneyBuyView.setOnClickListener(null);
    moneyBuyView = null;
    otherBuyView.setOnClickListener(null);
    otherBuyView = null;
  }
}
