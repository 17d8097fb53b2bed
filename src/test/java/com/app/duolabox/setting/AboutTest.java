/*
 * Checks that the about screen shows the installed version name and that each agreement link
 * points the web screen at a page the server really serves. The version is written into
 * Robolectric's package info before the screen opens, so the screen has a known value to read.
 * open catches the intent the link starts instead of launching the web screen, checks its target
 * and title, then fetches the intent's URL over HTTP and returns the body so the test can look for
 * the page's own text.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.about.AboutActivity;
import com.app.duolabox.ui.web.WebActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** About: the version and the two agreements, pages the server serves, opened in the web screen. */
public class AboutTest extends ScreenTest {

    /** Taps the link and returns the page body the web screen is sent to, after checking its title. */
    private static String open(Activity about, int link, String title) throws Exception {
        AppScreens.click(about.findViewById(link));
        // Takes the intent that was started. The web screen itself is never created.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        // The try-with-resources closes the response, and the body is read to a string before that
        // happens.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(web.getStringExtra("url")).build()).execute()) {
            assertEquals(200, page.code());
            return page.body().string();
        }
    }

    @Test
    public void showsTheInstalledVersionAndOpensTheAgreements() throws Exception {
        // The shadow package manager's own info is changed in place.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.7";
        Activity about = AppScreens.open(AboutActivity.class, null).get();
        // The version name is shown with a "V" in front: "1.0.7" becomes "V1.0.7".
        assertEquals("V1.0.7", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(open(about, R.id.tv_register_agreement, "用户协议").contains("用户服务协议"));
        assertTrue(open(about, R.id.tv_privacy_agreement, "隐私政策").contains("<h2>隐私政策</h2>"));
    }
}
