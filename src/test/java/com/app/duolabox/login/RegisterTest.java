package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.ui.login.PasswordLoginActivity;
import com.app.duolabox.ui.login.RegisterActivity;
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

/** Job 4: register from the password login screen's link, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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
    public void newPhoneRegistersAndLogsIn() {
        Activity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        AppScreens.click(login.findViewById(R.id.tv_register));
        Activity register = AppScreens.follow(login);
        assertTrue(register instanceof RegisterActivity);

        AppScreens.type(register.findViewById(R.id.pet_phone), "13900000001");
        AppScreens.click(register.findViewById(R.id.cet_btn_send));
        AppScreens.waitFor(() -> "验证码发送成功,请注意查看".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.findViewById(R.id.cet_btn_send).isEnabled());
        AppScreens.type(register.findViewById(R.id.pet_password), "abc12345");
        AppScreens.type(register.findViewById(R.id.cet_code), server.lastSmsCode("13900000001", 1));
        AppScreens.type(register.findViewById(R.id.et_invite_code), "100001");
        assertTrue(register.findViewById(R.id.sb_register).isEnabled());
        AppScreens.click(register.findViewById(R.id.sb_register));

        AppScreens.waitFor(register::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
        assertEquals("13900000001", PrefUtils.getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredPhoneIsRefusedAndNotSent() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppScreens.type(register.findViewById(R.id.pet_phone), "13800000000");
        AppScreens.waitFor(() -> "手机号已被注册，您可以直接去登录".equals(ShadowToast.getTextOfLatestToast()));
        AppScreens.type(register.findViewById(R.id.pet_password), "abc12345");
        AppScreens.type(register.findViewById(R.id.cet_code), "123456");
        assertFalse(register.findViewById(R.id.sb_register).isEnabled());

        int toasts = ShadowToast.shownToastCount();
        AppScreens.click(register.findViewById(R.id.sb_register));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("手机号已被注册，您可以直接去登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoadingDialog.isLoadingShowing());
    }
}
