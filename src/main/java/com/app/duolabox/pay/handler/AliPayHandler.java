/*
 * Runs an Alipay app payment. pay calls the SDK's blocking payV2 on a new thread and posts the
 * returned map to a Handler on the main looper. That Handler turns resultStatus into one callback:
 * success, cancel or error. The Activity is held weakly so a payment in progress does not keep it
 * alive, and destroy drops the callback so a late result triggers nothing.
 */
package com.app.duolabox.pay.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.app.duolabox.callback.ActionCallback;
import com.app.duolabox.pay.entity.AliPayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayHandler implements PayHandler {
    /**
     * Message tag checked in handleMessage, so only messages posted by pay's worker thread are
     * treated as results.
     */
    private static final int SDK_PAY_FLAG = 17;

    private ActionCallback callback;
    private WeakReference<Activity> activityRef;
    private String orderInfo;

    /**
     * Bound to the main looper, so callbacks run on the UI thread even though the SDK result
     * arrives on the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what != SDK_PAY_FLAG){
                return;
            }
            if(msg.obj == null){
                return;
            }

            // The cast relies on pay having placed payV2's Map<String, String> in msg.obj.
            AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
            Log.d("TAG","result="+result.getResult());
            String resultStatus = result.getResultStatus();


            switch (resultStatus) {// 判断resultStatus 为9000则代表支付成功
                case "9000":
                    if(callback != null){
                        callback.onSuccess();
                    }

                    break;
                case "6001":
                    if(callback != null){
                        callback.onCancel();
                    }

                    break;
                // Any other status becomes onError carrying the result text.
                default:
                    Log.e("PayHandler", "支付错误信息=" + result.getResult());

                    if(callback != null){
                        callback.onError(new Throwable(result.getResult()));
                    }
                    break;
            }
        }
    };

    /**
     * 支付Handler
     * @param activity 当前调用支付的Activity
     * @param orderInfo 订单信息
     */
    public AliPayHandler(Activity activity, String orderInfo) {
        this.activityRef = new WeakReference<>(activity);
        this.orderInfo = orderInfo;
    }

    @Override
    public void pay() {
        // An empty order is only logged; the request still starts.
        if(orderInfo == null || orderInfo.length() == 0){
            Log.e("PayHandler", "支付宝支付 orderInfo is NULL");
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activityRef.get());
                Log.d("TAG","mOrderInfo="+orderInfo);
                // The second argument, true, asks the SDK to show its loading indicator while it
                // works.
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        this.callback = null;
        // Clears the weak reference; it does not stop a thread already inside payV2.
        this.activityRef.clear();
    }
}
