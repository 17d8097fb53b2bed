/*
 * Logs in by SMS code on CodeLoginActivity, opened through ActivityNavigator, with the session
 * cleared before each test. A code read back from the test server stores the token and the mobile
 * number. A wrong code shows the server's message and stores no token.
 */
package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.login.CodeLoginActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;

/** Job 3: SMS-code login (CodeLoginActivity, opened by ActivityNavigator.openCodeLogin). */
public class CodeLoginTest extends ScreenTest {

    private static final String PHONE = "13800000001";

    @Before
    public void loggedOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        Activity login = openCodeLogin();
        AppScreens.click(login.findViewById(R.id.cet_btn_send));
        // Waits for the send button to disable, the sign that the request went out, before reading
        // the code back from the server.
        AppScreens.waitFor(() -> !login.findViewById(R.id.cet_btn_send).isEnabled());

        // Reads the code the server last issued to PHONE, so the test needs no fixed code.
        AppScreens.type(login.findViewById(R.id.cet_code), server.lastSmsCode(PHONE, 4));
        // The login button is enabled once both phone and code are filled.
        assertTrue(login.findViewById(R.id.sb_login).isEnabled());
        AppScreens.click(login.findViewById(R.id.sb_login));

        // The screen finishing marks the end of login; the stored session is checked after that.
        AppScreens.waitFor(login::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
        assertEquals(PHONE, PrefUtils.getMobile());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        Activity login = openCodeLogin();
        AppScreens.type(login.findViewById(R.id.cet_code), "000000");
        AppScreens.click(login.findViewById(R.id.sb_login));

        // The toast shows the server's error text as it came.
        AppScreens.waitFor(() -> "验证码错误或已过期".equals(AppScreens.toast()));
        assertFalse(PrefUtils.hasAccessToken());
    }

    private static Activity openCodeLogin() {
        Activity login = AppScreens.openFrom(ActivityNavigator::openCodeLogin);
        assertTrue(login instanceof CodeLoginActivity);
        AppScreens.type(login.findViewById(R.id.pet_phone), PHONE);
        return login;
    }
}
