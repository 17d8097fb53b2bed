/*
 * Checks the login gate on annotated methods. For a guest, the gated actions start the login
 * chooser instead of running, while an unannotated click still works. The guest test taps the
 * exchange record link, then the collect and buy buttons on a goods screen, then back. The user
 * test logs in and sees the same link open its own screen. next removes each started intent as it
 * reads it, so each assertion sees only what the last tap started.
 */
package com.app.duolabox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.dialog.sku.SelectSpecificationsDialog;
import com.app.duolabox.ui.center.WelfareActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.transaction.ExchangeRecordActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;

/** The @LoginRequired gate (CheckLoginAspect): an annotated method runs only for a logged-in user. */
public class LoginGateTest extends ScreenTest {

    /**
     * Removes the next started intent from the queue and returns its class name, or null when
     * nothing was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static GoodsDetailActivity goodsDetail() {
        Intent intent = new Intent().putExtra("goodsId", 5);
        return AppScreens.open(GoodsDetailActivity.class, intent).get();
    }

    @Test
    public void guestGetsTheLoginChooserInsteadOfAnnotatedMethodsOnly() {
        PrefUtils.clearSession();
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        AppScreens.click(main.findViewById(R.id.tv_exchange_record));
        assertEquals(SelectLoginMethodActivity.class.getName(), next(main));

        GoodsDetailActivity goods = goodsDetail();
        AppScreens.click(goods.findViewById(R.id.iv_collection));
        assertEquals(SelectLoginMethodActivity.class.getName(), next(goods));
        AppScreens.click(goods.findViewById(R.id.sb_buy));
        assertEquals(SelectLoginMethodActivity.class.getName(), next(goods));
        // The specification dialog must not appear, which shows that the buy method's body did not
        // run.
        assertFalse(AppScreens.shownDialog() instanceof SelectSpecificationsDialog);
        AppScreens.click(goods.findViewById(R.id.iv_back));   // onClick itself is not annotated
        assertTrue(goods.isFinishing());
        // Back finishes the screen and starts nothing, so the gate left this click alone.
        assertNull(next(goods));
    }

    @Test
    public void userPassesTheGate() {
        AppScreens.logIn("13800000000", "123456");
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        AppScreens.click(main.findViewById(R.id.tv_exchange_record));
        assertEquals(ExchangeRecordActivity.class.getName(), next(main));

        WelfareActivity welfare = AppScreens.open(WelfareActivity.class, null).get();
        AppScreens.click(welfare.findViewById(R.id.back));
        assertTrue(welfare.isFinishing());
        // assertFalse on equals, rather than assertNull, lets back start some other screen and
        // forbids only the chooser for a logged-in user.
        assertFalse(SelectLoginMethodActivity.class.getName().equals(next(welfare)));
    }
}
