/*
 * Drives the order list screen through whole order lifecycles. Each test creates orders through
 * the API with OrderFixture and moves them between states through the API or the server's hooks.
 * It then opens the list on a tab index, taps a row's buttons and checks both the visible texts
 * and the order state the API reports afterwards. As these tests use them, index 1 shows the
 * unpaid order and index 2 the paid one. The helpers firstOrderNo and tab work on the activity's
 * fragments and its view pager.
 */
package com.app.duolabox.order;

import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.clickTab;
import static com.app.duolabox.AppScreens.follow;
import static com.app.duolabox.AppScreens.nextStarted;
import static com.app.duolabox.AppScreens.openFrom;
import static com.app.duolabox.AppScreens.screen;
import static com.app.duolabox.AppScreens.text;
import static com.app.duolabox.AppScreens.toast;
import static com.app.duolabox.AppScreens.visibleTexts;
import static com.app.duolabox.AppScreens.waitFor;
import static com.app.duolabox.order.OrderFixture.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.GoodsConfirmOrderActivity;
import com.app.duolabox.ui.order.AfterSaleActivity;
import com.app.duolabox.ui.order.adapter.OrderListAdapter;
import com.app.duolabox.ui.order.LogisticsActivity;
import com.app.duolabox.ui.order.OrderListActivity;
import com.app.duolabox.ui.pay.CashierActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The order list (Mine → 我的订单): its tabs and each order's buttons by status, against the stand-in backend. */
public class OrderListTest extends ScreenTest {

    /**
     * Every test runs as the same logged-in user, so the orders OrderFixture creates belong to the
     * account whose list the screen loads.
     */
    @Before
    public void login() {
        AppScreens.logIn("13800000000", "123456");
    }

    /** The order number heading the list of the tab on show. */
    private static String firstOrderNo(Activity list) {
        // The pager can keep several page fragments attached at once; only the resumed one is the
        // tab on show, so every other page is skipped.
        for (Fragment page : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            RecyclerView rows = page.isResumed() ? AppScreens.find(page.getView(), RecyclerView.class) : null;
            // An empty or not yet loaded list yields no order number, and the loop moves on to the
            // next page.
            if (rows != null && rows.getAdapter().getItemCount() > 0) {
                return ((OrderListAdapter) rows.getAdapter()).getItem(0).getGoodsOrderNo();
            }
        }
        // Reached when no resumed page has rows yet, for example before the tab's request answers;
        // waitFor callers treat null as "not yet".
        return null;
    }

    private static void tab(Activity list, String title) {
        // Finds the tab labelled title and selects it against the mVpOrder pager, so the page
        // switches as it would on a user's tap.
        clickTab(text(screen(list), title), list.findViewById(R.id.mVpOrder));
    }

    @Test
    public void unpaidOrderIsCancelledThenDeleted() {
        String orderNo = OrderFixture.unpaidOrder();
        // Index 1 is the tab where the freshly created order shows with 等待付款.
        Activity list = openFrom(host -> ActivityNavigator.openOrderList(host, 1));
        View screen = screen(list);
        text(screen, "等待付款");

        click(text(screen, "取消订单"));
        // The cancel goes through a confirmation dialog; confirmDialog waits for that dialog and
        // taps its confirm button.
        confirmDialog();
        // The cancelled order no longer shows as unpaid, so the test switches to 已取消 to find it
        // marked 交易关闭.
        tab(list, "已取消");
        text(screen, "交易关闭");
        // After a cancel, the detail API reports orderStatus 3.
        assertEquals(3, api().getOrderDetail(orderNo).blockingFirst().getData().getOrderStatus());

        click(text(screen, "删除订单"));
        confirmDialog();
        // Deleting the only order empties the tab; waitFor polls because 暂无订单 appears only after
        // the list reloads.
        waitFor(() -> visibleTexts(screen).contains("暂无订单"));
        assertEquals("订单不存在", api().getOrderDetail(orderNo).blockingFirst().getMsg());
    }

