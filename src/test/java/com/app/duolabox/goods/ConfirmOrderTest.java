/*
 * Tests the goods confirm-order screen, opened through Shop.confirm with a goods id, a quantity
 * and optional spec values. The first test checks the default address and totals, submits, follows
 * the order into the cashier, and finds the order's server row by its trade number. The second
 * empties the server's address table for the missing-address path and restores it before an
 * address is picked from the list. The third asks for more than the stock and expects the server's
 * refusal. Each test clears the session afterwards.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.ui.address.AddressListActivity;
import com.app.duolabox.ui.goods.GoodsConfirmOrderActivity;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** 确认订单: the default address (or picking one), the totals, and submitting the order into the cashier. */
@Config(qualifiers = "w360dp-h1600dp")
public class ConfirmOrderTest extends ScreenTest {

    /** Leaves no session (tokens, cached user) to the tests that run next in this JVM. */
    @After
    public void logOut() {
        PrefUtils.clearSession();
    }

    /**
     * Collects every visible text under the window, so address, goods and totals can be asserted
     * as one list.
     */
    private static List<String> texts(GoodsConfirmOrderActivity screen) {
        return AppScreens.visibleTexts(screen.getWindow().getDecorView());
    }

    @Test
    public void submitCreatesTheOrderAndOpensTheCashier() {
        GoodsConfirmOrderActivity confirm = Shop.confirm(Shop.mainLoggedIn(), 8, 2);
        // The address loads after the screen opens, so the other checks wait for it.
        AppScreens.waitFor(() -> texts(confirm).contains("张小宝  13800000000"));
        // The total 118 is the price 59 times the quantity 2. The list is passed as the message so
        // a failure shows what was on screen.
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(
                List.of("浙江省杭州市西湖区文三路100号", "20W快充充电器", "规格:20W", "¥59", "x2", "共2件", "¥118")));

        ((EditText) confirm.findViewById(R.id.et_remarks)).setText("工作日送");
        AppScreens.click(confirm.findViewById(R.id.sb_commit));
        // nextStarted gives the intent the confirm screen started.
        Intent next = AppScreens.nextStarted(confirm);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        BuyInfoBean order = next.getParcelableExtra("order");
        // The cashier gets the same 118 in the order bean, compared within 0.001 since the amount
        // is a double.
        assertEquals(118, order.getAmount(), 0.001);
        assertTrue(confirm.isFinishing());

        // The row is matched by order number against the cashier's trade number, so other orders
        // in the table do not affect the check.
        JsonObject row = Shop.table(server, "orders").stream().filter(o -> o.get("orderNo").getAsString().equals(order.getBusinessTradeNo()))
                .findFirst().get();
        assertEquals(0, row.get("status").getAsInt());
        assertEquals("工作日送", row.get("memo").getAsString());
    }

    @Test
    public void withoutAnAddressItAsksForOneThenTakesTheOnePicked() {
        // The addresses are copied before clearing, because the live list itself is emptied and
        // later refilled.
        List<JsonObject> saved = new ArrayList<>(Shop.table(server, "addresses"));
        Shop.table(server, "addresses").clear();
        GoodsConfirmOrderActivity confirm;
        // The finally puts the addresses back even when an assertion fails, so later code and
        // tests still find the default address.
        try {
            confirm = Shop.confirm(Shop.mainLoggedIn(), 8, 1);
            // Waiting for both the empty-address view and the goods name ensures the page's data
            // has loaded before commit.
            AppScreens.waitFor(() -> confirm.findViewById(R.id.tv_empty_address).getVisibility() == View.VISIBLE
                    && texts(confirm).contains("20W快充充电器"));
            AppScreens.click(confirm.findViewById(R.id.sb_commit));
            assertEquals("请先选择收货地址", AppScreens.toast());
            // Nothing was started, so no order went on to the cashier.
            assertNull(shadowOf(confirm).getNextStartedActivity());
        } finally {
            Shop.table(server, "addresses").addAll(saved);
        }

        // The addresses are back by now, so the list can load the saved one.
        AppScreens.click(confirm.findViewById(R.id.tv_address));
        AddressListActivity list = Shop.follow(confirm, AddressListActivity.class);
        AppScreens.waitFor(() -> AppScreens.visibleTexts(list.getWindow().getDecorView()).contains("张小宝"));
        AppScreens.click(AppScreens.row(list.getWindow().getDecorView(), "张小宝"));
        // Picking a row finishes the list and returns the address to the confirm screen.
        assertTrue(list.isFinishing());
        AppScreens.waitFor(() -> texts(confirm).contains("张小宝  13800000000"));
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_empty_address).getVisibility());
    }

    @Test
    public void moreThanTheStockIsRefusedByTheServer() {
        // Ten of the 白 L spec of goods 5, which the detail test shows has 9 left, so the request
        // exceeds the stock by one.
        GoodsConfirmOrderActivity confirm = Shop.confirm(Shop.mainLoggedIn(), 5, 10, "白", "L");
        AppScreens.waitFor(() -> texts(confirm).contains("张小宝  13800000000"));
        AppScreens.click(confirm.findViewById(R.id.sb_commit));
        AppScreens.waitFor(() -> "库存不足".equals(AppScreens.toast()));
        // After the refusal the screen stays and starts nothing.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
