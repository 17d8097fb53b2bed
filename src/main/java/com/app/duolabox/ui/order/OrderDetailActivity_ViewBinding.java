/*
 * Wires the views of the order detail screen into the fields of an OrderDetailActivity and routes
 * taps on the logistics row to the activity's onClick method. The constructor looks up each view
 * by resource id in the given root view and assigns it to the matching field. unbind later clears
 * those fields and removes the click listener. The two calls must happen once each and in that
 * order, because unbind throws if the bindings are already cleared.
 */
package com.app.duolabox.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.GoodsLayout;
import com.app.duolabox.widget.SuperButton;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after
   * mLlLogistics itself has been set to null.
   */
  private View viewLlLogistics;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tvOtherInfo, "field 'mTvOtherInfo'", TextView.class);
    target.mTvLogisticsTitle = Utils.findRequiredViewAsType(source, R.id.tvLogisticsTitle, "field 'mTvLogisticsTitle'", TextView.class);
    target.mTvLogisticsDate = Utils.findRequiredViewAsType(source, R.id.tvLogisticsDate, "field 'mTvLogisticsDate'", TextView.class);
    // The logistics row is looked up once as a plain View and then cast and stored, because it is
    // both a field and a click source; a missing view or a wrong type fails here at bind time,
    // with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.llLogistics, "field 'mLlLogistics' and method 'onClick'");
    target.mLlLogistics = Utils.castView(view, R.id.llLogistics, "field 'mLlLogistics'", LinearLayout.class);
    viewLlLogistics = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been released, so rapid taps on the row reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'mTvReceiverName'", TextView.class);
    target.mTvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddress, "field 'mTvReceiverAddress'", TextView.class);
    target.mGlGoods = Utils.findRequiredViewAsType(source, R.id.glGoods, "field 'mGlGoods'", GoodsLayout.class);
    target.mRvOrderInfo = Utils.findRequiredViewAsType(source, R.id.mRvOrderInfo, "field 'mRvOrderInfo'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayoutCompat.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'mTvOrderPrice'", TextView.class);
    target.mLlOrderPrice = Utils.findRequiredViewAsType(source, R.id.llOrderPrice, "field 'mLlOrderPrice'", LinearLayout.class);
    target.mSbOne = Utils.findRequiredViewAsType(source, R.id.sbOne, "field 'mSbOne'", SuperButton.class);
    target.mSbTwo = Utils.findRequiredViewAsType(source, R.id.sbTwo, "field 'mSbTwo'", SuperButton.class);
    target.mSbThree = Utils.findRequiredViewAsType(source, R.id.sbThree, "field 'mSbThree'", SuperButton.class);
    target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.llBottomButton, "field 'mLlBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The field is copied to a local first, so the check and the clearing below use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderStatus = null;
    target.mTvOtherInfo = null;
    target.mTvLogisticsTitle = null;
    target.mTvLogisticsDate = null;
    target.mLlLogistics = null;
    target.mTvReceiverName = null;
    target.mTvReceiverAddress = null;
    target.mGlGoods = null;
    target.mRvOrderInfo = null;
    target.mLlContent = null;
    target.mTvOrderPrice = null;
    target.mLlOrderPrice = null;
    target.mSbOne = null;
    target.mSbTwo = null;
    target.mSbThree = null;
    target.mLlBottomButton = null;

    // Removing the listener stops the row from holding the activity through the anonymous listener
    // once the screen is torn down.
    viewLlLogistics.setOnClickListener(null);
    viewLlLogistics = null;
  }
}
