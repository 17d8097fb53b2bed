/*
 * Checks what happens once the server answers 401 to the stored access token. After a real login,
 * server.expireAccessTokens makes the current token invalid, and opening the main screen fires its
 * start-up calls. With a valid refresh token the calls succeed after a refresh, and both stored
 * tokens change. With a refresh token the server never issued, the session and the cached user are
 * cleared, and exactly one login chooser is started even though two calls fail.
 */
package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.duolabox.AppScreens;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: an expired access token (HTTP 401) is refreshed and the calls retried; a failed refresh ends the session. */
public class TokenRefreshTest extends ScreenTest {

    @Test
    public void expiredTokenIsRefreshedAndTheCallsShowTheirResults() {
        AppScreens.logIn("13800000000", "123456");
        // The old tokens are kept so the test can prove both were replaced rather than reused.
        String access = PrefUtils.getAccessToken(), refresh = PrefUtils.getRefreshToken();
        server.expireAccessTokens();

        AppScreens.open(MainActivity.class, null);
        // The nickname in Room and the notice dialog are the results of the two retried calls;
        // waiting for both shows that neither call was lost to the 401.
        AppScreens.waitFor(() -> "哆啦小宝".equals(PasswordLoginTest.storedNickName()));
        AppScreens.waitFor(() -> AppScreens.frontDialogShows("系统维护通知"));
        assertNotEquals(access, PrefUtils.getAccessToken());
        assertNotEquals(refresh, PrefUtils.getRefreshToken());
    }

    @Test
    public void failedRefreshClearsTheSessionAndOpensTheLoginChooser() {
        AppScreens.logIn("13800000000", "123456");
        // A refresh token the server never issued makes the refresh itself fail.
        PrefUtils.setRefreshToken("stale");
        server.expireAccessTokens();

        // both of main's calls (user detail, notices) answer 401 and end in an error; one login chooser opens
        AppScreens.open(MainActivity.class, null);
        // Two toasts, one for each failed call, show that both calls have ended before the started
        // screens are counted.
        AppScreens.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectLoginMethodActivity.class.getName(), next.getComponent().getClassName());
        // A second read returning null proves that the two failures together opened the chooser
        // only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(PrefUtils.hasAccessToken());
        assertNull(PasswordLoginTest.storedNickName());
    }
}
