package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.setting.AccountSafeActivity;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account cancellation: the agreement, refused with fans (960), confirmed and forced with assets (961). */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
    }

    @After
    public void closeScreens() {
        Settings.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Opens the cancellation screen from account safety. */
    private static Activity openCancel() {
        Activity safe = Settings.open(AccountSafeActivity.class, null);
        AppScreens.click(safe.findViewById(R.id.tv_cancel_account));
        return AppScreens.follow(safe);
    }

    @Test
    public void withFansItIsRefused() {
        // a fan of the demo user of its own (the other test cancels the seeded one)
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", "13900000009");
        sms.addProperty("scene", 1);
        api.sendSmsCode(sms).blockingFirst();
        JsonObject fan = new JsonObject();
        fan.addProperty("mobile", "13900000009");
        fan.addProperty("password", "123456");
        fan.addProperty("smsCode", server.lastSmsCode("13900000009", 1));
        fan.addProperty("inviteCode", "100001");
        assertEquals(0, api.register(fan).blockingFirst().getCode());

        Settings.logInWithMain("13800000000");
        Activity cancel = openCancel();
        AppScreens.click(cancel.findViewById(R.id.tv_submit));
        Settings.waitForToast("请同意上述内容");
        ((CheckBox) cancel.findViewById(R.id.cb_agree)).setChecked(true);
        AppScreens.click(cancel.findViewById(R.id.tv_submit));
        AppScreens.click(Settings.dialogWith("您的账号下有粉丝存在，不可注销").findViewById(R.id.sb_confirm));
        assertTrue(PrefUtils.hasAccessToken());
        assertFalse(cancel.isFinishing());
    }

    @Test
    public void withAssetsItAsksThenCancelsByForceAndLogsOut() {
        MainActivity main = Settings.logInWithMain("13800000001");
        Activity cancel = openCancel();
        ((CheckBox) cancel.findViewById(R.id.cb_agree)).setChecked(true);
        AppScreens.click(cancel.findViewById(R.id.tv_submit));
        AppScreens.click(Settings.dialogWith("您的账号中还有哆啦宝、哆啦券等资产，是否要进行注销？").findViewById(R.id.sb_confirm));

        Settings.waitForToast("注销成功");
        assertFalse(PrefUtils.hasAccessToken());
        assertTrue(cancel.isFinishing());   // every screen but main closes
        assertFalse(main.isFinishing());
        assertEquals("账号或密码错误", ApiClient.getInstance().createService(ApiService.class)
                .loginByPassword("13800000001", "123456", "password", "mobile").blockingFirst().getMsg());
    }
}
