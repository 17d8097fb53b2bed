/*
 * Runs real-name verification from the profile, reading the screen's status from the header's
 * right-hand text. The form's checks are passed in order: the name first, then the agreement, then
 * the server's check of the ID number. A valid number commits the record. The profile then shows
 * the user verified, and reopening the form shows the masked name with submit disabled.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.setting.AccountInfoActivity;
import com.app.duolabox.ui.setting.RealNameAuthActivity;

import org.junit.Test;

/** Real name from the profile: the server's status, the form's and the server's checks, committed, shown verified. */
public class RealNameTest extends ScreenTest {

    private static TextView status(Activity auth) {
        // The status of the verification is shown in the header's right-hand text.
        return auth.findViewById(R.id.header_right_tv);
    }

    @Test
    public void nameAndIdAreCommittedAndTheStatusShowsVerified() {
        AppScreens.logInWithMain("13800000000");
        Activity info = AppScreens.open(AccountInfoActivity.class, null).get();
        // The profile shows the server's status, so the test waits for it to load.
        AppScreens.waitForText(info.findViewById(R.id.tv_certification), "未认证");
        AppScreens.click(info.findViewById(R.id.ll_certification));
        Activity auth = AppScreens.follow(info);
        assertTrue(auth instanceof RealNameAuthActivity);
        AppScreens.waitForText(status(auth), "请完成实名认证");

        AppScreens.click(auth.findViewById(R.id.sb_submit));
        // The name is checked before anything else.
        Settings.waitForToast("请输入真实姓名");
        AppScreens.type(auth.findViewById(R.id.et_name), "张小宝");
        AppScreens.type(auth.findViewById(R.id.et_card_no), "3301061990");
        AppScreens.click(auth.findViewById(R.id.sb_submit));
        // The agreement is checked before the ID number is sent to the server.
        Settings.waitForToast("请同意将该身份信息用于示例平台实名认证。");
        ((CheckBox) auth.findViewById(R.id.cb_agree)).setChecked(true);
        AppScreens.click(auth.findViewById(R.id.sb_submit));
        Settings.waitForToast("身份证号码格式不正确");   // the server's check
        // An 18-character number ending in "X".
        AppScreens.type(auth.findViewById(R.id.et_card_no), "33010619900101123X");
        AppScreens.click(auth.findViewById(R.id.sb_submit));

        AppScreens.waitFor(auth::isFinishing);   // after "提交成功"
        AppScreens.waitForText(info.findViewById(R.id.tv_certification), "已认证");
        AppScreens.click(info.findViewById(R.id.ll_certification));
        Activity again = AppScreens.follow(info);
        AppScreens.waitForText(status(again), "已完成实名认证");
        // Once verified, the name is shown with its first character replaced by "*".
        assertEquals("*小宝", ((TextView) again.findViewById(R.id.et_name)).getText().toString());
        // A verified user can't submit again.
        assertFalse(again.findViewById(R.id.sb_submit).isEnabled());
    }
}
