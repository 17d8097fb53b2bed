/*
 * Opens LaunchActivity and checks where it leads: the privacy consent dialog, then a version check
 * against the test server, then MainActivity with its five bottom tabs. It also covers skipping an
 * offered update, an install already at the server's version, downloading and installing the
 * server's APK, and declining consent.
 */
package com.app.duolabox.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.launch.LaunchActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class LaunchTest extends ScreenTest {

    /** PrefUtils outlives a test: each test starts without consent, and with the installed version as the newest. */
    @After
    public void forgetConsentAndNewerVersions() {
        // With consent reset to false, the consent dialog shows again on the next launch.
        PrefUtils.putBoolean("allow_privacy", false);
        server.publishVersion("1.0.6", false);
    }

    @Test
    public void consentThenVersionCheckOpensMainWithFiveTabs() {
        // No consent is stored, so the first dialog shown is the consent one.
        Activity launch = AppScreens.open(LaunchActivity.class, null).get();
        Dialog consent = AppScreens.shownDialog();
        AppScreens.click(consent.findViewById(R.id.sb_confirm));
        assertTrue(PrefUtils.isPrivacyAllowed());
        // Accepting consent also initialises the Umeng SDK.
        assertTrue(UMConfigure.getInitStatus());

        Activity main = AppScreens.follow(launch);
        assertTrue(main instanceof MainActivity);
        assertTrue(launch.isFinishing());
        List<String> texts = AppScreens.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "商城", "兑换区", "交易", "我的")));
    }

    @Test
    public void newerVersionOffersUpdateAndSkipGoesToMain() {
        PrefUtils.allowPrivacy();
        // allowPrivacy skips the consent dialog, and a published version newer than the installed
        // one brings up the update dialog.
        server.publishVersion("1.0.7", false);
        Activity launch = AppScreens.open(LaunchActivity.class, null).get();
        AppScreens.waitFor(() -> AppScreens.shownDialog() != null);
        Dialog update = AppScreens.shownDialog();
        assertTrue(AppScreens.visibleTexts(update.getWindow().getDecorView()).contains("新版本1.0.7"));

        // tv_no_update skips the update and continues to the main screen.
        AppScreens.click(update.findViewById(R.id.tv_no_update));
        assertTrue(AppScreens.follow(launch) instanceof MainActivity);
    }

    @Test
    public void anInstallUpdatedToTheServersVersionGoesToMain() {
        PrefUtils.allowPrivacy();
        // Sets the installed versionName through Robolectric's package manager shadow to the
        // published one, so launch goes to main with no update dialog to dismiss.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.7";
        server.publishVersion("1.0.7", false);
        Activity launch = AppScreens.open(LaunchActivity.class, null).get();
        assertTrue(AppScreens.follow(launch) instanceof MainActivity);
    }

    @Test
    public void updateDownloadsTheServersApkAndInstallsIt() throws Exception {
        PrefUtils.allowPrivacy();
        server.publishVersion("1.0.8", false);
        // Storage permissions are granted up front so the download does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launch = AppScreens.open(LaunchActivity.class, null).get();
        AppScreens.waitFor(() -> AppScreens.shownDialog() != null);
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_update));

        // After the download, launch starts an ACTION_VIEW intent with the APK MIME type, which
        // hands the file to the system installer.
        Intent install = AppScreens.nextStarted(launch);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(launch.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The file saved as update.apk under the app's external Downloads dir holds exactly the
        // bytes the server sent.
        assertEquals("PK stand-in apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void decliningClosesAndStoresNothing() {
        Activity launch = AppScreens.open(LaunchActivity.class, null).get();
        // sb_cancel on the consent dialog declines.
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_cancel));

        assertTrue(launch.isFinishing());
        assertFalse(PrefUtils.isPrivacyAllowed());
        assertNull(shadowOf(launch).getNextStartedActivity());
        // No dialog is left open and no activity was started.
        assertEquals(null, AppScreens.shownDialog());
    }
}
