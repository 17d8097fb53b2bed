/*
 * Checks the main screen's five tabs, opening a tab by position, and the start-up work for a
 * logged-in user. tab looks up each fragment by its class name tag. The tab test clicks every nav
 * item in turn and requires exactly the matching fragment to be visible; it then checks that home
 * keeps one fragment instance and reloads its WebView when tapped again. The start-up test waits
 * for the user to be cached in Room and for the notice dialogs to show one after the other. Once
 * both are confirmed, the server must have no popup notices left.
 */
package com.app.duolabox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.goods.fragment.NewExchangeZoneFragment;
import com.app.duolabox.ui.goods.fragment.ShoppingMallFragment;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.main.fragment.HomeFragment;
import com.app.duolabox.ui.main.fragment.MineFragment;
import com.app.duolabox.ui.main.fragment.TransactionFragment;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The main screen: its five tabs, opening one by position, and what it does on start for a logged-in user. */
public class MainScreenTest extends ScreenTest {

    /**
     * Returns null until the tab has been opened once, which is why the loop below checks for null
     * before isVisible.
     */
    private static Fragment tab(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void eachTabShowsItsKeptFragmentAndReselectingHomeReloadsIt() {
        PrefUtils.clearSession();
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        int[] ids = {R.id.nav_item_shopping_mall, R.id.nav_item_exchange_zone, R.id.nav_item_transaction, R.id.nav_item_me, R.id.nav_item_home};
        Class<?>[] types = {ShoppingMallFragment.class, NewExchangeZoneFragment.class, TransactionFragment.class, MineFragment.class, HomeFragment.class};
        Fragment home = tab(main, HomeFragment.class);
        // For each click, the inner loop checks all five fragments: the clicked one must be
        // visible and every other one either absent or hidden. The assert message names the
        // fragment that broke this rule.
        for (int i = 0; i < ids.length; i++) {
            AppScreens.click(main.findViewById(ids[i]));
            for (Class<?> type : types) {
                Fragment shown = tab(main, type);
                assertEquals(type.getSimpleName(), type == types[i], shown != null && shown.isVisible());
            }
        }
        // Getting the same home instance back after a full round shows that tabs are kept rather
        // than recreated.
        assertSame(home, tab(main, HomeFragment.class));

        WebView web = AppScreens.find(home.getView(), WebView.class);
        int reloads = shadowOf(web).getReloadInvocations();
        // Tapping home while it is already shown must reload the page exactly once.
        AppScreens.click(main.findViewById(R.id.nav_item_home));
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void openMainAtPositionOpensThatTab() {
        ActivityController<MainActivity> controller = AppScreens.open(MainActivity.class, null);
        MainActivity main = controller.get();
        ActivityNavigator.openMainAtPosition(main, 4);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.newIntent(intent);   // singleTask: the running main screen gets the intent
        // MineFragment may not exist before this intent is handled, hence the null check before
        // isVisible inside the poll.
        AppScreens.waitFor(() -> tab(main, MineFragment.class) != null && tab(main, MineFragment.class).isVisible());
        assertFalse(tab(main, HomeFragment.class).isVisible());
    }

    @Test
    public void loggedInStartCachesTheUserAndShowsEachNoticeOnceThenMarksItRead() {
        AppScreens.logIn("13800000000", "123456");
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        UserInfo[] cached = new UserInfo[1];
        // Subscribes to Room's user stream so the row is captured as soon as it is written; a
        // one-element array holds it because a lambda can only capture effectively final locals.
        AppDataBase.getInstance().userInfoDao().observeUserInfo().subscribe(u -> cached[0] = u);
        AppScreens.waitFor(() -> cached[0] != null && AppScreens.frontDialogShows("系统维护通知"));
        assertEquals("哆啦小宝", cached[0].getNickName());

        // Confirming the first notice must bring up the second one.
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_confirm));
        Dialog second = AppScreens.shownDialog();
        assertTrue(AppScreens.visibleTexts(second.getWindow().getDecorView()).contains("欢迎来到哆啦宝盒"));
        AppScreens.click(second.findViewById(R.id.sb_confirm));
        assertNull(AppScreens.shownDialog());
        ApiService api = AppScreens.api();
        // Once both notices are confirmed, the server's popup list must become empty, meaning the
        // app marked them read; this is polled because that request is asynchronous.
        AppScreens.waitFor(() -> api.getPopupNotices().blockingFirst().getData().isEmpty());

        AppScreens.click(main.findViewById(R.id.nav_item_me));
        AppScreens.waitFor(() -> AppScreens.visibleTexts(tab(main, MineFragment.class).getView()).contains("哆啦小宝"));
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        TextView duolaBond = main.findViewById(R.id.tv_count);   // on the Dl page
        // The bond value of 300 for this user must appear in the transaction tab's count.
        AppScreens.waitForText(duolaBond, "300");
    }
}
