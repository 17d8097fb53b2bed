/*
 * Shows the home screen as a web page in an AgentWeb view and connects that page to native code.
 * initWidgets builds the view, loads the home URL, applies the settings and registers this
 * fragment as the "android" object, so the page can call the @JavascriptInterface methods. Through
 * these methods the page plays sounds, opens native screens, reads the token or client id, and
 * starts purchases through BuyPresenter, whose result comes back in showBuyInfo. Answers reach the
 * page through evaluateJavascript on the UI thread. RxBus login, logout and refresh events,
 * pull-to-refresh, and a repeat tap on the home tab all reload the page.
 */
package com.app.duolabox.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.app.App;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.BlindDetailBean;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.HomeGoodBean;
import com.app.duolabox.bean.HomePayCashResultBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.UsableBoxActivity;
import com.app.duolabox.ui.main.nav.Refreshable;
import com.app.duolabox.ui.main.presenter.BuyPresenter;
import com.app.duolabox.ui.main.view.BuyView;
import com.app.duolabox.ui.transaction.TransactionActivity;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;

public class HomeFragment extends BaseFragment<BuyPresenter> implements BuyView, Refreshable {

    /**
     * Each sound effect has its own player, kept so the old instance can be stopped and released
     * before the next play; the two sounds can overlap.
     */
    private MediaPlayer audioPlayer1;
    private MediaPlayer audioPlayer2;
    /**
     * Created in initWidgets and null before that, so code that can run earlier, such as the
     * refreshHome event, has to check it.
     */
    private AgentWeb agentWeb;
    /**
     * This field and mRefreshLayout are assigned by HomeFragment_ViewBinding and set back to null
     * on unbind.
     */
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
    @Override
    public void initData() {

    }

    private void configureWebSettings() {
        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        settings.setJavaScriptEnabled(true); // 确保JavaScript启用
        settings.setSupportZoom(true); // 是否可以缩放，默认true
        settings.setUseWideViewPort(true); // 是否使用wide viewport
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true); // 开启DOM存储功能
        settings.setAppCacheEnabled(true); // 开启应用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JavaScript打开窗口
        // 添加JavaScriptInterface，注意确保方法名与JavaScript调用一致
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(this, "android");
    }
    @Override
    public void initWidgets() {
        // The web view fills mFlContent (-1 is MATCH_PARENT for both sides), and loading starts
        // from AppUrls.webBaseUrl() plus "home".
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlContent, new ViewGroup.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .go(AppUrls.webBaseUrl() + "home");
        configureWebSettings();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes at once, before the reload is issued, so it does not wait for
                // the page to load.
                mRefreshLayout.finishRefresh();
                agentWeb.getUrlLoader().reload();
            }
        });
    }
    @Override
    protected Disposable createDisposable() {
        // Handles every EventMessage posted to the RxBus by its action string. The error consumer
        // is empty, so an error ends the subscription without a crash or a log entry.
        return RxBus.getInstance().toObservable(EventMessage.class).subscribe(event -> {
            // 处理事件
            switch (event.getAction()) {
                case "duoLaBox.logout":
                   if (null==getActivity()){return;}
                    // WebView calls belong on the UI thread, so an empty token is posted to the
                    // page's toWebToken there, while the reload below is issued straight away on
                    // the event's thread.
                    getActivity().runOnUiThread(() -> {
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("toWebToken('')", value -> {
                        });
                    });
                    agentWeb.getUrlLoader().reload();
                    break;
                case "duoLaBox.login":
                    // Sends the stored access token with the same toWebToken call that getToken
                    // makes, then reloads the page.
                    String token = PrefUtils.getAccessToken();
                    Log.e("web_method", "getToken===========");
                    if (null==getActivity()){return;}
                    getActivity().runOnUiThread(() -> {
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("toWebToken('" + token + "')", value -> {
                        });
                    });
                    agentWeb.getUrlLoader().reload();
                    break;
                case "duoLaBox.refreshHome":
                    // The web view may not exist yet; in that case the event is dropped.
                    if (agentWeb == null) {
                        return;
                    }
                    agentWeb.getUrlLoader().reload();
                    break;
                default:
                    break;
            }
        }, throwable -> {
            // 忽略错误
        });

    }

    /**
     * 再次点击首页导航：重新加载页面
     */
    @Override
    public void onNavChanged() {
        agentWeb.getUrlLoader().reload();
    }

    @Override
    public BuyPresenter createPresenter() {
        return new BuyPresenter();
    }

    //web端调用此方法播放音效1
    @JavascriptInterface
    public void audio1Play() {
        // 播放音频的方法实现
        Log.e("web_method", "audio1Play===========");
        playAudio1();
    }
    @JavascriptInterface
    public void audio2Play() {
        // 播放音频的方法实现
        playAudio2();
    }
    @Override
    public void showBuyInfo(BuyInfoBean data) {
        // Called by BuyPresenter after createOrder succeeds; a null result opens nothing.
        if (data==null){return;}
        ActivityNavigator.openCashier(context, data);
    }
    //跳转至账单
    @JavascriptInterface
    public void duola() {
        Log.e("web_method", "duola===========");
        ActivityNavigator.openBill(context,101);
    }
