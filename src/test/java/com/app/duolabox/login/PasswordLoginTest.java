/*
 * Logs in with phone and password, starting from a logged-out session each time. The success path
 * walks through the main screen, the chooser and the password screen as a user would. It then
 * waits for the user row to appear in Room and checks the stored token, the mobile and that both
 * login screens are finishing. The failure path checks that the server's error text is toasted,
 * that no token is stored and that the screen stays open.
 */
package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.login.PasswordLoginActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;

/** Job 2: phone + password on the password login screen, reached from the login chooser. */
public class PasswordLoginTest extends ScreenTest {

    /**
     * Each test starts logged out, so a token left by an earlier test cannot make the login look
     * finished before it is tried.
     */
    @Before
    public void loggedOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void loginLoadsTheUserAndClosesTheLoginScreens() {
        Activity main = AppScreens.open(MainActivity.class, null).get();
        ActivityNavigator.openSelectLoginMethod(main);
        Activity chooser = AppScreens.follow(main);
        AppScreens.click(chooser.findViewById(R.id.checkbox));
        AppScreens.click(chooser.findViewById(R.id.sb_password_login));
        Activity login = AppScreens.follow(chooser);

        AppScreens.type(login.findViewById(R.id.pet_phone), "13800000000");
        AppScreens.type(login.findViewById(R.id.pet_password), "123456");
        // With both fields filled the login button must be enabled; without this assert, a click
        // on a disabled button would do nothing and the failure would only show up later as a
        // timeout.
        assertTrue(login.findViewById(R.id.sb_login).isEnabled());
        AppScreens.click(login.findViewById(R.id.sb_login));

        // The login call is asynchronous, so the test polls until the cached user row holds the
        // server's nickname before it checks the session.
        AppScreens.waitFor(() -> "哆啦小宝".equals(storedNickName()));
        assertTrue(PrefUtils.getAccessToken().startsWith("Bearer "));
        assertEquals("13800000000", PrefUtils.getMobile());
        // Both the password screen and the chooser beneath it must close after a successful login.
        assertTrue(login.isFinishing());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = AppScreens.open(PasswordLoginActivity.class, null).get();
        AppScreens.type(login.findViewById(R.id.pet_phone), "13800000000");
        AppScreens.type(login.findViewById(R.id.pet_password), "654321");
        AppScreens.click(login.findViewById(R.id.sb_login));

        // A wrong password must leave no token behind and must keep the login screen open for
        // another try.
        AppScreens.waitFor(() -> "账号或密码错误".equals(AppScreens.toast()));
        assertFalse(PrefUtils.hasAccessToken());
        assertFalse(login.isFinishing());
    }

    /** The nick name of the user row the app keeps in Room, or null. */
    static String storedNickName() {
        // Reads Room's table directly with raw SQL, and try-with-resources closes the cursor. An
        // empty table gives null, which TokenRefreshTest relies on to check that the cached user
        // was wiped.
        try (Cursor c = AppDataBase.getInstance().query("SELECT nickName FROM UserInfo", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
