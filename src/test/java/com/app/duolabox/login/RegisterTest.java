/*
 * Registers a new phone number through the screen reached from the password login link, and checks
 * that a number already registered is refused. The success test requests an SMS code, types in the
 * code the server recorded, fills every field and waits for the register screen to finish with a
 * session stored. The refusal test checks that typing the number alone brings the toast. It then
 * checks that a tap on the still-disabled button only repeats that toast, without the loading
 * dialog.
 */
package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.ui.login.PasswordLoginActivity;
import com.app.duolabox.ui.login.RegisterActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 4: register from the password login screen's link, then logged in. */
public class RegisterTest extends ScreenTest {

    /**
     * Each test starts logged out, so a stored token cannot be mistaken for the result of the
     * registration.
     */
    @Before
    public void loggedOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void newPhoneRegistersAndLogsIn() {
        Activity login = AppScreens.open(PasswordLoginActivity.class, null).get();
        AppScreens.click(login.findViewById(R.id.tv_register));
        Activity register = AppScreens.follow(login);
        assertTrue(register instanceof RegisterActivity);

        AppScreens.type(register.findViewById(R.id.pet_phone), "13900000001");
        AppScreens.click(register.findViewById(R.id.cet_btn_send));
        // Waiting for the success toast means the send request has returned; after a successful
        // send the send button must be disabled.
        AppScreens.waitFor(() -> "验证码发送成功,请注意查看".equals(AppScreens.toast()));
        assertFalse(register.findViewById(R.id.cet_btn_send).isEnabled());
        AppScreens.type(register.findViewById(R.id.pet_password), "abc12345");
        // The code typed in is the one the server recorded for this number, so no real SMS is
        // needed.
        AppScreens.type(register.findViewById(R.id.cet_code), server.lastSmsCode("13900000001", 1));
        AppScreens.type(register.findViewById(R.id.et_invite_code), "100001");
        assertTrue(register.findViewById(R.id.sb_register).isEnabled());
        AppScreens.click(register.findViewById(R.id.sb_register));

        // The register screen finishing marks the end of the asynchronous registration; only then
        // are the session and the login screen beneath it checked.
        AppScreens.waitFor(register::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
        assertEquals("13900000001", PrefUtils.getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredPhoneIsRefusedAndNotSent() {
        Activity register = AppScreens.open(RegisterActivity.class, null).get();
        AppScreens.type(register.findViewById(R.id.pet_phone), "13800000000");
        // Typing an already registered number is enough on its own to bring this toast, before any
        // other field is filled.
        AppScreens.waitFor(() -> "手机号已被注册，您可以直接去登录".equals(AppScreens.toast()));
        AppScreens.type(register.findViewById(R.id.pet_password), "abc12345");
        AppScreens.type(register.findViewById(R.id.cet_code), "123456");
        // Even with every field filled, the button stays disabled for a number that is already
        // registered.
        assertFalse(register.findViewById(R.id.sb_register).isEnabled());

        // The toast count is taken before the tap so the test can prove exactly one new toast
        // appeared, and not just that the old one is still the latest.
        int toasts = ShadowToast.shownToastCount();
        AppScreens.click(register.findViewById(R.id.sb_register));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("手机号已被注册，您可以直接去登录", AppScreens.toast());
        // The tap must not show the loading dialog.
        assertFalse(LoadingDialog.isLoadingShowing());
    }
}