    @Test
    public void payNowOpensTheCashierWithTheServersPayInfo() {
        String orderNo = OrderFixture.unpaidOrder();
        Activity list = openFrom(host -> ActivityNavigator.openOrderList(host, 1));
        click(text(screen(list), "立即付款"));

        // 立即付款 starts the cashier directly, with no dialog; nextStarted returns the intent the
        // list launched.
        Intent next = nextStarted(list);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        BuyInfoBean info = next.getParcelableExtra("order");
        assertEquals(orderNo, info.getBusinessTradeNo());
        // The parcel carries the server's pay info: the same trade number, and an amount of 80,
        // matching the totalDuolaTreasure of 80 in unpaidOrder.
        assertEquals(80, info.getAmount(), 0.001);
    }

    @Test
    public void shippedOrderShowsLogisticsThenIsReceivedAndOffersAfterSale() {
        String orderNo = OrderFixture.unpaidOrder();
        OrderFixture.pay(orderNo);
        // ship returns the express number it assigned, which the logistics screen must show in
        // both its number field and its trace line.
        String expressNo = server.ship(orderNo);
        // Index 2 shows the paid and shipped order, with both 查看物流 and 确认收货.
        Activity list = openFrom(host -> ActivityNavigator.openOrderList(host, 2));
        View screen = screen(list);

        click(text(screen, "查看物流"));
        Activity logistics = follow(list);
        assertTrue(logistics instanceof LogisticsActivity);
        text(screen(logistics), "运单编号：" + expressNo);
        text(screen(logistics), "商家已发货，顺丰速运已揽收，运单号 " + expressNo);

        click(text(screen, "确认收货"));
        confirmDialog();
        // Once received, the order moves to 已完成, where after-sale and buy-again are offered.
        tab(list, "已完成");
        // the tab's list reloads on the refresh event: wait until this order heads it
        waitFor(() -> orderNo.equals(firstOrderNo(list)));
        click(text(screen, "申请售后"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AfterSaleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("orderNo"));
        click(text(screen, "再次购买"));
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Buy-again opens order confirmation for spec 501, the spec unpaidOrder bought.
        assertEquals(501, ((ConfirmGoodsBean) next.getParcelableExtra("confirmGoods")).getSpecId());
    }

    @Test
    public void unshippedOrderCannotBeReceivedAndAPaidOneCannotBeCancelled() {
        String orderNo = OrderFixture.unpaidOrder();
        Activity list = openFrom(host -> ActivityNavigator.openOrderList(host, 1));
        View screen = screen(list);
        text(screen, "等待付款");
        OrderFixture.pay(orderNo);          // paid elsewhere while the list still shows it unpaid

        // The server refuses to cancel an order that is already paid, and the list shows its
        // message as a toast.
        click(text(screen, "取消订单"));
        confirmDialog();
        waitFor(() -> "该订单无法取消".equals(toast()));

        Activity paid = openFrom(host -> ActivityNavigator.openOrderList(host, 2));
        click(text(screen(paid), "确认收货"));
        // Read without waiting: for a paid but unshipped order, the toast appears right after the
        // tap, with no dialog.
        assertEquals("暂无物流信息，不能确认收货", toast());
    }

    @Test
    public void aListRecreatedAfterRotationReloadsTheTabThatANewIntentOpens() {
        // Opens the unpaid tab and recreates the activity as a rotation would; the order is
        // created afterwards, so only a reload can bring it into view.
        ActivityController<OrderListActivity> list = AppScreens.open(OrderListActivity.class, new Intent().putExtra("currentItem", 1)).recreate();
        String orderNo = OrderFixture.unpaidOrder();
        // The new intent asks for tab 1 again; the wait passes only if the recreated list reloads
        // that tab and the new order heads it.
        list.newIntent(new Intent().putExtra("currentItem", 1));
        waitFor(() -> orderNo.equals(firstOrderNo(list.get())));
    }
}
