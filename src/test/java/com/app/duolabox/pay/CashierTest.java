/*
 * Tests the cashier for each business the app pays from an account balance. Goods orders and
 * tickets are paid in 哆啦宝, while blind boxes and exchanges are paid in 哆啦券. Further tests cover a
 * wrong password, a user without a pay password and the list of cash methods. Each test logs in
 * through PayFixture, which caches the user the cashier reads its pay-password flag from. It then
 * gets a BuyInfoBean from the API, opens the cashier with it and pays through pay(). Balances come
 * from AppScreens.me() before and after, so each expected deduction matches the amount shown on
 * the success screen.
 */
package com.app.duolabox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.ui.login.SafeCheckActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.order.OrderDetailActivity;
import com.app.duolabox.ui.pay.PaySuccessActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.AfterClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The cashier per business type, paid from a balance with the pay password; the pay-success screen. */
public class CashierTest extends ScreenTest {

    /** Leaves no session or cached user behind for the test classes that follow. */
    @AfterClass
    public static void logOut() {
        // Runs once after every test in the class, because it is static.
        PrefUtils.clearSession();
    }

    private static List<String> texts(Activity activity) {
        // Reads the whole window, header included, so the header buttons' texts count too.
        return AppScreens.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps pay, types the password into the dialog and returns the screen that follows. */
    private static Activity pay(Activity cashier, String password) {
        // The order of steps matters: the tap brings up the password dialog, typePayPassword fills
        // it, and follow returns the activity the cashier then started.
        AppScreens.click(cashier.findViewById(R.id.sb_pay));
        AppScreens.typePayPassword(password);
        return AppScreens.follow(cashier);
    }

    @Test
    public void goodsOrderPaysWithTreasureAndSuccessLeadsToOrderAndHome() {
        PayFixture.login("13800000000");
        // Cast to int so the expected 可用…哆啦宝 text has no decimal part; for example, a balance of
        // 100.0 gives 可用100哆啦宝.
        int before = (int) AppScreens.me().getDuolaTreasure();
        // payType 4 prices the order in 哆啦宝: a totalDuolaTreasure of 40 shows as 40哆啦宝, and the
        // same 40 is deducted after paying.
        BuyInfoBean order = PayFixture.goodsOrder(4);
        Activity cashier = PayFixture.openCashier(order);
        List<String> shown = texts(cashier);
        assertTrue(shown.toString(), shown.containsAll(List.of("40哆啦宝", "哆啦宝支付", "可用" + before + "哆啦宝", "确认支付")));
        TextView countDown = cashier.findViewById(R.id.tv_pay_count_down);
        AppScreens.waitFor(() -> countDown.getText().toString().startsWith("00:29:"));  // from 00:30:00, a second a tick

        Activity success = pay(cashier, "123456");
        assertTrue(success instanceof PaySuccessActivity);
        // On success the cashier finishes while the success screen starts.
        assertTrue(cashier.isFinishing());
        assertTrue(texts(success).containsAll(List.of("支付金额：40.0哆啦宝", "支付方式：哆啦宝支付", "查看订单", "我的订单", "返回首页")));
        assertEquals(before - 40, AppScreens.me().getDuolaTreasure(), 0.001);
        // Status 1 is the paid order, as the detail API reports it.
        assertEquals(1, AppScreens.api().getOrderDetail(order.getBusinessTradeNo()).blockingFirst().getData().getOrderStatus());

        // The header's right button opens the order detail for this trade number. sb_home then
        // opens MainActivity and finishes the success screen.
        AppScreens.click(success.findViewById(R.id.header_right_tv));
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getBusinessTradeNo(), detail.getStringExtra("orderNo"));
        AppScreens.click(success.findViewById(R.id.sb_home));
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void blindBoxOrderPaysWithBond() {
        PayFixture.login("13800000000");
        double before = AppScreens.me().getDuolaBond();
        BuyInfoBean box = AppScreens.api().buyBlindBox(AppScreens.json("blindboxId", 1, "quantity", 1, "totalPrice", 39,
                "totalDuolaBond", 39, "payType", 3)).blockingFirst().getData();
        Activity success = pay(PayFixture.openCashier(box), "123456");
        List<String> shown = texts(success);
        assertTrue(shown.toString(), shown.containsAll(List.of("支付金额：39.0哆啦券", "支付方式：哆啦券支付", "返回首页")));
        // Unlike a goods order, a blind-box success screen offers no 我的订单.
        assertFalse(shown.contains("我的订单"));
        assertEquals(before - 39, AppScreens.me().getDuolaBond(), 0.001);
    }

    @Test
    public void ticketPaysWithTreasure() {
        PayFixture.login("13800000000");
        double before = AppScreens.me().getDuolaTreasure();
        // Ticket "2" costs 30 哆啦宝, the amount the success text shows and the balance loses.
        BuyInfoBean ticket = AppScreens.api().getTicketPayInfo("2").blockingFirst().getData();
        Activity success = pay(PayFixture.openCashier(ticket), "123456");
        assertTrue(texts(success).contains("支付金额：30.0哆啦宝"));
        assertEquals(before - 30, AppScreens.me().getDuolaTreasure(), 0.001);
    }

    @Test
    public void exchangePaysWithBond() {
        PayFixture.login("13800000000");
        double bond = AppScreens.me().getDuolaBond(), treasure = AppScreens.me().getDuolaTreasure();
        BuyInfoBean exchange = AppScreens.api().getDuolaPayInfo("1").blockingFirst().getData();
        Activity success = pay(PayFixture.openCashier(exchange), "123456");
        assertTrue(texts(success).contains("支付金额：12.0哆啦券"));
        assertEquals(bond - 12, AppScreens.me().getDuolaBond(), 0.001);
        // Exchange "1" takes 12 哆啦券 and credits 10 哆啦宝, so both balances are checked.
        assertEquals(treasure + 10, AppScreens.me().getDuolaTreasure(), 0.001);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndLeavesTheOrderUnpaid() {
        PayFixture.login("13800000000");
        BuyInfoBean order = PayFixture.goodsOrder(4);
        Activity cashier = PayFixture.openCashier(order);
        AppScreens.click(cashier.findViewById(R.id.sb_pay));
        // "111111" is not the account's pay password "123456"; the server's message is toasted,
        // the cashier stays open and the order stays at status 0.
        AppScreens.typePayPassword("111111");
        AppScreens.waitFor(() -> "支付密码错误".equals(AppScreens.toast()));
        assertFalse(cashier.isFinishing());
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertEquals(0, AppScreens.api().getOrderDetail(order.getBusinessTradeNo()).blockingFirst().getData().getOrderStatus());
    }

    @Test
    public void userWithoutPayPasswordIsSentToSetOne() {
        // This second account has no pay password: the tap opens no dialog and instead starts
        // SafeCheckActivity with sceneType 3 and the account's mobile.
        PayFixture.login("13800000001");
        Activity cashier = PayFixture.openCashier(AppScreens.api().getTicketPayInfo("1").blockingFirst().getData());
        AppScreens.click(cashier.findViewById(R.id.sb_pay));
        assertEquals("您还未设置支付密码，请先设置支付密码", AppScreens.toast());
        assertNull(AppScreens.shownDialog());
        Intent check = shadowOf(cashier).getNextStartedActivity();
        assertEquals(SafeCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(3, check.getIntExtra("sceneType", 0));
        assertEquals("13800000001", check.getStringExtra("mobile"));
    }

    @Test
    public void cashOrderOffersTheServersMethodsWithExactlyOneSelected() {
        PayFixture.login("13800000000");
        Activity cashier = PayFixture.openCashier(PayFixture.goodsOrder(1));
        RecyclerView methods = cashier.findViewById(R.id.rv_pay_method);
        // The server offers three cash methods for this order; the first is selected at the start.
        assertEquals(3, methods.getChildCount());
        List<String> shown = texts(cashier);
        // A cash order shows its price of 39 in yuan, both as the amount and on the pay button.
        assertTrue(shown.toString(), shown.containsAll(List.of("¥39", "确认支付 ¥39")));
        assertEquals("[支付宝支付 true, 微信支付 false, 杉德支付 false]", rows(methods));
        AppScreens.click(methods.getChildAt(2));
        // Tapping row 2 moves the selection, so exactly one row stays selected.
        assertEquals("[支付宝支付 false, 微信支付 false, 杉德支付 true]", rows(methods));
    }

    /** Each method row: its title and whether it is the selected one. */
    private static String rows(RecyclerView methods) {
        // Builds one "title selected" entry per row in child order, so comparing the strings also
        // checks the row order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < methods.getChildCount(); i++) {
            View row = methods.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_pay_title)).getText() + " " + row.findViewById(R.id.iv_pay_check).isSelected());
        }
        return rows.toString();
    }
}
