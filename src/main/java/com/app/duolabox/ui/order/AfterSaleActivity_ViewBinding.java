/*
 * Butter Knife binding for the after-sale form. The constructor looks up each required view in the
 * source view and stores it in the activity's field, and it keeps the three clickable views here
 * so unbind can take their listeners off. unbind clears the activity's fields and this object's
 * references, and calling it twice throws.
 */
package com.app.duolabox.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

/**
 * Binds the after-sale form and its three click targets (type row, reason row, submit), which all
 * go to the activity's onClick.
 */
public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  private View viewLlRefundType;
  private View viewLlRefundReason;
  private View viewSbSubmit;

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is missing from the
    // layout or the view has another type.
    target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
    target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
    target.mEtRefundDesc = Utils.findRequiredViewAsType(source, R.id.et_refund_desc, "field 'mEtRefundDesc'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    // The type row is only a click target, and the activity keeps no field for it; the reason row
    // below is the same.
    view = Utils.findRequiredView(source, R.id.ll_refund_type, "method 'onClick'");
    viewLlRefundType = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap
    // opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_reason, "method 'onClick'");
    viewLlRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_submit, "field 'mSbSubmit' and method 'onClick'");
    // The submit button is both a field and a click target, so the view found once is cast for the
    // field and also gets the listener.
    target.mSbSubmit = Utils.castView(view, R.id.sb_submit, "field 'mSbSubmit'", SuperButton.class);
    viewSbSubmit = view;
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
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTvRefundType = null;
    target.mTvRefundReason = null;
    target.mEtRefundDesc = null;
    target.mTvCount = null;
    target.mRvImage = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mSbSubmit = null;

    // Each listener holds the activity, so removing it keeps the views from holding the activity
    // after unbind.
    viewLlRefundType.setOnClickListener(null);
    viewLlRefundType = null;
    viewLlRefundReason.setOnClickListener(null);
    viewLlRefundReason = null;
    viewSbSubmit.setOnClickListener(null);
    viewSbSubmit = null;
  }
}
