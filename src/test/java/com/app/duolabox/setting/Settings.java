package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the settings tests share: a user logged in with main open behind (main keeps the cached user,
 * the Room row the settings screens show, up to date), screens closed after each test, finding a dialog
 * or toast by its text, and WeChat played for the binding.
 */
final class Settings {

    private Settings() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Logs out whoever was in, logs the user in (password 123456) and opens main, as after a login. */
    static MainActivity logInWithMain(String mobile) {
        PrefUtils.clearSession();
        AppScreens.logIn(mobile, "123456");
        return open(MainActivity.class, null);
    }

    /** Creates and shows a screen as the intent (or none) starts it; {@link #closeAll} destroys it after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    /**
     * Destroys the screens the test opened, so that none answers later tests' events (main reloads the user on a
     * login, the address list on an address change) from a backend that is gone, toasting its network error.
     */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Waits for the text view to show the text. */
    static void waitForText(TextView view, String text) {
        AppScreens.waitFor(() -> text.equals(view.getText().toString()));
    }

    /** Waits for a showing dialog that has the text among its visible texts. */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        AppScreens.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppScreens.visibleTexts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Plays WeChat, which can't run here (installed first): takes the auth request the SDK sent it and answers with {@code code} through the app's wxapi.WXEntryActivity, as the
     * SDK (6.8.0) reads WeChat's answer.
     */
    static void answerAsWeChat(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = new SendAuth.Req(request.getExtras()).state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Installs WeChat (a package with its certificate, which the SDK checks before it sends a request). */
    static void installWeChat() throws Exception {
        java.lang.reflect.Field certificate =
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * Waits for a toast with the text. ToastUtils reuses one toast for short toasts, and screens left open by
     * earlier tests may toast into it: good for a message shown right away, not for one after a reply.
     */
    static void waitForToast(String text) {
        AppScreens.waitFor(() -> ShadowToast.showedToast(text));
    }
}
