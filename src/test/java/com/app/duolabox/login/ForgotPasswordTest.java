/*
 * Walks the forgotten-password path from PasswordLoginActivity. The forget-password link opens
 * SafeCheckActivity showing the masked phone, and a passed SMS check leads to
 * ResetPasswordActivity. There a mismatched confirmation is refused in a dialog, and a matching
 * one finishes with a toast. The same login screen then logs in with the new password.
 */
package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.login.PasswordLoginActivity;
import com.app.duolabox.ui.login.ResetPasswordActivity;
import com.app.duolabox.ui.login.SafeCheckActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Job 5: forgotten password — security check by SMS (scene 2), a new password, then login with it. */
public class ForgotPasswordTest extends ScreenTest {

    private static final String PHONE = "13800000001";

    @Before
    public void loggedOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void newPasswordAfterTheSmsCheckLogsIn() {
        Activity login = AppScreens.open(PasswordLoginActivity.class, null).get();
        AppScreens.type(login.findViewById(R.id.pet_phone), PHONE);
        AppScreens.click(login.findViewById(R.id.tv_forget_pwd));
        Activity check = AppScreens.follow(login);
        assertTrue(check instanceof SafeCheckActivity);
        // The phone is masked: the first three and last four digits are kept and the middle four
        // become stars.
        assertEquals("138****0001", ((TextView) check.findViewById(R.id.tv_mobile)).getText().toString());
        // Once the check passes, the check screen starts the reset screen, which follow picks up
        // next.
        AppScreens.passSmsCheck(server, check, PHONE, 2);

        Activity reset = AppScreens.follow(check);
        assertTrue(reset instanceof ResetPasswordActivity);
        AppScreens.type(reset.findViewById(R.id.pet_new_password), "newpass1");
        // The two entries differ, so commit must be refused with the error dialog while the screen
        // stays open.
        AppScreens.type(reset.findViewById(R.id.pet_confirm_password), "newpass2");
        AppScreens.click(reset.findViewById(R.id.sb_commit));
        Dialog mismatch = AppScreens.shownDialog();
        List<String> texts = AppScreens.visibleTexts(mismatch.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("密码重置失败", "您两次输入的密码不一致")));
        AppScreens.click(mismatch.findViewById(R.id.sb_confirm));

        // Only the confirmation is retyped; the new-password field still holds newpass1.
        AppScreens.type(reset.findViewById(R.id.pet_confirm_password), "newpass1");
        AppScreens.click(reset.findViewById(R.id.sb_commit));
        AppScreens.waitFor(reset::isFinishing);
        assertEquals("密码修改成功", AppScreens.toast());

        // The first login screen is still open with the phone typed earlier, so only the password
        // is entered.
        AppScreens.type(login.findViewById(R.id.pet_password), "newpass1");
        AppScreens.click(login.findViewById(R.id.sb_login));
        AppScreens.waitFor(login::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
    }
}
