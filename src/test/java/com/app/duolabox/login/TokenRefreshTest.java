package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.app.duolabox.AppScreens;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import backend.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 7: an expired access token (HTTP 401) is refreshed and the calls retried; a failed refresh ends the session. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallsShowTheirResults() {
        AppScreens.logIn("13800000000", "123456");
        String access = PrefUtils.getAccessToken(), refresh = PrefUtils.getRefreshToken();
        server.expireAccessTokens();

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.waitFor(() -> "哆啦小宝".equals(PasswordLoginTest.storedNickName()));
        AppScreens.waitFor(() -> frontDialogShows("系统维护通知"));
        assertNotEquals(access, PrefUtils.getAccessToken());
        assertNotEquals(refresh, PrefUtils.getRefreshToken());
        mainScreen.pause().stop().destroy();   // its bus subscription would outlive this test's backend
    }

    @Test
    public void failedRefreshClearsTheSessionAndOpensTheLoginChooser() {
        AppScreens.logIn("13800000000", "123456");
        PrefUtils.setRefreshToken("stale");
        server.expireAccessTokens();

        // both of main's calls (user detail, notices) answer 401 and end in an error; one login chooser opens
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectLoginMethodActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(PrefUtils.hasAccessToken());
        assertNull(PasswordLoginTest.storedNickName());
        mainScreen.pause().stop().destroy();
    }

    private static boolean frontDialogShows(String text) {
        Dialog dialog = AppScreens.shownDialog();
        return dialog != null && AppScreens.visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }
}
