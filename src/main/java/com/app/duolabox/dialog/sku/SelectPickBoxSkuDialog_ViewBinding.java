/*
 * Wires SelectPickBoxSkuDialog to its layout. The constructor finds each annotated view by id,
 * casts it and stores it in the dialog's field. It gives the close view and both buy views a
 * debouncing click listener that forwards to the dialog's onClick. unbind reverses this, clearing
 * the fields and listeners, and may run only once.
 */
package com.app.duolabox.dialog.sku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class SelectPickBoxSkuDialog_ViewBinding implements Unbinder {
  private SelectPickBoxSkuDialog target;

  /**
   * Held here, apart from the dialog's field, so unbind can still remove the listener after that
   * field is nulled.
   */
  private View closeView;

  private View moneyBuyView;

  private View otherBuyView;

  @UiThread
  public SelectPickBoxSkuDialog_ViewBinding(final SelectPickBoxSkuDialog target, View source) {
    this.target = target;

    View view;
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    // findRequiredView throws when the id is missing from the layout. The description names the
    // field and method for that error, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img_view_close, "field 'mImgViewClose' and method 'onClick'");
    target.mImgViewClose = Utils.castView(view, R.id.img_view_close, "field 'mImgViewClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then passes the view to the dialog's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLvCommodityProperty = Utils.findRequiredViewAsType(source, R.id.lv_commodity_property, "field 'mLvCommodityProperty'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.sb_money_buy, "field 'mSbMoneyBuy' and method 'onClick'");
    target.mSbMoneyBuy = Utils.castView(view, R.id.sb_money_buy, "field 'mSbMoneyBuy'", SuperButton.class);
    moneyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_other_buy, "field 'mSbOtherBuy' and method 'onClick'");
    target.mSbOtherBuy = Utils.castView(view, R.id.sb_other_buy, "field 'mSbOtherBuy'", SuperButton.class);
    otherBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPickBoxSkuDialog target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsImg = null;
    target.mTvGoodsPrice = null;
    target.mImgViewClose = null;
    target.mLvCommodityProperty = null;
    target.mScrollView = null;
    target.mSbMoneyBuy = null;
    target.mSbOtherBuy = null;
    target.mLayoutBottom = null;

    // Listeners are detached from the held views so those views no longer reference the dialog
    // through them.
    closeView.setOnClickListener(null);
    closeView = null;
    moneyBuyView.setOnClickListener(null);
    moneyBuyView = null;
    otherBuyView.setOnClickListener(null);
    otherBuyView = null;
  }
}
