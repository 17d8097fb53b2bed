/*
 * Tests the cashier's cash payment methods. Rows 0, 1 and 2 are Alipay, WeChat and sandpay, the
 * order CashierTest asserts. Before each test, newCashOrder logs in and creates a 39 yuan goods
 * order with payType 1. payWith then opens the cashier, picks a row and taps pay, and tapPay
 * checks that the server recorded a new pay request. Channel answers are simulated: weChatAnswers
 * launches WXPayEntryActivity with a response intent, and PayUtil and UPPayAssistEx are given
 * their next result before the tap. An order becomes paid only after server.markPaid marks the
 * latest pay request. Success then opens PaySuccessActivity and the order status becomes 1;
 * otherwise assertStillUnpaid checks that the cashier stays open with status 0.
 */
package com.app.duolabox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.ui.pay.PaySuccessActivity;
import com.app.duolabox.wxapi.WXPayEntryActivity;
import com.app.duolabox.util.PrefUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import app.sps.pay.popup.TipPopup;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Cash channels: each answers unpaid unless the test says the channel collected (and marks the pay
 * request paid on the backend); the cashier shows the channel's message or pay success.
 */
public class CashChannelsTest extends ScreenTest {

    /**
     * Recreated for each test by newCashOrder; payWith opens the cashier for it, and orderStatus
     * reads its state back.
     */
    private BuyInfoBean order;

    /** Leaves no session or cached user behind for the test classes that follow. */
    @AfterClass
    public static void logOut() {
        // Runs once after every test in the class, because it is static.
        PrefUtils.clearSession();
    }

    @Before
    public void newCashOrder() {
        PayFixture.login("13800000000");
        // payType 1 gives an order priced in yuan, which the success screen shows as ¥39.0.
        order = PayFixture.goodsOrder(1);
    }

    /** Opens the cashier for the order, picks the method in row {@code row} and taps pay. */
    private Activity payWith(int row) {
        Activity cashier = PayFixture.openCashier(order);
        RecyclerView methods = cashier.findViewById(R.id.rv_pay_method);
        // The row index picks a child of the methods list; a tap on it selects that method before
        // pay.
        AppScreens.click(methods.getChildAt(row));
        tapPay(cashier);
        return cashier;
    }

    /** Taps pay and waits until the cashier has the channel's parameters; returns the pay request the backend made. */
    private static String tapPay(Activity cashier) {
        // Comparing the last trade number before and after the tap proves the tap made a new pay
        // request; every further tap makes another, so markPaid always targets the newest one.
        String before = server.lastPayTradeNo();
        AppScreens.click(cashier.findViewById(R.id.sb_pay));
        // The loading dialog covers the request for the channel's parameters; once it closes, the
        // cashier has the server's answer.
        AppScreens.waitFor(() -> !LoadingDialog.isLoadingShowing());
        String made = server.lastPayTradeNo();
        assertNotEquals(before, made);
        return made;
    }

    private int orderStatus() {
        return AppScreens.api().getOrderDetail(order.getBusinessTradeNo()).blockingFirst().getData().getOrderStatus();
    }

    private static void assertStillUnpaid(Activity cashier, int status) {
        assertFalse(cashier.isFinishing());
        assertNull(shadowOf(cashier).getNextStartedActivity());
        // Status 0 is the unpaid order, as orderStatus reads it; the cashier must still be open
        // and must have started nothing.
        assertEquals(0, status);
    }

    /** The WeChat app's answer as it reaches WXPayEntryActivity (what IWXAPI.handleIntent reads). */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // Error codes as used below: 0 paid, -2 cancelled by the user, -3 request not sent.
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras that the entry activity passes to
        // the SDK.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        // The same content, sdkVersion and package feed both the plain extras and the value under
        // _mmessage_checksum, so changing one means changing the others to match.
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // setup runs the activity up to resumed, so it handles the intent at once and the toast
        // can be read right afterwards.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void weChatCancelKeepsTheOrderUnpaidAndItsPaymentShowsSuccess() {
        Activity cashier = payWith(1);
        weChatAnswers(-2);
        assertEquals("支付取消", AppScreens.toast());
        weChatAnswers(-3);          // WeChat could not send the request
        assertTrue(AppScreens.toast().startsWith("支付失败："));
        assertStillUnpaid(cashier, orderStatus());

        // The second tap makes a new request. Marking it paid and then answering with 0 leads to
        // the success screen, showing ¥39.0 and WeChat as the method.
        assertTrue(server.markPaid(tapPay(cashier)));
        weChatAnswers(0);
        Activity success = AppScreens.follow(cashier);
        assertTrue(success instanceof PaySuccessActivity);
        List<String> shown = AppScreens.visibleTexts(success.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("支付金额：¥39.0", "支付方式：微信支付")));
        assertEquals(1, orderStatus());
    }

    @Test
    public void alipayWithoutTheAlipayAppAnswersUnpaid() {
        Activity cashier = payWith(0);
        // The Alipay failure arrives later, so the test waits for the toast instead of reading it
        // at once.
        AppScreens.waitFor(() -> AppScreens.toast() != null);
        assertTrue(AppScreens.toast(), AppScreens.toast().startsWith("支付失败："));
        assertStillUnpaid(cashier, orderStatus());
    }

    @Test
    public void sandpayCashierAnswersUnpaid() {
        Activity cashier = payWith(2);
        // With no PayUtil result set, choosing sandpay only shows the unavailability toast.
        assertEquals("杉德收银台在此版本中不可用", AppScreens.toast());
        assertStillUnpaid(cashier, orderStatus());
    }

    @Test
    public void sandpayThroughUnionPayIsCancelledUnlessUnionPaySaysPaid() {
        OrderInfo unionPay = new OrderInfo();
        // An OrderInfo carrying a trade number but no UnionPay result set ends in 用户取消支付.
        unionPay.setTradeNo("UP-STANDIN-1");
        PayUtil.setNextResult(unionPay);
        Activity cashier = payWith(2);
        assertEquals("用户取消支付", AppScreens.toast());
        assertStillUnpaid(cashier, orderStatus());

        // The result is set again for the second tap. UnionPay answering "success", together with
        // markPaid, reaches the success screen with sandpay as the method.
        PayUtil.setNextResult(unionPay);
        UPPayAssistEx.setNextResult("success");
        assertTrue(server.markPaid(tapPay(cashier)));
        Activity success = AppScreens.follow(cashier);
        assertTrue(AppScreens.visibleTexts(success.getWindow().getDecorView()).contains("支付方式：杉德支付"));
        assertEquals(1, orderStatus());
    }

    @Test
    public void sandpayWalletTipShowsWhenTheWalletIsMissing() {
        OrderInfo wallet = new OrderInfo();
        // An OrderInfo carrying a sandTn instead leads to the wallet tip; TipPopup's static
        // popupWindow field exposes the popup shown.
        wallet.setSandTn("SPS-STANDIN-1");
        PayUtil.setNextResult(wallet);
        Activity cashier = payWith(2);
        PopupWindow tip = TipPopup.popupWindow;
        assertTrue(tip.isShowing());
        View content = tip.getContentView();
        assertTrue(AppScreens.visibleTexts(content).contains("未安装示例钱包，现在是否安装示例钱包"));
        // Cancelling the install tip closes it and leaves the order unpaid, with 支付流程无法进行 shown.
        AppScreens.click(content.findViewById(R.id.cancelBt));
        assertFalse(tip.isShowing());
        assertEquals("支付流程无法进行", AppScreens.toast());
        assertStillUnpaid(cashier, orderStatus());
    }
}
