/*
 * Logs in, opens box 1's detail page in the web container and calls payCash with the JSON the page
 * would send. The checks cover the row the server adds to boxOrders and the cashier intent that
 * follows. A price the server does not accept must add no row and start no screen.
 */
package com.app.duolabox.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.duolabox.AppScreens;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Buying a blind box from its page (the web container's payCash): the order the backend creates, and the cashier for it. */
public class BuyBoxTest extends ScreenTest {

    private static WebActivity boxPage() {
        AppScreens.logIn("13800000000", "123456");
        return (WebActivity) AppScreens.openFrom(host -> ActivityNavigator.openWeb(host, AppUrls.webBaseUrl() + "blindDetail?blindboxId=1", "潮玩盲盒"));
    }

    /**
     * The newest order is the table's last row; an empty table makes get throw.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = server.table("boxOrders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void payCashCreatesTheOrderWithThePagesTotalsAndPayTypeAndOpensTheCashier() throws Exception {
        WebActivity page = boxPage();
        AppScreens.fromPage(() -> page.payCash("{\"type\":\"duola\",\"price\":39,\"duolaBond\":39,\"num\":2,\"blindboxId\":1}"));
        Intent next = AppScreens.nextStarted(page);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        BuyInfoBean info = next.getParcelableExtra("order");
        assertEquals(lastOrder().get("orderNo").getAsString(), info.getBusinessTradeNo());
        assertEquals("DUOLA_BOND", info.getMethods().get(0).getType());
        // A "duola" payment is stored as payType 3 and offered as DUOLA_BOND.
        assertEquals(3, lastOrder().get("payType").getAsInt());
        assertEquals(2, lastOrder().get("quantity").getAsInt());
        // The amount is price times quantity: 39 × 2 = 78.
        assertEquals(78, lastOrder().get("amount").getAsDouble(), 0.001);

        // A second call on the same page adds a new row; a "cash" payment becomes payType 1 with
        // ALIPAY_APP, and 39 × 1 = 39.
        AppScreens.fromPage(() -> page.payCash("{\"type\":\"cash\",\"price\":39,\"duolaBond\":39,\"num\":1,\"blindboxId\":1}"));
        info = AppScreens.nextStarted(page).getParcelableExtra("order");
        assertEquals(lastOrder().get("orderNo").getAsString(), info.getBusinessTradeNo());
        assertEquals("ALIPAY_APP", info.getMethods().get(0).getType());
        assertEquals(1, lastOrder().get("payType").getAsInt());
        assertEquals(39, lastOrder().get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void aPageWithAnOldPriceGetsTheServersMessage() throws Exception {
        WebActivity page = boxPage();
        // The row count is taken before the call so that the check after it can prove no order was
        // added.
        int orders = server.table("boxOrders").size();
        // Sends 29 while the first test shows the server charging 39 for box 1, so the server
        // refuses the order.
        AppScreens.fromPage(() -> page.payCash("{\"type\":\"cash\",\"price\":29,\"duolaBond\":29,\"num\":1,\"blindboxId\":1}"));
        // The toast arrives after the failed call, hence the wait.
        AppScreens.waitFor(() -> "盲盒价格已变动，请刷新后重试".equals(AppScreens.toast()));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(orders, server.table("boxOrders").size());
    }
}
