/*
 * Wires AddAddressActivity's fields to their views in the layout and routes clicks on five of them
 * to the activity's onClick. The constructor fails if any required id is missing or has the wrong
 * type. unbind reverses both steps and may run only once.
 */
package com.app.duolabox.ui.address;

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
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * Each of these fields keeps one of the five clickable views, so unbind can remove its
     * listener after the activity's own field is cleared.
     */
    private View view2131230945;

    private View view2131231118;

    private View view2131231311;

    private View view2131230814;

    private View view2131230818;

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", CustomTitleLayout.class);
        target.mAdrEditReceiverEt = Utils.findRequiredViewAsType(source, R.id.adr_edit_receiver_et, "field 'mAdrEditReceiverEt'", EditText.class);
        // Clickable views are found once and kept in view, then cast for the field, so the same
        // instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.clean_image, "field 'mCleanImage' and method 'onClick'");
        target.mCleanImage = Utils.castView(view, R.id.clean_image, "field 'mCleanImage'", ImageView.class);
        view2131230945 = view;
        // The listener forwards the view to the activity's shared onClick, which switches on the
        // view id. DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone, "field 'mImgPhone' and method 'onClick'");
        target.mImgPhone = Utils.castView(view, R.id.img_phone, "field 'mImgPhone'", ImageView.class);
        view2131231118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAdrEditMobileEt = Utils.findRequiredViewAsType(source, R.id.adr_edit_mobile_et, "field 'mAdrEditMobileEt'", EditText.class);
        target.mAdrEditRegion = Utils.findRequiredViewAsType(source, R.id.adr_edit_region, "field 'mAdrEditRegion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_selectcity, "field 'mLlSelectcity' and method 'onClick'");
        target.mLlSelectcity = Utils.castView(view, R.id.ll_selectcity, "field 'mLlSelectcity'", LinearLayout.class);
        view2131231311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.adr_edit_default_cb, "field 'mAdrEditDefaultCb' and method 'onClick'");
        target.mAdrEditDefaultCb = Utils.castView(view, R.id.adr_edit_default_cb, "field 'mAdrEditDefaultCb'", ImageView.class);
        view2131230814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.adr_edit_save, "field 'mAdrEditSave' and method 'onClick'");
        target.mAdrEditSave = Utils.castView(view, R.id.adr_edit_save, "field 'mAdrEditSave'", SuperButton.class);
        view2131230818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mAdraddLl has no listener, so it needs only the field assignment.
        target.mAdraddLl = Utils.findRequiredViewAsType(source, R.id.adr_add_ll, "field 'mAdraddLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw rather than repeat the cleanup.
        this.target = null;

        target.mTitle = null;
        target.mAdrEditReceiverEt = null;
        target.mCleanImage = null;
        target.mImgPhone = null;
        target.mAdrEditMobileEt = null;
        target.mAdrEditRegion = null;
        target.mLlSelectcity = null;
        target.mEtDetail = null;
        target.mAdrEditDefaultCb = null;
        target.mAdrEditSave = null;
        target.mAdraddLl = null;

        // The listeners hold the activity as target, so they are removed here so these views stop
        // referencing it after unbind.
        view2131230945.setOnClickListener(null);
        view2131230945 = null;
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231311.setOnClickListener(null);
        view2131231311 = null;
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131230818.setOnClickListener(null);
        view2131230818 = null;
    }
}
