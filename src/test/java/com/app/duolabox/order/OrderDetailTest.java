/*
 * Runs on a 360×1000 dp screen and covers three paths, each as the logged-in user. An unpaid goods
 * order offers payment, and once cancelled it can be deleted. A shipped order shows its latest
 * logistics step, can be confirmed as received, and then offers after-sale. A blind-box prize
 * picked up through the API cannot be confirmed until it ships, and once confirmed its detail
 * offers no actions. openRow taps a row in a list screen and returns the activity that the tap
 * started. Cancel, delete and confirm each go through OrderFixture.confirmDialog.
 */
package com.app.duolabox.order;

import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.clickTab;
import static com.app.duolabox.AppScreens.follow;
import static com.app.duolabox.AppScreens.json;
import static com.app.duolabox.AppScreens.nextStarted;
import static com.app.duolabox.AppScreens.openFrom;
import static com.app.duolabox.AppScreens.row;
import static com.app.duolabox.AppScreens.screen;
import static com.app.duolabox.AppScreens.text;
import static com.app.duolabox.AppScreens.toast;
import static com.app.duolabox.AppScreens.visibleTexts;
import static com.app.duolabox.AppScreens.waitFor;
import static com.app.duolabox.order.OrderFixture.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.order.AfterSaleActivity;
import com.app.duolabox.ui.order.LogisticsActivity;
import com.app.duolabox.ui.order.OrderDetailActivity;
import com.app.duolabox.ui.pay.CashierActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** The order detail of a goods order (opened from its row in the list) and of a picked-up blind-box prize (from 我的物品 → 已提取). */
@Config(qualifiers = "w360dp-h1000dp")
public class OrderDetailTest extends ScreenTest {

    @Before
    public void login() {
        // Each test needs a session, since orders and prizes belong to this user.
        AppScreens.logIn("13800000000", "123456");
    }

    /** Taps the order's row in the list and shows the detail it opens. */
    private static Activity openRow(Activity list, String rowText) {
        click(row(screen(list), rowText));
        return follow(list);
    }

    @Test
    public void unpaidGoodsOrderPaysOrIsCancelledThenDeletedFromItsDetail() {
        String orderNo = OrderFixture.unpaidOrder();
        Activity list = openFrom(host -> ActivityNavigator.openOrderList(host, 1));
        Activity detail = openRow(list, "等待付款");
        assertTrue(detail instanceof OrderDetailActivity);
        View screen = screen(detail);
        text(screen, "等待付款");
        List<String> texts = visibleTexts(screen);
        // An unpaid order shows its price and number with cancel and pay actions, but no pay time.
        assertTrue(texts.toString(), texts.containsAll(List.of("80哆啦宝", "订单编号：", orderNo, "下单时间：", "取消订单", "立即付款")));
        assertFalse(texts.contains("支付时间："));

        click(text(screen, "立即付款"));
        // Pay only starts the cashier. The order stays unpaid, so the cancel below still applies.
        assertEquals(CashierActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        click(text(screen, "取消订单"));
        confirmDialog();
        text(screen, "交易关闭");
        // Cancelling also reloads the list screen behind the detail, which now has no unpaid
        // orders.
        waitFor(() -> visibleTexts(screen(list)).contains("暂无订单"));     // the list behind reloaded too
        assertTrue(visibleTexts(screen).containsAll(List.of("关闭时间：", "删除订单")));
        assertFalse(visibleTexts(screen).contains("立即付款"));
        // A closed order shows a close time and a delete action, and its price row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.llOrderPrice).getVisibility());

        click(text(screen, "删除订单"));
        confirmDialog();
        // Deleting finishes the detail, and the toast confirms it.
        waitFor(detail::isFinishing);
        assertEquals("订单删除成功", toast());
    }

    @Test
    public void shippedGoodsOrderShowsItsLatestStepIsReceivedAndOffersAfterSale() {
        String orderNo = OrderFixture.unpaidOrder();
        OrderFixture.pay(orderNo);
        String expressNo = server.ship(orderNo);
        Activity detail = openFrom(host -> ActivityNavigator.openOrderDetail(host, orderNo));
        View screen = screen(detail);
        text(screen, "等待收货");
        // The detail shows the latest logistics step, the same one the timeline lists first.
        text(screen, "快件已从【杭州转运中心】发出，正在派送途中");
        assertTrue(visibleTexts(screen).containsAll(List.of("顺丰速运", "支付方式：", "哆啦宝支付")));

        click(detail.findViewById(R.id.llLogistics));
        Activity logistics = follow(detail);
        assertTrue(logistics instanceof LogisticsActivity);
        text(screen(logistics), "运单编号：" + expressNo);

        // Confirming receipt moves the order to 交易完成 and adds a delivered step to the detail.
        click(text(screen, "确认收货"));
        confirmDialog();
        text(screen, "交易完成");
        text(screen, "快件已签收，感谢使用顺丰速运");
        click(text(screen, "申请售后"));
        // Once the order is complete, after-sale opens AfterSaleActivity.
        assertEquals(AfterSaleActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void pickedUpPrizeIsReceivedOnceShippedAndThenOffersNothing() {
        JsonObject pick = json("userBlindboxId", 1, "goodsId", 2, "goodsSpecId", 201, "addressId", 1);
        // Code 0 means the server accepted the pick of prize 1 (goods 2, spec 201) to address 1.
        assertEquals(0, api().pickAwardGoods(pick).blockingFirst().getCode());
        Activity prizes = openFrom(ActivityNavigator::openBoxGoods);
        // The 已提取 tab is chosen through its text and the pager together.
        clickTab(text(screen(prizes), "已提取"), prizes.findViewById(R.id.vp_box_goods));
        Activity detail = openRow(prizes, "萌宠钥匙扣");
        View screen = screen(detail);
        text(screen, "等待收货");
        assertTrue(visibleTexts(screen).containsAll(List.of("提取时间：", "盲盒商品提取", "确认收货")));

        click(text(screen, "确认收货"));
        // Without logistics, confirm is refused with a toast and no dialog opens.
        assertEquals("暂无物流信息，不能确认收货", toast());

        // The server ships the goods order behind blind box 1, and the detail is then reopened by
        // source id so that it loads the new logistics.
        server.ship(api().getBlindBoxDetail("1").blockingFirst().getData().getGoodsOrderNo());
        detail = openFrom(host -> ActivityNavigator.openOrderDetailWithSource(host, "1"));
        screen = screen(detail);
        click(text(screen, "确认收货"));
        confirmDialog();
        text(screen, "交易完成");
        assertEquals(View.GONE, detail.findViewById(R.id.llBottomButton).getVisibility());
        // After receipt the detail hides its bottom buttons, and the server reports the box's
        // order status as 2.
        assertEquals(2, api().getBlindBoxDetail("1").blockingFirst().getData().getOrderStatus());
    }
}
