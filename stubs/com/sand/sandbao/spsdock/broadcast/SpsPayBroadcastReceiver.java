// Stand-in for the Sandpay SPS dock's SpsPayBroadcastReceiver (com.sand.sandbao, vendor SDK, not served):
// only the members this app calls.
package com.sand.sandbao.spsdock.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sps.pay.PayCallback;
import app.sps.pay.SpsPayLauncher;

/**
 * Receives the Sandpay wallet's result broadcast ("com.sand.sandbao.sps.broadcast", registered by
 * SpsPayLauncher), unregisters itself and passes the result code to SpsPayLauncher's callback
 * ("0000" paid, "0001" cancelled, anything else failed). The code is read from the string extra
 * "resultCode"; a broadcast without it reports null, which the app treats as not paid.
 */
public class SpsPayBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_RESULT_CODE = "resultCode";

    @Override
    public void onReceive(Context context, Intent intent) {
        String resultCode = intent == null ? null : intent.getStringExtra(EXTRA_RESULT_CODE);
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException alreadyUnregistered) {
            // Only one result is expected per payment.
        }
        PayCallback callback = SpsPayLauncher.callback;
        if (callback != null) {
            callback.onResult(SpsPayLauncher.transactionNo, resultCode);
        }
    }
}
