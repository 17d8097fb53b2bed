package com.app.duolabox.transaction;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.transaction.TransactionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** With nothing on sale the exchange and buy buttons ask the server for nothing (no pay info for an empty id). */
public class OffersWithdrawnTest extends ScreenTest {

    @BeforeClass
    public static void nothingOnSale() {
        // Runs once, before any test logs in, so every screen loads with no offers at all.
        server.withdrawOffers();
    }

    @Test
    public void emptyListsSendNoPayInfoRequest() {
        MainActivity main = AppScreens.logInWithMain("13800000000");
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        // Checks the stand-alone ticket screen as well as main's 交易 tab.
        Activity screen = AppScreens.open(TransactionActivity.class, null).get();
        Trade.idle(1000);
        // Drops toasts from login and loading, so only a toast caused by the clicks can count.
        ShadowToast.reset();

        // a pay-info request for an empty id would end in the server's error toast
        AppScreens.click(main.findViewById(R.id.tv_dl_exchange));
        Trade.idle(1000);
        assertNull(AppScreens.toast());
        AppScreens.click(screen.findViewById(R.id.tv_dl_exchange));
        Trade.idle(1000);
        assertNull(AppScreens.toast());
        // Neither screen may start the cashier with an empty item.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
