// Stand-in for UnionPay's UPPayAssistEx (com.unionpay, vendor SDK, not served): only the members this app calls,
// plus the test hook setNextResult. UnionPay cannot be had, so nothing is ever paid by default.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Starts a UnionPay payment. This stand-in has no payment plugin: the activity gets its result at
 * once (request code 10, RESULT_OK, extra "pay_result" = "cancel"), unless a test has set another
 * pay_result ("success" or "fail") with setNextResult.
 */
public final class UPPayAssistEx {
    /** Request code the payment result comes back with. */
    private static final int REQUEST_CODE = 10;

    private static String sNextResult;

    private UPPayAssistEx() {
    }

    /** Test hook: the next startPay call reports this pay_result ("success", "fail" or "cancel"). */
    public static void setNextResult(String payResult) {
        sNextResult = payResult;
    }

    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        final String payResult = sNextResult != null ? sNextResult : "cancel";
        sNextResult = null;
        if (!(context instanceof Activity)) {
            Log.w("UPPayAssistEx", "startPay needs an Activity to return the result to");
            return;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", payResult);
        // The result arrives while the activity stays resumed, without the pause and onResume that
        // come around a real payment activity's result.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                Log.w("UPPayAssistEx", "cannot deliver the payment result", e);
            }
        });
    }
}
