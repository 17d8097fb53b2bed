/*
 * Opens the order detail using the trade number of the order held by the PaySuccessActivity it was
 * built with.
 */
package com.app.duolabox.ui.pay;

import android.view.View;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.navigation.ActivityNavigator;

class ViewOrderClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    ViewOrderClickListener(PaySuccessActivity a) {
        this.activity = a;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        ActivityNavigator.openOrderDetail(activity.context, activity.buyInfo.getBusinessTradeNo());
    }
}
