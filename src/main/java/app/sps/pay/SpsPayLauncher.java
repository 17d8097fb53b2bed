/*
 * Launches an external wallet app to pay a transaction and reports the outcome through a
 * PayCallback. pay stores the transaction number and callback in static fields. It then either
 * registers a broadcast receiver and starts the wallet's main activity, or posts a message to the
 * handler when the wallet is missing or the launch fails. The handler answers message 201 with a
 * direct callback carrying the message's string. It turns messages 200 and 202 into a TipPopup
 * whose buttons report 0001 or 0002. Because the fields are static, a later pay call replaces the
 * number and callback that earlier results report through.
 */
package app.sps.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.sps.pay.popup.TipPopup;
import app.sps.pay.util.BrowserUtils;
import app.sps.pay.util.PackageUtils;

import com.sand.sandbao.spsdock.broadcast.SpsPayBroadcastReceiver;

public class SpsPayLauncher {
    private static final String TAG = "f";
    public static String transactionNo;
    public static PayCallback callback;

    SpsPayBroadcastReceiver receiver;
    /**
     * Set by pay just before it posts 200 or 202; the handler shows it as the popup's message
     * text.
     */
    private String errorMessage;
    private Context context;

    public SpsPayLauncher(Context context) {
        this.context = context;
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this launcher, and messages are handled there.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String msgData;
            Context tipContext;
            String message;
            int tipType;
            TipPopup.ButtonInitializer buttonInitializer;
            switch (msg.what){
                case 201:
                    // 结果由消息携带，直接回传给调用方
                    msgData = (String) msg.obj;
                    // Relies on pay having stored callback and transactionNo before a 201 message
                    // arrives.
                    callback.onResult(transactionNo, msgData);
                    return;
                // Single-button tip: TipPopup category 1 hides cancel and passes null for it, so
                // only commit is bound, and it reports 0001.
                case 200:
                    tipContext = context;
                    message = errorMessage;
                    tipType = 1;
                    buttonInitializer = new TipPopup.ButtonInitializer() {
                        @Override public void bindButtons(TextView cancelBt, TextView commitBt) {
                            commitBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipPopup.dismissPopup(context);
                                    callback.onResult(transactionNo, "0001");
                                }
                            });
                        }
                    };
                    break;
                // Two-button tip: both buttons report 0002, and only commit also opens the wallet
                // download page in a browser.
                case 202:
                    tipContext = context;
                    message = errorMessage;
                    tipType = 2;
                    buttonInitializer = new TipPopup.ButtonInitializer() {
                        @Override public void bindButtons(TextView cancelBt, TextView commitBt) {
                            cancelBt.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    TipPopup.dismissPopup(context);
                                    callback.onResult(transactionNo, "0002");
                                }
                            });

                            commitBt.setText("确定");
                            commitBt.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    TipPopup.dismissPopup(context);
                                    callback.onResult(transactionNo, "0002");

                                    String url = "https://download.example/extension/download.html";
                                    BrowserUtils.openUrl(context, url);
                                }
                            });
                        }
                    };
                    break;
                // Unknown codes return without showing any popup.
                default:
                    return;
            }
            // Reached only from cases 200 and 202, which are the only paths that set all four
            // locals.
            TipPopup.showTip(tipContext, null, message, tipType, buttonInitializer);
        }
    };

    /**
     * The launcher's Context must be an Activity for the error popups to appear, because TipPopup
     * casts it and skips finishing activities.
     */
    public void pay(String transactionNo, PayCallback callback_){
        Log.d(TAG,"callSps———> " + transactionNo);
        SpsPayLauncher.transactionNo = transactionNo;
        SpsPayLauncher.callback = callback_;

        // The wallet package is checked first; if it is not installed, 202 is posted with an
        // install prompt and nothing is registered or launched.
        if (PackageUtils.isAppInstalled(context, "com.sand.sandbao")){
            try{
                //1.注册接收消息广播
                IntentFilter intentFilter =new IntentFilter();
                intentFilter.addAction("com.sand.sandbao.sps.broadcast");
                receiver = new SpsPayBroadcastReceiver();
                context.registerReceiver(receiver, intentFilter);
                Log.d(TAG,"registerReceiver:com.sand.sandbao.sps.broadcast");

                // 2.准备数据并启动支付应用
                Intent intent = new Intent("com.sand.sandbao.sps.action");
                // Tells the wallet which broadcast action and package to reply to, matching the
                // filter registered above, and passes the transaction number under tn.
                intent.putExtra("action", "com.sand.sandbao.sps.broadcast");
                intent.putExtra("package", context.getPackageName());
                intent.putExtra("tn", transactionNo);
                intent.setComponent(new ComponentName("com.sand.sandbao","com.sand.sandbao.MainActivity"));
                context.startActivity(intent);

            }catch (Exception e){
                // Any failure while registering or starting the activity, such as no matching
                // activity, posts 200 for a single-button tip.
                errorMessage = "未检测到安全支付组件";
                handler.sendEmptyMessage(200);
                return;
            }
        }else{
            errorMessage = "未安装示例钱包，现在是否安装示例钱包";
            handler.sendEmptyMessage(202);
        }
    }
}
