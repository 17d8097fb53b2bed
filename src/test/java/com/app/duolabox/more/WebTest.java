/*
 * Checks the web container in three parts: the loaded URL and title, back navigation through page
 * history, and the page's calls on the JS bridge. Each screen is opened through
 * ActivityNavigator.openWeb, and the intent that call started is the one used to launch
 * WebActivity. The bridge tests log in first and call the activity's bridge methods through
 * AppScreens.fromPage. They then check the next started activity, the JavaScript handed back to
 * the page, or a toast. The last test shows that a purchase the server refuses starts nothing.
 */
package com.app.duolabox.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web container: a page with its title, back through the page history, and the page's calls on
 * the JS bridge. Robolectric's WebView runs no page: the history entries a page load makes are
 * pushed on its shadow, and the bridge is called from another thread as the page's script would.
 */
public class WebTest extends ScreenTest {

    /**
     * The navigator starts the activity from the application context. The intent it started is
     * then taken from the shadow application and used to launch the screen, so the extras are
     * exactly the ones the navigator set.
     */
    private static WebActivity open(String url, String title) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityNavigator.openWeb(app, url, title);
        return AppScreens.open(WebActivity.class, shadowOf(app).getNextStartedActivity()).get();
    }

    @Test
    public void opensThePageWithItsTitleAndBackGoesBackInThePageHistory() {
        String box = AppUrls.webBaseUrl() + "blindDetail?blindboxId=1";
        WebActivity web = open(box, "潮玩盲盒");
        WebView view = AppScreens.find(web.findViewById(R.id.fl_web), WebView.class);
        ShadowWebView page = shadowOf(view);
        assertEquals(box, page.getLastLoadedUrl());
        assertTrue(AppScreens.visibleTexts(web.findViewById(R.id.custom_title)).contains("潮玩盲盒"));
        // The activity itself is registered as the page's JavaScript interface, under the name
        // "android".
        assertSame(web, page.getJavascriptInterface("android"));

        // These two pushed entries leave one page to go back to. The first back press returns to
        // the box URL and keeps the activity open, and the second, with no history left, finishes
        // it.
        page.pushEntryToHistory(box);
        page.pushEntryToHistory(AppUrls.webBaseUrl() + "home");
        web.onBackPressed();
        assertEquals(box, view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // opened without a title (as UrlRouter opens links), the page's own title shows
        WebActivity link = open(AppUrls.webBaseUrl() + "home", "");
        WebView linkView = AppScreens.find(link.findViewById(R.id.fl_web), WebView.class);
        // The page title arrives through the chrome client's callback. The main looper is then
        // idled so that anything the callback posted runs before the title is read.
        shadowOf(linkView).getWebChromeClient().onReceivedTitle(linkView, "哆啦宝盒");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppScreens.visibleTexts(link.findViewById(R.id.custom_title)).contains("哆啦宝盒"));
    }

    @Test
    public void theBridgeBuysABoxAtTheCashierHandsTheTokenAndOpensGoodsDetail() throws InterruptedException {
        AppScreens.logIn("13800000000", "123456");
        WebActivity web = open(AppUrls.webBaseUrl() + "blindDetail?blindboxId=1", "潮玩盲盒");
        // The page asks for 2 boxes at a price of 39. The cashier order is 39 × 2 = 78, and its
        // title joins the page title with ×2.
        AppScreens.fromPage(() -> web.payCash("{\"type\":\"cash\",\"price\":39,\"duolaBond\":39,\"num\":2,\"blindboxId\":1}"));
        Intent next = AppScreens.nextStarted(web);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        BuyInfoBean order = next.getParcelableExtra("order");
        assertEquals("购买潮玩盲盒×2", order.getTitle());
        assertEquals(78, order.getAmount(), 0.001);

        // The activity answers by evaluating toWebToken('<access token>') on the WebView. That
        // happens later, which is why the test waits for the last evaluated script.
        AppScreens.fromPage(web::getToken);
        ShadowWebView page = shadowOf(AppScreens.find(web.findViewById(R.id.fl_web), WebView.class));
        AppScreens.waitFor(() -> ("toWebToken('" + PrefUtils.getAccessToken() + "')").equals(page.getLastEvaluatedJavascript()));

        // The goodsId from the JSON reaches GoodsDetailActivity as an int extra.
        AppScreens.fromPage(() -> web.toGoodDetail("{\"goodsId\":5}"));
        next = AppScreens.nextStarted(web);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("goodsId", 0));
    }

    @Test
    public void aBoxThatNeedsATicketShowsTheServersMessage() throws InterruptedException {
        // A freshly registered user buys box 2 with type "duola". The server refuses with a
        // message, the message is shown as a toast, and no screen is started.
        AppScreens.register(server, "13900000300", "123456", null);
        AppScreens.logIn("13900000300", "123456");
        WebActivity web = open(AppUrls.webBaseUrl() + "blindDetail?blindboxId=2", "数码盲盒");
        AppScreens.fromPage(() -> web.payCash("{\"type\":\"duola\",\"price\":69,\"duolaBond\":69,\"num\":1,\"blindboxId\":2}"));
        AppScreens.waitFor(() -> "请先购买入场券".equals(AppScreens.toast()));
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
