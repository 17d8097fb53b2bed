package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.ui.setting.AccountSafeActivity;
import com.app.duolabox.ui.setting.ModifyPayPasswordActivity;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account safety: the bound phone, and a pay password set through the SMS check (scene 3). */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    private static final String PHONE = "13800000001";   // has no pay password yet
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
    }

    @After
    public void closeScreens() {
        Settings.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void typeDigits(View box, String digits) {
        for (char c : digits.toCharArray()) {
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    private static int hasPayPassword() {
        return ApiClient.getInstance().createService(ApiService.class).getUserDetail().blockingFirst().getData()
                .getUserInfo().getHasPayPassword();
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCheck() {
        Settings.logInWithMain(PHONE);
        Activity safe = Settings.open(AccountSafeActivity.class, null);
        assertEquals("138****0001", ((TextView) safe.findViewById(R.id.tv_mobile)).getText().toString());
        AppScreens.click(safe.findViewById(R.id.tv_pay_password));
        Activity check = AppScreens.follow(safe);
        AppScreens.click(check.findViewById(R.id.cet_btn_send));
        AppScreens.waitFor(() -> server.lastSmsCode(PHONE, 3) != null);
        AppScreens.type(check.findViewById(R.id.cet_code), server.lastSmsCode(PHONE, 3));
        AppScreens.click(check.findViewById(R.id.sb_next));
        Activity pay = AppScreens.follow(check);
        assertTrue(pay instanceof ModifyPayPasswordActivity);

        typeDigits(pay.findViewById(R.id.pp_password), "135790");
        typeDigits(pay.findViewById(R.id.pp_confirm_password), "135791");
        AppScreens.click(pay.findViewById(R.id.sb_confirm));
        AppScreens.click(Settings.dialogWith("两次密码输入不一致").findViewById(R.id.sb_confirm));
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.pp_confirm_password).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        typeDigits(pay.findViewById(R.id.pp_confirm_password), "0");
        AppScreens.click(pay.findViewById(R.id.sb_confirm));

        AppScreens.waitFor(pay::isFinishing);   // after "支付密码设置成功"
        assertEquals(1, hasPayPassword());
    }
}
