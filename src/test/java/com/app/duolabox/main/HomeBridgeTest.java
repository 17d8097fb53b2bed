/*
 * Exercises the home tab's web page and each method the page's script reaches through the
 * JavaScript object named android. openHome opens the main screen and stores the activity, the
 * home fragment and its WebView in fields that page and started read, so it must run first. page
 * takes the registered interface from the WebView's shadow and runs the call through
 * AppScreens.fromPage, as the page's script would. started then reads the next screen that main
 * launched. The tests cover reload, the pay call with three server answers, screen openings, the
 * login prompt, token and client-info replies, logout everywhere and sound playback.
 */
package com.app.duolabox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.account.BillActivity;
import com.app.duolabox.ui.center.WelfareActivity;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.goods.UsableBoxActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.main.fragment.HomeFragment;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.ui.transaction.TransactionActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The home tab: its H5 page, and the JS bridge object "android" called as the page's script calls it (on WebView's bridge thread). */
public class HomeBridgeTest extends ScreenTest {

    /**
     * These three fields are set by openHome and stay null until it runs.
     */
    private MainActivity main;
    private HomeFragment home;
    private WebView web;

    private void openHome() {
        main = AppScreens.open(MainActivity.class, null).get();
        // The home fragment is looked up by a tag equal to its class name, the same tag
        // MainScreenTest uses for every tab.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        web = AppScreens.find(home.getView(), WebView.class);
    }

    /** Calls the bridge as the page does: the object registered as "android", on a thread of its own. */
    private void page(Consumer<HomeFragment> script) throws InterruptedException {
        // Taking the object from the WebView's registered interfaces checks that a HomeFragment is
        // what the page sees as android; any other object there would fail the cast.
        HomeFragment bridge = (HomeFragment) shadowOf(web).getJavascriptInterface("android");
        // fromPage runs the call off the main thread, as WebView runs bridge methods, and page
        // declares InterruptedException for it.
        AppScreens.fromPage(() -> script.accept(bridge));
    }

    private Intent started() {
        return AppScreens.nextStarted(main);
    }

    @Test
    public void showsTheHomePageAndPullToRefreshReloadsIt() {
        openHome();
        // The page loaded first is the web base address followed by home.
        assertEquals(AppUrls.webBaseUrl() + "home", shadowOf(web).getLastLoadedUrl());
        // Reloads are counted before the pull, so the test can wait for exactly one new reload.
        int reloads = shadowOf(web).getReloadInvocations();
        ((SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        AppScreens.waitFor(() -> shadowOf(web).getReloadInvocations() == reloads + 1);
    }

    @Test
    public void payCashCreatesTheBlindBoxOrderAndOpensTheCashier() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        openHome();
        // The page sends the order as JSON text; with price 39 and num 2 the order amount checked
        // below is 39 × 2 = 78, and the duola type must come through as the DUOLA_BOND method.
        page(h -> h.payCash("{\"type\":\"duola\",\"price\":39,\"duolaBond\":39,\"num\":2,\"blindboxId\":1}"));
        Intent cashier = started();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        BuyInfoBean order = cashier.getParcelableExtra("order");
        assertEquals(2, order.getBusinessType());
        assertEquals(78, order.getAmount(), 0);
        assertEquals("DUOLA_BOND", order.getMethods().get(0).getType());
    }

    @Test
    public void payCashForABoxThatIsNotThereShowsTheServersMessage() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        openHome();
        // blindboxId 99 is a box the server does not have, so its error text is toasted instead of
        // a cashier opening.
        page(h -> h.payCash("{\"type\":\"cash\",\"price\":39,\"duolaBond\":39,\"num\":1,\"blindboxId\":99}"));
        AppScreens.waitFor(() -> "盲盒不存在".equals(AppScreens.toast()));
    }

    @Test
    public void payCashWhileLoggedOutShowsTheServersMessage() throws Exception {
        PrefUtils.clearSession();
        openHome();
        // Without a session the same call fails, and the server's message is toasted.
        page(h -> h.payCash("{\"type\":\"cash\",\"price\":39,\"duolaBond\":39,\"num\":1,\"blindboxId\":1}"));
        AppScreens.waitFor(() -> "登录已失效，请重新登录".equals(AppScreens.toast()));
    }

