package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.login.BindingPhoneActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.util.PrefUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 6: WeChat login from the chooser. WeChat itself can't run here: the test plays it — it reads the
 * auth request the SDK sends to WeChat and delivers WeChat's answer to the app's wxapi.WXEntryActivity
 * as the SDK (6.8.0) reads it in handleIntent.
 */
public class WeChatLoginTest extends ScreenTest {

    @Before
    public void loggedOutWithWeChatInstalled() throws Exception {
        PrefUtils.clearSession();
        // WeChat must appear installed for askWeChat to find an auth request to answer.
        AppScreens.installWeChat();
    }

    @Test
    public void unboundWeChatBindsThePhoneAndLogsIn() {
        Activity chooser = askWeChat("wx-user-13800000000");
        Activity bind = AppScreens.follow(chooser);
        assertTrue(bind instanceof BindingPhoneActivity);

        AppScreens.type(bind.findViewById(R.id.pet_phone), "13800000000");
        AppScreens.click(bind.findViewById(R.id.cet_btn_send));
        // The bind SMS is sent asynchronously. The test waits until the server has recorded it
        // before reading the code.
        AppScreens.waitFor(() -> server.lastSmsCode("13800000000", 4) != null);
        AppScreens.type(bind.findViewById(R.id.cet_code), server.lastSmsCode("13800000000", 4));
        AppScreens.click(bind.findViewById(R.id.sb_login));

        AppScreens.waitFor(bind::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
        assertTrue(chooser.isFinishing());
        // After the session is cleared, the same WeChat user logs in again with no binding step,
        // and the chooser finishes directly.
        PrefUtils.clearSession();
        Activity again = askWeChat("wx-user-13800000000");
        AppScreens.waitFor(again::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
    }

    /** Opens the chooser, taps WeChat login and answers as WeChat with {@code code} for the request it got. */
    private static Activity askWeChat(String code) {
        Activity chooser = AppScreens.open(SelectLoginMethodActivity.class, null).get();
        // The checkbox is ticked before the WeChat button, as in the password flow.
        AppScreens.click(chooser.findViewById(R.id.checkbox));
        AppScreens.click(chooser.findViewById(R.id.sb_wechat_login));

        Intent request = AppScreens.weChatRequest();
        // The request must carry the app id and ask for the snsapi_userinfo scope.
        assertEquals("weixin://sendreq?appid=YOUR_WECHAT_APP_ID", request.getStringExtra("_mmessage_content"));
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        Activity entry = AppScreens.answerAsWeChat(request, code);
        // The entry activity finishes once it has handed WeChat's answer to the app.
        assertTrue(entry.isFinishing());
        return chooser;
    }
}
