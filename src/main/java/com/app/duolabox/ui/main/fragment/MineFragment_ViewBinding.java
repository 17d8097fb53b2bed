/*
 * Wires the views of the MineFragment layout into the fragment's fields and sends clicks on many
 * of them to its single onClick(View) method, using ButterKnife's lookup helpers. The constructor
 * finds each id in the source view, casts it and stores it on the target. For clickable ids it
 * also keeps the view in a numbered field so the listener can be removed later. unbind() reverses
 * both steps and may run only once per binding. After it, the fragment's view fields are null and
 * no tracked view still calls into the fragment.
 */
package com.app.duolabox.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.AutoSmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and cleared by unbind(), which treats a
   * null here as a sign of a second call.
   */
  private MineFragment target;

  // Views holding click listeners, released again in unbind()
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;
  private View view15;
  private View view16;
  private View view18;
  private View view20;
  private View view24;
  private View view25;
  private View view26;
  private View view27;
  private View view28;

  /**
   * Must run on the main thread with a source view that contains every id below. findRequiredView,
   * findRequiredViewAsType and castView throw an IllegalStateException naming the quoted field or
   * method if an id is absent or has the wrong class. A layout edit that drops or retypes one of
   * these views therefore fails here rather than later.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable id: looked up, cast for the field, then copied
    // into its numbered field before the next lookup overwrites it.
    View view;
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // Clickable ids use findRequiredView plus castView rather than findRequiredViewAsType, because
    // the plain View reference is what gets kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_duo_la_coupon, "field 'mLlcDuoLaCoupon' and method 'onClick'");
    target.mLlcDuoLaCoupon = Utils.castView(view, R.id.ll_duo_la_coupon, "field 'mLlcDuoLaCoupon'", LinearLayoutCompat.class);
    view2 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, then passes the view to doClick. Every listener here forwards to the same
    // target.onClick, so the fragment must tell the sources apart by the clicked view, for example
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor parameter, not this.target, so nulling this.target in
        // unbind() does not stop this call; only removing the listener there does.
        target.onClick(v);
      }
    });
    // The nickname text is both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, like mRlTop and mIvAvatar above, so unbind() only nulls this
    // field. The same holds for mLlInviteCode, the count and title TextViews, mRefreshLayout,
    // mIvNotice and mIvCollection below.
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_duo_la_bao, "field 'mLlcDuoLaBao' and method 'onClick'");
    target.mLlcDuoLaBao = Utils.castView(view, R.id.ll_duo_la_bao, "field 'mLlcDuoLaBao'", LinearLayoutCompat.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'mTvOrderAll' and method 'onClick'");
    target.mTvOrderAll = Utils.castView(view, R.id.tv_order_all, "field 'mTvOrderAll'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait_pay, "field 'mLlOrderWaitPay' and method 'onClick'");
    target.mLlOrderWaitPay = Utils.castView(view, R.id.ll_order_wait_pay, "field 'mLlOrderWaitPay'", LinearLayoutCompat.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait_received, "field 'mLlOrderWaitReceived' and method 'onClick'");
    target.mLlOrderWaitReceived = Utils.castView(view, R.id.ll_order_wait_received, "field 'mLlOrderWaitReceived'", LinearLayoutCompat.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_return, "field 'mLlOrderReturn' and method 'onClick'");
    target.mLlOrderReturn = Utils.castView(view, R.id.ll_order_return, "field 'mLlOrderReturn'", LinearLayoutCompat.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'mLlMessage' and method 'onClick'");
    target.mLlMessage = Utils.castView(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'mLlDeliveryAddress' and method 'onClick'");
    target.mLlDeliveryAddress = Utils.castView(view, R.id.ll_delivery_address, "field 'mLlDeliveryAddress'", LinearLayout.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "field 'mLlFeedBack' and method 'onClick'");
    target.mLlFeedBack = Utils.castView(view, R.id.ll_feed_back, "field 'mLlFeedBack'", LinearLayout.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_setting, "field 'mLlAccountSetting' and method 'onClick'");
    target.mLlAccountSetting = Utils.castView(view, R.id.ll_account_setting, "field 'mLlAccountSetting'", LinearLayout.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'onClick'");
    target.mLlInvite = Utils.castView(view, R.id.ll_invite, "field 'mLlInvite'", LinearLayoutCompat.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'mLlCertification' and method 'onClick'");
    target.mLlCertification = Utils.castView(view, R.id.ll_certification, "field 'mLlCertification'", LinearLayout.class);
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'mLlInviteCode'", LinearLayoutCompat.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvGoodsCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_title, "field 'mTvGoodsCountTitle'", TextView.class);
    target.mTvDuoLaBao = Utils.findRequiredViewAsType(source, R.id.tv_duo_la_bao, "field 'mTvDuoLaBao'", TextView.class);
    target.mTvDuoLaBaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_duo_la_bao_title, "field 'mTvDuoLaBaoTitle'", TextView.class);
    target.mTvDuoLaCoupon = Utils.findRequiredViewAsType(source, R.id.tv_duo_la_coupon, "field 'mTvDuoLaCoupon'", TextView.class);
    target.mTvDuoLaCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_duo_la_coupon_title, "field 'mTvDuoLaCouponTitle'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvFansCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_fans_count_title, "field 'mTvFansCountTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'mLlMyCollection' and method 'onClick'");
    target.mLlMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'mLlMyCollection'", LinearLayout.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_invite_code, "field 'mIvHideInviteCode' and method 'onClick'");
    target.mIvHideInviteCode = Utils.castView(view, R.id.iv_hide_invite_code, "field 'mIvHideInviteCode'", ImageView.class);
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AutoSmartRefreshLayout.class);
    target.mIvNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    // From here on the ids are bound only for clicks and the fragment gets no field for them. The
    // numbered field is the only reference, so unbind() just removes the listener.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onClick'");
    view20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_ticket, "method 'onClick'");
    view24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
    view25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare, "method 'onClick'");
    view26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    view27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_invite_code, "method 'onClick'");
    view28 = view;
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
    // Copied to a local so the instance field can be nulled first while the fields below are still
    // cleared on the old target.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree while the fragment
    // instance lives on. Any fragment code that reads these fields after unbind() sees null.
    target.mRlTop = null;
    target.mIvAvatar = null;
    target.mLlcDuoLaCoupon = null;
    target.mTvNickname = null;
    target.mTvInviteCode = null;
    target.mLlcDuoLaBao = null;
    target.mTvOrderAll = null;
    target.mLlOrderWaitPay = null;
    target.mLlOrderWaitReceived = null;
    target.mLlOrderReturn = null;
    target.mLlMessage = null;
    target.mLlDeliveryAddress = null;
    target.mLlFeedBack = null;
    target.mLlAccountSetting = null;
    target.mLlInvite = null;
    target.mLlCertification = null;
    target.mLlInviteCode = null;
    target.mTvGoodsCount = null;
    target.mTvGoodsCountTitle = null;
    target.mTvDuoLaBao = null;
    target.mTvDuoLaBaoTitle = null;
    target.mTvDuoLaCoupon = null;
    target.mTvDuoLaCouponTitle = null;
    target.mTvFansCount = null;
    target.mTvFansCountTitle = null;
    target.mLlMyCollection = null;
    target.mIvHideInviteCode = null;
    target.mRefreshLayout = null;
    target.mIvNotice = null;
    target.mIvCollection = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener. Each numbered field is then nulled so this binding holds no views
    // either. A view given a listener in the constructor needs a matching pair of lines here, or
    // it keeps calling the fragment.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view18.setOnClickListener(null);
    view18 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view24.setOnClickListener(null);
    view24 = null;
    view25.setOnClickListener(null);
    view25 = null;
    view26.setOnClickListener(null);
    view26 = null;
    view27.setOnClickListener(null);
    view27 = null;
    view28.setOnClickListener(null);
    view28 = null;
  }
}
