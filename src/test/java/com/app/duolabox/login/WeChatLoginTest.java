package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ui.login.BindingPhoneActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Job 6: WeChat login from the chooser. WeChat itself can't run here: the test plays it — it reads the
 * auth request the SDK sends to WeChat and delivers WeChat's answer to the app's wxapi.WXEntryActivity
 * as the SDK (6.8.0) reads it in handleIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private static final String WECHAT = "com.tencent.mm";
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
    public void loggedOutWithWeChatInstalled() throws Exception {
        PrefUtils.clearSession();
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void unboundWeChatBindsThePhoneAndLogsIn() {
        Activity chooser = askWeChat("wx-user-13800000000");
        Activity bind = AppScreens.follow(chooser);
        assertTrue(bind instanceof BindingPhoneActivity);

        AppScreens.type(bind.findViewById(R.id.pet_phone), "13800000000");
        AppScreens.click(bind.findViewById(R.id.cet_btn_send));
        AppScreens.waitFor(() -> server.lastSmsCode("13800000000", 4) != null);
        AppScreens.type(bind.findViewById(R.id.cet_code), server.lastSmsCode("13800000000", 4));
        AppScreens.click(bind.findViewById(R.id.sb_bind));

        AppScreens.waitFor(bind::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
        assertTrue(chooser.isFinishing());
        PrefUtils.clearSession();
        Activity again = askWeChat("wx-user-13800000000");
        AppScreens.waitFor(again::isFinishing);
        assertTrue(PrefUtils.hasAccessToken());
    }

    /** Opens the chooser, taps WeChat login and answers as WeChat with {@code code} for the request it got. */
    private static Activity askWeChat(String code) {
        Activity chooser = Robolectric.buildActivity(SelectLoginMethodActivity.class).setup().get();
        AppScreens.click(chooser.findViewById(R.id.checkbox));
        AppScreens.click(chooser.findViewById(R.id.sb_wechat_login));

        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=YOUR_WECHAT_APP_ID", request.getStringExtra("_mmessage_content"));
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = req.state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        return chooser;
    }
}
