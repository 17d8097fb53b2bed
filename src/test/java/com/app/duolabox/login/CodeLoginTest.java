package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.login.CodeLoginActivity;
import com.app.duolabox.util.PrefUtils;

import backend.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: SMS-code login (CodeLoginActivity, opened by ActivityNavigator.openCodeLogin). */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    private static final String PHONE = "13800000001";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loggedOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        Activity login = openCodeLogin();
        AppScreens.click(login.findViewById(R.id.cet_btn_send));
        AppScreens.waitFor(() -> !login.findViewById(R.id.cet_btn_send).isEnabled());

        AppScreens.type(login.findViewById(R.id.cet_code), server.lastSmsCode(PHONE, 4));
        assertTrue(login.findViewById(R.id.sb_login).isEnabled());
        AppScreens.click(login.findViewById(R.id.sb_login));

        AppScreens.waitFor(login::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
        assertEquals(PHONE, PrefUtils.getMobile());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        Activity login = openCodeLogin();
        AppScreens.type(login.findViewById(R.id.cet_code), "000000");
        AppScreens.click(login.findViewById(R.id.sb_login));

        AppScreens.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrefUtils.hasAccessToken());
    }

    private static Activity openCodeLogin() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCodeLogin(from);
        Activity login = AppScreens.follow(from);
        assertTrue(login instanceof CodeLoginActivity);
        AppScreens.type(login.findViewById(R.id.pet_phone), PHONE);
        return login;
    }
}
