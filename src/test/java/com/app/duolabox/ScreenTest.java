package com.app.duolabox;

import com.app.duolabox.util.PrefUtils;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the screens' test classes share: the app under Robolectric against a fresh stand-in backend for the class
 * ({@link AppScreens#startServer}), and the screens a test opened ({@link AppScreens#open}, {@link AppScreens#follow})
 * closed after it. A class that needs more set up adds its own @BeforeClass (it runs after this one's).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * One backend per class, shared by its tests, which read its tables and codes through this
     * field.
     */
    protected static StandInServer server;

    /**
     * Set per class in startServer, so the session is cleared only before a class's first test;
     * later tests in the class keep any login an earlier one made.
     */
    private static boolean firstTest;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
        firstTest = true;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The class starts logged out. A session an earlier class left holds tokens of that class's backend, which this
     * one does not know: a screen's call would get a 401, and the app ends the session on the failed refresh and opens
     * the login chooser (AppEvents.skipLogin) a moment later, into whatever test runs then.
     */
    @Before
    public void noSessionOfAnEarlierBackend() {
        if (firstTest) {
            firstTest = false;
            PrefUtils.clearSession();
        }
    }

    @After
    public void closeScreens() {
        AppScreens.closeOpened();
    }
}
