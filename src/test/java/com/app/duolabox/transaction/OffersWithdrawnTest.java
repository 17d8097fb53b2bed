package com.app.duolabox.transaction;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.transaction.TransactionActivity;

import backend.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** With nothing on sale the exchange and buy buttons ask the server for nothing (no pay info for an empty id). */
@RunWith(RobolectricTestRunner.class)
public class OffersWithdrawnTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
        server.withdrawOffers();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void emptyListsSendNoPayInfoRequest() {
        MainActivity main = Trade.logInWithMain("13800000000");
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        Activity screen = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        Trade.idle(1000);
        ShadowToast.reset();

        // a pay-info request for an empty id would end in the server's error toast
        AppScreens.click(main.findViewById(R.id.tv_dl_exchange));
        Trade.idle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        AppScreens.click(screen.findViewById(R.id.tv_dl_exchange));
        Trade.idle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
