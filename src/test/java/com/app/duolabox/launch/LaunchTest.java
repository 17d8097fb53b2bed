package com.app.duolabox.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ui.launch.LaunchActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import backend.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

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
    public void consentThenVersionCheckOpensMainWithFiveTabs() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog consent = AppScreens.shownDialog();
        AppScreens.click(consent.findViewById(R.id.sb_confirm));
        assertTrue(PrefUtils.isPrivacyAllowed());

        Activity main = AppScreens.follow(launch);
        assertTrue(main instanceof MainActivity);
        assertTrue(launch.isFinishing());
        List<String> texts = AppScreens.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "商城", "兑换区", "交易", "我的")));
    }

    @Test
    public void decliningClosesAndStoresNothing() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_cancel));

        assertTrue(launch.isFinishing());
        assertFalse(PrefUtils.isPrivacyAllowed());
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertEquals(null, AppScreens.shownDialog());
    }
}