//跳转至交易页面
    @JavascriptInterface
    public void entryTicket() {
        Log.e("web_method", "entryTicket===========");
        startActivity(new Intent(context, TransactionActivity.class));
    }
//web向原生获取客户端信息
    @JavascriptInterface
    public void getClientInfo() {
        // Bridge calls run off the UI thread, so the uuid is sent back by posting a call to the
        // page's toWebClientInfo rather than returned.
        String uuid = PrefUtils.getUuid();
        Log.e("web_method", "getClientInfo===========" + uuid);
        if (null==getActivity()){return;}
        getActivity().runOnUiThread(() -> {
            agentWeb.getWebCreator().getWebView().evaluateJavascript("toWebClientInfo('" + uuid + "')", value -> {
            });
        });
    }
    @JavascriptInterface
    public void getToken() {
        // Works like getClientInfo, but passes the access token through toWebToken.
        String token = PrefUtils.getAccessToken();
        Log.e("web_method", "getToken===========");
        if (null==getActivity()){return;}
        getActivity().runOnUiThread(() -> {
            agentWeb.getWebCreator().getWebView().evaluateJavascript("toWebToken('" + token + "')", value -> {
            });
        });
    }
//token失效时web端调用此方法，清除登录状态并退出登录
    @JavascriptInterface
    public void invalidToken() {
        Log.e("web_method", "invalidToken===========");
        // 处理无效token逻辑
        PrefUtils.clearSession();
        AppEvents.logout();
    }

    /**
     * Releases any player still held and then creates a fresh one from R.raw.el, so a repeated
     * call restarts the sound and does not stack players.
     */
    public void playAudio1() {
        if (audioPlayer1 != null) {
            audioPlayer1.stop(); // 停止当前播放
            audioPlayer1.release(); // 释放资源
            audioPlayer1 = null;
        }
        // 从res/raw目录加载音频文件
        audioPlayer1 = MediaPlayer.create(context, R.raw.el);
        audioPlayer1.setLooping(false); // 不循环播放
        audioPlayer1.start(); // 开始播放
    }

    /**
     * Does the same as playAudio1, using R.raw.el2 and its own player.
     */
    public void playAudio2() {
        if (audioPlayer2 != null) {
            audioPlayer2.stop(); // 停止当前播放
            audioPlayer2.release(); // 释放资源
            audioPlayer2 = null;
        }
        // 从res/raw目录加载音频文件
        audioPlayer2 = MediaPlayer.create(context, R.raw.el2);
        audioPlayer2.setLooping(false); // 不循环播放
        audioPlayer2.start(); // 开始播放
    }
//“我的物品”被点击 web端调用此方法进入APP内页
    @JavascriptInterface
    public void myGood() {
        startActivity(new Intent(context, BoxGoodsActivity.class));
    }
