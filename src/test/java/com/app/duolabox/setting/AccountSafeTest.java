/*
 * Sets a pay password from the account-safety screen for a user who has none. The test first
 * checks the masked phone, then passes the scene-3 SMS check, which opens the set screen. A first
 * entry that mismatches is dismissed. Then one digit of the confirmation is deleted and retyped,
 * after which the screen closes and the cached user shows a password set.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.setting.AccountSafeActivity;
import com.app.duolabox.ui.setting.ModifyPayPasswordActivity;

import org.junit.Test;

/** Account safety: the bound phone, and a pay password set through the SMS check (scene 3). */
public class AccountSafeTest extends ScreenTest {

    private static final String PHONE = "13800000001";   // has no pay password yet

    @Test
    public void payPasswordIsSetAfterTheSmsCheck() {
        AppScreens.logInWithMain(PHONE);
        Activity safe = AppScreens.open(AccountSafeActivity.class, null).get();
        // The phone shows its first three and last four digits with four stars between:
        // "13800000001" becomes "138****0001".
        assertEquals("138****0001", ((TextView) safe.findViewById(R.id.tv_mobile)).getText().toString());
        AppScreens.click(safe.findViewById(R.id.tv_pay_password));
        Activity check = AppScreens.follow(safe);
        // Scene 3 is the pay-password scene, the same one PayPasswordTest reads codes for.
        AppScreens.passSmsCheck(server, check, PHONE, 3);
        Activity pay = AppScreens.follow(check);
        assertTrue(pay instanceof ModifyPayPasswordActivity);

        AppScreens.pressKeys(pay.findViewById(R.id.pp_password), "135790");
        AppScreens.pressKeys(pay.findViewById(R.id.pp_confirm_password), "135791");
        AppScreens.click(pay.findViewById(R.id.sb_confirm));
        // The mismatch dialog is closed through its confirm button before the entry is corrected.
        AppScreens.click(Settings.dialogWith("两次密码输入不一致").findViewById(R.id.sb_confirm));
        // A mismatch keeps the set screen open so the user can correct the entry.
        assertFalse(pay.isFinishing());
        // One delete key removes only the last confirmation digit, so "135791" becomes "13579" and
        // the "0" typed next makes "135790", equal to the first entry.
        pay.findViewById(R.id.pp_confirm_password).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        AppScreens.pressKeys(pay.findViewById(R.id.pp_confirm_password), "0");
        AppScreens.click(pay.findViewById(R.id.sb_confirm));

        AppScreens.waitFor(pay::isFinishing);   // after "支付密码设置成功"
        assertEquals(1, AppScreens.me().getHasPayPassword());
    }
}