    @Test
    public void bridgeCallsOpenTheirScreens() throws Exception {
        openHome();
        page(h -> h.toBlindDetail("{\"blindboxId\":1,\"title\":\"潮玩盲盒\"}"));
        Intent blind = started();
        assertEquals(WebActivity.class.getName(), blind.getComponent().getClassName());
        // The blind box page opens in a WebActivity whose url is the web base plus blindDetail
        // with the box id as its query, and whose title is taken from the JSON.
        assertEquals(AppUrls.webBaseUrl() + "blindDetail?blindboxId=1", blind.getStringExtra("url"));
        assertEquals("潮玩盲盒", blind.getStringExtra("title"));

        page(h -> h.toGoodDetail("{\"goodsId\":5}"));
        Intent goods = started();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(5, goods.getIntExtra("goodsId", 0));
        // Goods opened from the page must carry isNeedHideBuy set to true.
        assertTrue(goods.getBooleanExtra("isNeedHideBuy", false));

        page(HomeFragment::duola);
        Intent bill = started();
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        // The duola call opens the bill screen with type 101, the same value that MineTabTest's
        // duola bao row sends.
        assertEquals(101, bill.getIntExtra("type", 0));

        page(HomeFragment::myGood);
        assertEquals(BoxGoodsActivity.class.getName(), started().getComponent().getClassName());
        page(HomeFragment::usableBlind);
        assertEquals(UsableBoxActivity.class.getName(), started().getComponent().getClassName());
        page(HomeFragment::entryTicket);
        assertEquals(TransactionActivity.class.getName(), started().getComponent().getClassName());
        page(HomeFragment::toNewPeople);
        assertEquals(WelfareActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void toLoginAsksThenOpensTheLoginChooser() throws Exception {
        PrefUtils.clearSession();
        openHome();
        page(HomeFragment::toLogin);
        // toLogin first shows a dialog and does not start the chooser at once; only the confirm
        // button leads on. The chooser's intent is then read from the application's shadow rather
        // than main's.
        AppScreens.waitFor(() -> AppScreens.frontDialogShows("请登录"));
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_confirm));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectLoginMethodActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void getTokenAndGetClientInfoAnswerThePage() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        openHome();
        page(HomeFragment::getToken);
        // The reply is polled for: the page's toWebToken function must be called with the stored
        // token in single quotes.
        AppScreens.waitFor(() -> ("toWebToken('" + PrefUtils.getAccessToken() + "')").equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertTrue(PrefUtils.getAccessToken().startsWith("Bearer "));
        page(HomeFragment::getClientInfo);
        AppScreens.waitFor(() -> ("toWebClientInfo('" + PrefUtils.getUuid() + "')").equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void invalidTokenLogsOutEverywhere() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        openHome();
        // Opening the transaction and Me tabs first creates those fragments, so the logout can be
        // seen reaching each of them.
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        AppScreens.click(main.findViewById(R.id.nav_item_me));
        AppScreens.waitFor(() -> AppScreens.visibleTexts(main.getWindow().getDecorView()).contains("哆啦小宝"));

        page(HomeFragment::invalidToken);
        // After invalidToken the Me tab must show the guest text, the token and the cached user
        // row must be gone, and the page must receive an empty token.
        AppScreens.waitFor(() -> AppScreens.visibleTexts(main.getWindow().getDecorView()).contains("点击登录"));
        assertFalse(PrefUtils.hasAccessToken());
        try (Cursor cached = AppDataBase.getInstance().query("SELECT * FROM UserInfo", null)) {
            assertEquals(0, cached.getCount());
        }
        assertEquals("toWebToken('')", shadowOf(web).getLastEvaluatedJavascript());
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        // The transaction tab's count falls back to 0 once the user is logged out.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void audioCallsPlayTheSounds() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Media info registered for any source lets the shadow players accept the sound resources,
        // each with a 500 ms duration and no preparation delay; the create listener collects the
        // shadows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openHome();
        page(HomeFragment::audio1Play);
        page(HomeFragment::audio2Play);
        // players is filled in creation order, so index 0 belongs to the first call and index 1 to
        // the second.
        assertEquals(R.raw.el, players.get(0).getSourceResId());
        assertEquals(R.raw.el2, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }
}
