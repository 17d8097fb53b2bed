/*
 * Runs the two refused or forced paths of account cancellation from the account-safety screen.
 * openCancel expects a user already logged in and returns the cancellation screen. Without the
 * agreement ticked the screen refuses on its own. With it ticked, the server decides. A user with
 * a fan gets a dialog and keeps the session. A user with assets is asked to confirm, and after
 * that the session is cleared, only the main screen stays open, and the server rejects the old
 * password.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.setting.AccountSafeActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;

/** Account cancellation: the agreement, refused with fans (960), confirmed and forced with assets (961). */
public class CancelAccountTest extends ScreenTest {

    /** Opens the cancellation screen from account safety. */
    private static Activity openCancel() {
        // The caller must already be logged in, or the screen has no account to act on.
        Activity safe = AppScreens.open(AccountSafeActivity.class, null).get();
        AppScreens.click(safe.findViewById(R.id.tv_cancel_account));
        return AppScreens.follow(safe);
    }

    @Test
    public void withFansItIsRefused() {
        // a fan of the demo user of its own (the other test cancels the seeded one)
        AppScreens.register(server, "13900000009", "123456", "100001");

        // Registered above with this user as inviter, the new account is the fan that blocks
        // cancellation.
        AppScreens.logInWithMain("13800000000");
        Activity cancel = openCancel();
        AppScreens.click(cancel.findViewById(R.id.tv_submit));
        // Submitting without the agreement is stopped by the screen's toast before anything is
        // sent.
        Settings.waitForToast("请同意上述内容");
        ((CheckBox) cancel.findViewById(R.id.cb_agree)).setChecked(true);
        AppScreens.click(cancel.findViewById(R.id.tv_submit));
        AppScreens.click(Settings.dialogWith("您的账号下有粉丝存在，不可注销").findViewById(R.id.sb_confirm));
        // A refused cancellation keeps the access token, so the user stays logged in.
        assertTrue(PrefUtils.hasAccessToken());
        assertFalse(cancel.isFinishing());
    }

    @Test
    public void withAssetsItAsksThenCancelsByForceAndLogsOut() {
        // The main screen is kept so the test can check that it survives the cancellation.
        MainActivity main = AppScreens.logInWithMain("13800000001");
        Activity cancel = openCancel();
        ((CheckBox) cancel.findViewById(R.id.cb_agree)).setChecked(true);
        AppScreens.click(cancel.findViewById(R.id.tv_submit));
        AppScreens.click(Settings.dialogWith("您的账号中还有哆啦宝、哆啦券等资产，是否要进行注销？").findViewById(R.id.sb_confirm));

        Settings.waitForToast("注销成功");
        // A successful cancellation clears the stored token.
        assertFalse(PrefUtils.hasAccessToken());
        assertTrue(cancel.isFinishing());   // every screen but main closes
        assertFalse(main.isFinishing());
        // Logging in with the old credentials now gets the bad-account message, so the account is
        // gone on the server too.
        assertEquals("账号或密码错误", AppScreens.api()
                .loginByPassword("13800000001", "123456", "password", "mobile").blockingFirst().getMsg());
    }
}
