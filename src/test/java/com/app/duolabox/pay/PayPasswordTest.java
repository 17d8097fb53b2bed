/*
 * Drives the pay-password flow through the app's screens against the test server, always as the
 * user MOBILE, who is logged in before each test. passCheck and enter are the shared steps.
 * passCheck has the check screen request a scene-3 code, reads that code back from the server and
 * types it, correct or altered. enter types the two six-digit entries and confirms. The first test
 * sets the password from the cashier, uses it to sell a prize for a balance, then pays from that
 * balance. The other two tests check that a bad code or two different entries leave the screen
 * open and start nothing.
 */
package com.app.duolabox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.pay.PaySuccessActivity;
import com.app.duolabox.ui.setting.ModifyPayPasswordActivity;
import com.app.duolabox.util.PrefUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The pay password: SMS check (scene 3), six digits twice, set on the server; then the balance payment takes it. */
public class PayPasswordTest extends ScreenTest {

    /**
     * Every test, the SMS lookups and the server-side checks key on this account.
     */
    private static final String MOBILE = "13800000001";

    /** Leaves no session or cached user behind for the test classes that follow. */
    @AfterClass
    public static void logOut() {
        PrefUtils.clearSession();
    }

    @Before
    public void logIn() {
        // Runs before each test, so every test starts logged in whatever the previous one did to
        // the session.
        PayFixture.login(MOBILE);
    }

    /** Has the check screen send the SMS code, types it (or, not {@code right}, one digit off) and taps next. */
    private static void passCheck(Activity check, boolean right) {
        AppScreens.click(check.findViewById(R.id.cet_btn_send));
        // The code exists on the server only once send_code has answered, so reading it earlier
        // could return nothing or an older code.
        AppScreens.waitFor(() -> !LoadingDialog.isLoadingShowing());  // sms/send_code answered
        String sent = server.lastSmsCode(MOBILE, 3);
        // Adds one to the last digit modulo 10, so "123459" becomes "123450": still six digits,
        // but never the sent code. The sent code must be at least six characters long.
        String code = right ? sent : sent.substring(0, 5) + (sent.charAt(5) - '0' + 1) % 10;
        AppScreens.type(check.findViewById(R.id.cet_edit), code);
        AppScreens.click(check.findViewById(R.id.sb_next));
    }

    private static void enter(Activity setPassword, String first, String second) {
        AppScreens.pressKeys(setPassword.findViewById(R.id.pp_password), first);
        AppScreens.pressKeys(setPassword.findViewById(R.id.pp_confirm_password), second);
        AppScreens.click(setPassword.findViewById(R.id.sb_confirm));
    }

    @Test
    public void fromTheCashierSixDigitsTwiceSetThePayPasswordAndTheCashierThenPaysWithIt() {
        // The pay info for ticket "1" comes straight from the API, and the cashier opens on it.
        Activity cashier = PayFixture.openCashier(AppScreens.api().getTicketPayInfo("1").blockingFirst().getData());
        // The user has no pay password yet, so pay leads to the SMS check screen instead of
        // paying.
        AppScreens.click(cashier.findViewById(R.id.sb_pay));
        Activity check = AppScreens.follow(cashier);
        passCheck(check, true);
        Activity setPassword = AppScreens.follow(check);
        assertTrue(setPassword instanceof ModifyPayPasswordActivity);
        // The check screen closes itself once it hands over to the set screen.
        assertTrue(check.isFinishing());
        enter(setPassword, "246810", "246810");
        AppScreens.waitFor(setPassword::isFinishing);
        assertEquals("支付密码设置成功", AppScreens.toast());
        // me() is the cached user, and 1 marks that a pay password is now set.
        assertEquals(1, AppScreens.me().getHasPayPassword());

        // a balance to pay with: the user sells a prize, which the server lets through with the new pay password
        RequestBody sell = RequestBody.create(MediaType.parse("application/json"),
                "{\"totalSellPrice\":\"12\",\"userBlindboxIdList\":[3],\"payPassword\":\"246810\"}");
        // Code 0 is success. The server accepts the sale only with the pay password just set.
        assertEquals(0, AppScreens.api().sellAwardGoods(sell).blockingFirst().getCode());
        PayFixture.cacheUser();  // what the refreshUserInfo event has the main screen do

        Activity again = PayFixture.openCashier(AppScreens.api().getTicketPayInfo("1").blockingFirst().getData());
        AppScreens.click(again.findViewById(R.id.sb_pay));
        // The password is set now, so this time the cashier asks for it instead of opening the
        // check.
        AppScreens.typePayPassword("246810");
        assertTrue(AppScreens.follow(again) instanceof PaySuccessActivity);
        // The balance is a double, so it is compared with a 0.001 tolerance.
        assertEquals(2, AppScreens.me().getDuolaTreasure(), 0.001);
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        Activity check = AppScreens.openFrom(host -> ActivityNavigator.openSafeCheck(host, MOBILE, 3));
        passCheck(check, false);
        // Polls until the toast shows the server's message, since the check answers
        // asynchronously.
        AppScreens.waitFor(() -> "验证码错误或已过期".equals(AppScreens.toast()));
        assertFalse(check.isFinishing());
        // Nothing was started, so the flow never reached the set screen.
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void twoDifferentEntriesSendNothing() {
        // The code is requested through the API rather than the check screen, so the set screen
        // can be opened directly with a valid code.
        AppScreens.api().sendSmsCode(AppScreens.json("scene", 3, "mobile", MOBILE)).blockingFirst();
        String code = server.lastSmsCode(MOBILE, 3);
        Activity setPassword = AppScreens.openFrom(host -> ActivityNavigator.openModifyPayPassword(host, MOBILE, code));
        enter(setPassword, "246810", "246811");
        // The mismatch is reported in a dialog. All its visible texts are collected so both lines
        // can be checked.
        List<String> shown = AppScreens.visibleTexts(AppScreens.shownDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("密码设置失败", "两次密码输入不一致")));
        assertFalse(setPassword.isFinishing());
        assertEquals(code, server.lastSmsCode(MOBILE, 3));  // still unused: nothing reached user/modify_pay_password
    }
}