//web端发起支付，创建订单
    @JavascriptInterface
    public void payCash(String data) {
        // Parses the page's JSON on the UI thread, multiplies the unit price and unit bond by num,
        // and asks BuyPresenter to create the order. A parse error, or a missing price, num, bond
        // or type, throws inside the try and is only logged, so no order is created.
        Log.e("web_method", "payCash=" + data);

        if (null==getActivity()){return;}
        getActivity().runOnUiThread(() -> {
            try {
                HomePayCashResultBean bean = new Gson().fromJson(data, HomePayCashResultBean.class);
                if (bean != null) {
                    // 单价乘以数量
                    BigDecimal totalPrice = bean.getPrice().multiply(bean.getNum());
                    // Example: price 9.90, duolaBond 5 and num 2 give totalPrice 19.80 and
                    // totalDuolaBond 10; num itself is passed on as the quantity.
                    BigDecimal totalDuolaBond = bean.getDuolaBond().multiply(bean.getNum());
                    Log.e("fdfdsfsdf",totalDuolaBond.toPlainString());

                    // A type of exactly "duola" gives pay type "3"; any other value gives "1".
                    String payType = bean.getType().equals("duola") ? "3" : "1";
                    ((BuyPresenter) presenter).createOrder(bean.getBlindboxId(),bean.getNum(), totalPrice,totalDuolaBond, payType);
                }
            } catch (Exception e) {
                Log.e("web_method", "invalid json");
            }
        });
    }
//盲盒详情被点击
    @JavascriptInterface
    public void toBlindDetail(String data) {
        // Opens the detail as a web page titled with the bean's title. For blindboxId 42, the URL
        // is the web base URL followed by blindDetail?blindboxId=42.
        Log.e("web_method", "toBlindDetail===========" + data);

        if (null==getActivity()){return;}
        getActivity().runOnUiThread(() -> {
            try {
                BlindDetailBean bean = new Gson().fromJson(data, BlindDetailBean.class);
                if (bean != null) {
                    // 打开盲盒详情网页
                    ActivityNavigator.openWeb(context,AppUrls.webBaseUrl()+"blindDetail?blindboxId="+bean.getBlindboxId(),bean.getTitle());
                }
            } catch (Exception e) {
                Log.e("web_method", "invalid json");
            }
        });   }
//商品详情被点击
    @JavascriptInterface
    public void toGoodDetail(String data) {
        // Goods open a native screen by goodsId, where blind boxes open a web page; JSON that
        // cannot be parsed is only logged.
        Log.e("web_method", "toGoodDetail===========" + data);

        if (null==getActivity()){return;}
        getActivity().runOnUiThread(() -> {
            try {
                HomeGoodBean bean = new Gson().fromJson(data, HomeGoodBean.class);
                if (bean != null) {
                    // 跳转至原生商品详情
                    ActivityNavigator.openGoodsDetailHideBuy(context,bean.getGoodsId());
                }
            } catch (Exception e) {
                Log.e("web_method", "invalid json");
            }
        });
    }
    @JavascriptInterface
    public void toLogin() {
        Log.e("web_method", "toLogin===========");
        // Called on the JavaBridge thread; the dialog must be built on the UI thread.
        if (null==getActivity()){return;}
        getActivity().runOnUiThread(() -> {
            // The confirm button opens the login method picker and both buttons dismiss the
            // dialog.
            DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context) ;
            builder.setMessage("请登录");
            builder.setListener(new DoubleButtonDialog.Listener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // 选择登录方式
                    ActivityNavigator.openSelectLoginMethod(App.getContext());
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            DoubleButtonDialog dialog = builder.build();
            dialog.show();
        });
    }
    @JavascriptInterface
    public void toNewPeople(){
        ActivityNavigator.openWelfare(context);
    }
    //打开可用盲盒页面
    @JavascriptInterface
    public void usableBlind() {
        Log.e("web_method", "usableBlind===========");
        startActivity(new Intent(context, UsableBoxActivity.class));
    }

}
