/*
 * Runs checkout for one order. It reads the order from the intent, lists its payment methods,
 * shows a thirty-minute countdown and starts payment for the selected method when the pay button
 * is tapped. Balance methods ask for a pay password and go through the presenter. App payments go
 * through the presenter and then PayManager or an external cashier. Results return through
 * presenter callbacks, PayManager callbacks, onActivityResult, the SandPay callback and
 * onNewIntent, and each success path shown ends in onPaySuccess.
 */
package com.app.duolabox.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.AliPayBean;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.WxPayBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.dialog.PayPasswordDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.pay.PayManager;
import com.app.duolabox.callback.ActionCallback;
import com.app.duolabox.pay.entity.WxPayEntity;
import com.app.duolabox.ui.pay.adapter.PayMethodAdapter;
import com.app.duolabox.ui.pay.presenter.PayPresenter;
import com.app.duolabox.ui.pay.view.PayView;
import com.app.duolabox.util.ClipboardUtils;
import com.app.duolabox.util.DateUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.wechat.WeChatManager;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.payPassword.PayPassView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import app.sps.pay.PayCallback;
import app.sps.pay.SpsPayLauncher;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Serves as both the presenter's PayView and PayManager's ActionCallback, so both report results
 * to methods of this activity.
 */
public class CashierActivity extends BaseActivity<PayPresenter> implements PayView, ActionCallback {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pay_count_down)
    TextView mTvPayCountDown;
    @BindView(R.id.rv_pay_method)
    RecyclerView mRvPayMethod;
    @BindView(R.id.sb_pay)
    SuperButton mSbPay;
    private PayMethodAdapter payMethodAdapter;
    /**
     * 支付倒计时
     */
    private long countDownMillis = 30 * 60 * 1000;
    private Disposable countDownDisposable; // 倒计时订阅


    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    /**
     * The order from the intent; onPaySuccess writes the chosen method into it before passing it
     * to the success screen.
     */
    private BuyInfoBean buyInfo;
    /**
     * Type of the selected method; stays null if no method is flagged as selected, and onClick
     * compares it against fixed type strings.
     */
    String payMethod;
    /**
     * Together with payMethodText, kept in step with payMethod by initData and the item click
     * handler.
     */
    private String productCode;
    private String payMethodText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // userInfo, which onClick checks for a pay password, is set only through onEventReceived.
        presenter.subscribeEvents();
        buyInfo = getIntent().getParcelableExtra("order");
        if (buyInfo != null) {
            // Takes the first method flagged as selected; if none is flagged, the three fields
            // stay null and the button keeps its layout text.
            for (BuyInfoBean.MethodsBean methodsBean : buyInfo.getMethods()) {
                if (methodsBean.isSelected()) {
                    payMethod = methodsBean.getType();
                    productCode = methodsBean.getProductCode();
                    payMethodText = methodsBean.getTitle();
                    mSbPay.setText(methodsBean.getButtonText());
                    break;
                }
            }
        }
        mTvPrice.setText(buyInfo.getTotalriceHtmlText());

        payMethodAdapter = new PayMethodAdapter();
        payMethodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BuyInfoBean.MethodsBean item = payMethodAdapter.getItem(position);
                // Tapping the row that is already selected does nothing; otherwise the fields and
                // button text follow the new row and the adapter moves the highlight.
                if (!item.isSelected()) {
                    payMethod = item.getType();
                    productCode = item.getProductCode();
                    payMethodText = item.getTitle();
                    mSbPay.setText(item.getButtonText());
                    payMethodAdapter.setSelectedPosition(position);
                }
            }
        });
        payMethodAdapter.setNewInstance(buyInfo.getMethods());
        mRvPayMethod.setAdapter(payMethodAdapter);
        mRvPayMethod.setLayoutManager(new LinearLayoutManager(this));
        startCountDown();
    }

    @SingleClick
    @OnClick({R.id.sb_pay})
    public void onClick(View view) {
        Log.d("TAG", "mPayMethod=" + payMethod);
        // The two balance methods need a pay password; without one the user is sent to set it and
        // nothing is paid.
        if (payMethod.equals("DUOLA_TREASURE") || payMethod.equals("DUOLA_BOND")) {
            // 1 表示已设置支付密码
            if (userInfo.getHasPayPassword() == 1) {
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                payPasswordDialog.getPayPassView()
                        .setPayClickListener(new PayPassView.OnPayClickListener() {
                            @Override
                            public void onPasswordComplete(String password) {
                                if (payMethod.equals("DUOLA_TREASURE")) {
                                    payTreasure(password);
                                } else if (payMethod.equals("DUOLA_BOND")) {
                                    payBond(password);
                                }
                                payPasswordDialog.dismiss();
                            }

                            @Override
                            public void onPasswordStart() {

                            }

                            @Override
                            public void onPasswordDismissed() {
                                payPasswordDialog.dismiss();
                            }
                        });
            } else {
                ToastUtils.showShortToast("您还未设置支付密码，请先设置支付密码");
                // Passes the stored mobile number and 3, then returns without paying.
                ActivityNavigator.openSafeCheck(context, PrefUtils.getMobile(), 3);
                return;
            }
        } else if ("ALIPAY_APP".equals(payMethod)) {
            Log.d("TAG", "mPayMethod=支付宝支付");
            // Only asks the presenter; launching a payment app happens in the PayView callbacks
            // that receive the pay parameters.
            presenter.aliPay(buyInfo.getAmount(), buyInfo.getBusinessId(), buyInfo.getBusinessType(), payMethod);
        } else if ("WECHAT_APP".equals(payMethod)) {
            presenter.wxPay(buyInfo.getAmount(), buyInfo.getBusinessId(), buyInfo.getBusinessType(), payMethod);
        } else if ("SANDPAY".equals(payMethod)) {
            WeChatManager.getInstance().bindActivity(this);
            presenter.sandPay(buyInfo.getAmount(), buyInfo.getBusinessId(), buyInfo.getBusinessType(), payMethod, productCode);
        }
    }

    /**
     * Business type 1 pays an order by its trade number, and 100 pays a business item by its id
     * converted to a string. Any other type sends nothing.
     */
    final void payTreasure(String tradPwd) {
        if (buyInfo.getBusinessType() == 1) {
            presenter.payOrderWithTreasure(buyInfo.getBusinessTradeNo(), tradPwd);
        } else if (buyInfo.getBusinessType() == 100) {
            presenter.payBusinessWithTreasure(buyInfo.getBusinessId() + "", tradPwd);
        }
    }

    /**
     * Same routing for the bond balance, with types 2 and 101.
     */
    final void payBond(String tradPwd) {
        if (buyInfo.getBusinessType() == 2) {
            presenter.payOrderWithBond(buyInfo.getBusinessTradeNo(), tradPwd);
        } else if (buyInfo.getBusinessType() == 101) {
            presenter.payBusinessWithBond(buyInfo.getBusinessId() + "", tradPwd);
        }
    }

    @Override
    public void onAliPayCreated(AliPayBean value) {
        if (value != null) {
            PayUtil.CashierPay(this, value.getPayParams());
        }
    }

    @Override
    public void onAliPaySuccess(AliPayBean value) {
        // Configures the shared PayManager for Alipay, registers this activity as callback and
        // starts; outcomes arrive in onError, onCancel or onSuccess.
        if (value != null) {
            PayManager pay = PayManager.getInstance();
            pay.useAliPay(this, value.getPayParams());
            pay.setCallback(this);
            pay.pay();
        }
    }

    @Override
    public void onWxPayParams(WxPayBean value) {
        // Same sequence for WeChat Pay, using the entity inside the response.
        if (value != null) {
            WxPayEntity wxPayEntity = value.getWxPayEntity();
            PayManager pay = PayManager.getInstance();
            pay.useWxPay(wxPayEntity);
            pay.setCallback(this);
            pay.pay();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.showShortToast("支付失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortToast("支付取消");
    }

    @Override
    public void onSuccess() {
        onPaySuccess();
    }


    @Override
    public void onPaySuccess() {
        AppEvents.refreshOrder();
        AppEvents.refreshUserInfo();
        AppEvents.refreshHome();
        buyInfo.setPayMethod(payMethod);
        buyInfo.setProductCode(productCode);
        buyInfo.setPayMethodText(payMethodText);
        ActivityNavigator.openPaySuccess(context, buyInfo);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "requestCode:" + requestCode);
        // A missing intent or any result other than RESULT_OK is dropped, so a cancelled activity
        // shows no message.
        if (data == null) {
            return;
        }
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // UnionPay result. success, fail and cancel are matched ignoring case; any other
            // non-null value shows nothing, and null shows an error toast.
            case 10:
                /*处理银联返回值*/
                final Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                final String result = bundle.getString("pay_result");
                Log.i("DUO_LA_CASHIER", "result:" + result);
                if (result != null) {
                    if (result.equalsIgnoreCase("success")) {
                        onPaySuccess();
                    } else if (result.equalsIgnoreCase("fail")) {
                        showToast("支付失败");
                    } else if (result.equalsIgnoreCase("cancel")) {
                        showToast("用户取消支付");
                    }
                } else {
                    showToast("支付异常");
                }
                break;
            // The first non-empty field wins, in order: token id, trade number, SandPay token,
            // trade URL, return code. For example, an OrderInfo with both a token id and a trade
            // number only launches the mini program.
            case 100: {
                // 收银台返回的订单信息
                final OrderInfo orderInfo = ((OrderInfo) data.getSerializableExtra("orderInfo"));
                if (orderInfo == null) {
                    return;
                }

                if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                    launchWeChatMiniProgram(context, orderInfo);
                } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                    startUnionPay(context, orderInfo.getTradeNo());
                } else if (!TextUtils.isEmpty(orderInfo.getSandTn())) {
                    startSandPay(context, orderInfo.getSandTn());
                } else if (!TextUtils.isEmpty(orderInfo.getTradeUrl())) {
                    showCopiedDialog(context, orderInfo.getTradeUrl());
                } else if (!TextUtils.isEmpty(orderInfo.getDcpRetCode())) {
                    String retCode = orderInfo.getDcpRetCode();
                    String retMsg = orderInfo.getDcpRetMsg();
                    // Return code "0" counts as paid; any other non-empty code shows the failure
                    // toast.
                    if ("0".equals(retCode)) {
                        onPaySuccess();
                    } else {
                        showToast("支付失败");
                    }
                    Log.i("TAG", "Dcp retCode:" + retCode + " | retMsg:" + retMsg);
                }
            }
            break;
        }
    }

    /**
     * Copies the text first, then shows a message dialog whose single button only dismisses it.
     */
    public static void showCopiedDialog(Context context, String content) {
        ClipboardUtils.copyToClipboard(context, content);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("已复制到剪切板");
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void startUnionPay(Context context, String transactionNo) {
        // The UnionPay result comes back through onActivityResult under request code 10, where
        // pay_result is read.
        UPPayAssistEx.startPay(context, null, null, transactionNo, "00");
    }

    public static void launchWeChatMiniProgram(Context context, OrderInfo orderInfo) {
        // Registers an API client under the order's app id, then requests the mini program named
        // by getGhOriId.
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // No separator is inserted, so pathUrl must already end with the character before
        // token_id. For example, "pages/pay?" and token "abc" give "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Integer.parseInt throws NumberFormatException if the type text is not a whole number.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }

    private void startSandPay(Context context, String spsToken) {
        Log.i("DUO_LA_CASHIER", "sandTn:" + spsToken);
        SpsPayLauncher spsPayLauncher = new SpsPayLauncher(context);
        // Matches codes ignoring case. "0000" completes the payment, "0001" and "0002" show their
        // own messages, any other code shows failure and null shows an error message.
        spsPayLauncher.pay(spsToken, new PayCallback() {
            @Override
            public void onResult(String spsToken, String spsReturn) {
                Log.i("DUO_LA_CASHIER", "spsReturn:" + spsToken + "," + spsReturn);
                if (spsReturn != null) {
                    if (spsReturn.equalsIgnoreCase("0000")) {
                        onPaySuccess();
                    } else if (spsReturn.equalsIgnoreCase("0001")) {
                        showToast("用户取消支付");
                    } else if (spsReturn.equalsIgnoreCase("0002")) {
                        showToast("支付流程无法进行");
                    } else {
                        showToast("支付失败");
                    }
                } else {
                    showToast("支付异常");
                }
            }
        });
    }

    /**
     * 开始支付倒计时
     */
    private void startCountDown() {
        // Emits 1,800,000 / 1000 + 1 = 1801 ticks, 0 to 1800, one second apart with no initial
        // delay. Tick n shows 1,800,000 − n × 1000 ms, so tick 0 shows 30 minutes and tick 1800
        // shows zero.
        countDownDisposable = Observable.intervalRange(0, (countDownMillis / 1000) + 1, 0, 1, TimeUnit.SECONDS).subscribe(tick -> {
            // intervalRange emits on RxJava's computation scheduler, so label updates are posted
            // to the UI thread. Ticks that arrive once the activity is finishing are skipped.
            if (!isFinishing()) {
                runOnUiThread(() -> {
                    mTvPayCountDown.setText(DateUtils.formatDuration(countDownMillis - (tick * 1000)));
                    // On the last tick the zero time is replaced by the timeout text and the
                    // subscription is disposed.
                    if (tick == countDownMillis / 1000) {
                        mTvPayCountDown.setText("支付超时");
                        if (!countDownDisposable.isDisposed())
                            countDownDisposable.dispose();
                    }
                });
            }
        });
    }

    private UserInfo userInfo;

    @Override
    public void onEventReceived(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e("TAG", "payCode:" + payCode);
            if ("2".equals(payCode)) {
                onPaySuccess();
            } else {
                ToastUtils.showShortToast("支付失败");
            }

        }

    }

    @Override
    protected void onDestroy() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        PayManager.getInstance().release();
        super.onDestroy();
    }


}
