// Stand-in for Sandpay cashier's PayUtil (com.pay.paytypelibrary, vendor SDK, not served): only the members this
// app calls, plus the test hook setNextResult. The real cashier cannot be had, so nothing is ever paid by default.
package com.pay.paytypelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

/**
 * Opens the Sandpay cashier. This stand-in has no cashier: it says so and hands the activity a
 * cancelled result (request code 100, RESULT_CANCELED, no data), unless a test has set one with
 * setNextResult.
 */
public final class PayUtil {
    /** Request code the cashier's result comes back with. */
    private static final int REQUEST_CODE = 100;

    private static OrderInfo sNextResult;

    private PayUtil() {
    }

    /** Test hook: the next CashierPay call returns this as RESULT_OK with extra "orderInfo". */
    public static void setNextResult(OrderInfo orderInfo) {
        sNextResult = orderInfo;
    }

    public static void CashierPay(final Activity activity, String payParams) {
        final OrderInfo result = sNextResult;
        sNextResult = null;
        final int resultCode;
        final Intent data;
        if (result != null) {
            resultCode = Activity.RESULT_OK;
            data = new Intent().putExtra("orderInfo", result);
        } else {
            resultCode = Activity.RESULT_CANCELED;
            data = null;
            Toast.makeText(activity, "杉德收银台在此版本中不可用", Toast.LENGTH_SHORT).show();
        }
        // The result comes on a later main-loop turn, while the activity stays resumed. A real
        // cashier's result arrives just before onResume.
        new Handler(Looper.getMainLooper()).post(() -> deliverResult(activity, resultCode, data));
    }

    /** Calls the activity's onActivityResult as if the cashier activity had finished. */
    private static void deliverResult(Activity activity, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, REQUEST_CODE, resultCode, data);
        } catch (ReflectiveOperationException e) {
            Log.w("PayUtil", "cannot deliver the cashier result", e);
        }
    }
}
