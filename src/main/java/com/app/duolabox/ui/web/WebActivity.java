/*
 * Shows a web page from the "url" intent extra in an AgentWeb view under a title bar, and exposes
 * this activity to page scripts under the name "android". Script calls open other screens, play
 * one of two bundled sounds, or pass the uuid or access token back by calling page functions.
 * payCash builds an order that BuyPresenter submits, and a successful purchase returns through
 * onBuySuccess to open the cashier. A bus subscription reloads the page on the home refresh
 * action, and leaving some pages triggers a user info refresh.
 */
package com.app.duolabox.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.HomeGoodBean;
import com.app.duolabox.bean.HomePayCashResultBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.UsableBoxActivity;
import com.app.duolabox.ui.transaction.TransactionActivity;
import com.app.duolabox.ui.web.presenter.BuyPresenter;
import com.app.duolabox.ui.web.view.BuyInfoView;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.CustomTitleLayout;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;

public class WebActivity extends BaseActivity<BuyPresenter> implements BuyInfoView {


    @BindView(R.id.custom_title)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.fl_web)
    FrameLayout mFlWeb;

    /**
     * Created in initData; the script methods, the bus handler's reload and onBackPressed all
     * dereference it, so they rely on initData having run first.
     */
    private AgentWeb agentWeb;
    /**
     * Start address from the intent, also used as the origin for getToken and matched by substring
     * to choose the reload and refresh behaviour.
     */
    private String url;
    /**
     * Title from the intent; when it is empty, the page's own title is shown instead.
     */
    private String title;
    /**
     * Each sound has its own player, so replaying one does not cut off the other.
     */
    private MediaPlayer audio1Player;
    private MediaPlayer audio2Player;


    /**
     * Runs after go(url) has already started loading, and applies to that same WebView. The name
     * "android" is what page scripts call, as in android.payCash(json).
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebSettings() {
        WebSettings webSettings = agentWeb.getWebCreator().getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);   //打开javascript
        webSettings.setSupportZoom(true);    //按比例缩放显示
        webSettings.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        webSettings.setDomStorageEnabled(true); //启用或禁用DOM缓存
        webSettings.setAppCacheEnabled(true);  //启用或禁用缓存
        //增加h5页面打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(this, "android");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (StringUtils.allStringsNotEmpty(title)) {
            mTitleLayout.setTitle(title);
        }
        Log.d("TAG", "url=" + url);

        // -1 is MATCH_PARENT in both dimensions, so the web view fills mFlWeb.
        AgentWeb.CommonBuilder ct = AgentWeb.with(this)
                .setAgentWebParent(mFlWeb, new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.baseColor));


        ct.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String str) {
                // Tests the intent title field, not the received string, so a title given by the
                // intent is never replaced.
                if (StringUtils.isEmptyString(title)) {
                    mTitleLayout.setTitle(str);
                }
            }
        });

        // Loading starts here, before initWebSettings runs.
        agentWeb = ct.createAgentWeb().go(url);

        initWebSettings();


    }

    @Override
    protected Disposable createDisposable() {
        // Receives every EventMessage but acts only on the home refresh action; errors are
        // swallowed by the empty handler.
        return RxBus.getInstance().toObservable(EventMessage.class).subscribe(result -> {
            String action = result.getAction();
            switch (action) {
                case "duoLaBox.refreshHome":
                    if (agentWeb == null) return;
                    // Pages whose address contains "openBlind" are left as they are on a home
                    // refresh.
                    if (!url.contains("openBlind")) {

                        agentWeb.getUrlLoader().reload();
                    }
                    break;
            }
        }, throwable -> {

        });
    }

    //audio1Play
    @JavascriptInterface
    public void audio1Play() {
        // Runs on the WebView's script thread, not the UI thread, and calls the player directly.
        Log.e("web_method", "audio1Play===========");
        playAudio1();
    }

    //audio2Play
    @JavascriptInterface
    public void audio2Play() {
        playAudio2();

    }

    @Override
    public BuyPresenter createPresenter() {
        return new BuyPresenter();
    }

    @Override
    public void onBuySuccess(BuyInfoBean info) {
        // Called from BuyPresenter's success callback; a null response opens nothing.
        if (info == null) return;
        ActivityNavigator.openCashier(context, info);
    }

    //payCash
    @JavascriptInterface
    public void payCash(String jsonData) {
        Log.e("web_method", "payCash=" + jsonData);
        // Parsing and the order are posted to the UI thread because script calls arrive on another
        // thread. Any exception, including a missing price, num or type field, is caught and only
        // logged.
        runOnUiThread(() -> {
            try {
                //json解析
                HomePayCashResultBean data = new Gson().fromJson(jsonData, HomePayCashResultBean.class);
                if (data != null) {
                    // Totals are the unit values times num, for example price 9.90 with num 3
                    // gives 29.70, and the bond is scaled the same way.
                    BigDecimal price = data.getPrice().multiply(data.getNum());
                    BigDecimal duolaBond = data.getDuolaBond().multiply(data.getNum());
                    Log.e("fdfdsfsdf", duolaBond.toPlainString());
                    // Pay type is "1" unless type equals "duola", which gives "3".
                    String payType = "1";
                    if (data.getType().equals("duola")) {
                        payType = "3";
                    }
                    presenter.submitOrder(data.getBlindboxId(), data.getNum(), price, duolaBond, payType);
                }
            } catch (Exception e) {
                Log.e("web_method", "invalid json");
            }
        });

    }


    //entryTicket
    @JavascriptInterface
    public void entryTicket() {
        Log.e("web_method", "entryTicket===========");
        // Opens the screen without any extras.
        startActivity(new Intent(context, TransactionActivity.class));

    }

    //toNewPeople
    @JavascriptInterface
    public void toNewPeople() {
        ActivityNavigator.openNewUserCenter(context);
    }

    //usableBlind
    @JavascriptInterface
    public void usableBlind() {
        Log.e("web_method", "usableBlind===========");
        startActivity(new Intent(context, UsableBoxActivity.class));

    }

    //myGood
    @JavascriptInterface
    public void myGood() {
        startActivity(new Intent(context, BoxGoodsActivity.class));
    }


    //duola
    @JavascriptInterface
    public void duola() {
        Log.e("web_method", "duola===========");
        // 101 is passed through to openBill as it is.
        ActivityNavigator.openBill(context, 101);

    }

    //toGoodDetail
    @JavascriptInterface
    public void toGoodDetail(String jsonData) {
        Log.e("web_method", "toGoodDetail===========" + jsonData);
        runOnUiThread(() -> {
            try {
                HomeGoodBean homeGoodBean = new Gson().fromJson(jsonData, HomeGoodBean.class);
                if (homeGoodBean != null) {
                    // Only the goods id from the parsed JSON is used.
                    ActivityNavigator.openGoodsDetailHideBuy(context, homeGoodBean.getGoodsId());
                }
            } catch (Exception e) {
                Log.e("web_method", "invalid json");
            }
        });
    }

    //getClientInfo
    @JavascriptInterface
    public void getClientInfo() {
        // The uuid is read on the calling thread, then placed inside quotes in a call to the
        // page's toWebClientInfo; the script's return value is ignored.
        String uuid = PrefUtils.getUuid();
        Log.e("web_method", "getClientInfo===========" + uuid);
        runOnUiThread(() -> {
            agentWeb.getWebCreator().getWebView().evaluateJavascript("toWebClientInfo('" + uuid + "')", value -> {

            });
        });
    }


    //getToken
    @JavascriptInterface
    public void getToken() {
        // The token is read here but only sent when the page currently shown passes
        // isSameOriginAsStart.
        String token = PrefUtils.getAccessToken();
        Log.e("web_method", "getToken===========");
        runOnUiThread(() -> {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (!isSameOriginAsStart(webView.getUrl())) return;
            webView.evaluateJavascript("toWebToken('" + token + "')", value -> {

            });
        });
    }

    private boolean isSameOriginAsStart(String pageUrl) {
        if (pageUrl == null || url == null) return false;
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(url);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(start.getScheme(), page.getScheme())
                && start.getPort() == page.getPort();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }


    /**
     * Stops and releases any earlier player before creating a new one, so a repeated call restarts
     * the sound from the beginning.
     */
    public void playAudio1() {
        if (audio1Player != null) {
            audio1Player.stop();
            audio1Player.release();
            audio1Player = null;
        }
        audio1Player = MediaPlayer.create(context, R.raw.audio1);
        audio1Player.setLooping(false);
        audio1Player.start();
    }

    public void playAudio2() {
        if (audio2Player != null) {
            audio2Player.stop();
            audio2Player.release();
            audio2Player = null;
        }
        audio2Player = MediaPlayer.create(context, R.raw.audio2);
        audio2Player.setLooping(false);
        audio2Player.start();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web history first; the activity closes only when there is no page
        // to go back to.
        if (!agentWeb.back()) {
            super.onBackPressed(); //如果不进行处理,注释则可以
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pages whose address contains "openBlind" or "blindDetail" fire a user info refresh when
        // the screen closes.
        if (url.contains("openBlind") || url.contains("blindDetail")) {
            AppEvents.refreshUserInfo();
        }
    }
}
