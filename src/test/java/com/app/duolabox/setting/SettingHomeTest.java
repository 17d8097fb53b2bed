/*
 * Drives the account settings screen under Robolectric after logging in the demo user. The first
 * test checks the cached name and invite code, then that each of four rows starts its own screen.
 * The second confirms logout through its dialog and checks three results: the cleared session, the
 * finishing screen and the intent back to main.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.about.AboutActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.setting.AccountInfoActivity;
import com.app.duolabox.ui.setting.AccountSafeActivity;
import com.app.duolabox.ui.setting.AccountSettingActivity;
import com.app.duolabox.ui.setting.FeedbackActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;

/** Settings home: the cached profile, its rows, and logout. */
public class SettingHomeTest extends ScreenTest {

    @Test
    public void showsCachedProfileAndRowsOpenTheirScreens() {
        AppScreens.logInWithMain("13800000000");
        Activity home = AppScreens.open(AccountSettingActivity.class, null).get();
        AppScreens.waitForText(home.findViewById(R.id.tv_name), "哆啦小宝");
        assertEquals("推荐码：100001", ((TextView) home.findViewById(R.id.tv_invitation_code)).getText().toString());

        // rows and screens are parallel arrays: row i must start screens[i], so both must keep the
        // same order and length.
        int[] rows = {R.id.sb_edit, R.id.tv_account_safe, R.id.tv_feedback, R.id.rl_about_us};
        Class<?>[] screens = {AccountInfoActivity.class, AccountSafeActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppScreens.click(home.findViewById(rows[i]));
            // getNextStartedActivity takes each started intent off the queue, so every click is
            // checked against its own screen and not an earlier one.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndReturnsToMain() {
        AppScreens.logInWithMain("13800000000");
        Activity home = AppScreens.open(AccountSettingActivity.class, null).get();
        AppScreens.click(home.findViewById(R.id.sb_logout));
        AppScreens.click(Settings.dialogWith("是否退出登录？").findViewById(R.id.sb_confirm));

        assertFalse(PrefUtils.hasAccessToken());
        assertTrue(home.isFinishing());
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Position 0 asks main for its first tab, and the default of -1 makes a missing extra fail
        // the check.
        assertEquals(0, main.getIntExtra("position", -1));
    }
}
