/*
 * Opens the favourites screen from the me tab with a logged-in user and waits for the server's
 * list. It checks the goods name with its balance and cash prices, that the sort bar is hidden,
 * and that tapping a row opens that goods' detail. logOut clears the stored session after each
 * test.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.goods.MyCollectionActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** 我的收藏: the user's favourites from the server, a tap opens the goods. */
@Config(qualifiers = "w360dp-h1600dp")
public class CollectionTest extends ScreenTest {

    /** Leaves no session (tokens, cached user) to the tests that run next in this JVM. */
    @After
    public void logOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void showsTheFavouritesAndATapOpensTheGoods() {
        MainActivity main = Shop.mainLoggedIn();
        View me = Shop.tab(main, R.id.nav_item_me).getView();
        AppScreens.click(me.findViewById(R.id.ll_my_collection));
        MyCollectionActivity screen = Shop.follow(main, MyCollectionActivity.class);
        View root = screen.getWindow().getDecorView();
        // The favourites arrive after the screen opens, so every later check waits on the first
        // name.
        AppScreens.waitFor(() -> AppScreens.visibleTexts(root).contains("潮流印花T恤"));
        assertTrue(AppScreens.visibleTexts(root).containsAll(List.of("我的收藏", "76哆啦宝", "¥75")));
        // The sort bar exists in this screen's layout but must be gone here.
        assertEquals(View.GONE, screen.findViewById(R.id.sort_layout).getVisibility());

        AppScreens.click(AppScreens.row(root, "潮流印花T恤"));
        // The detail must be opened for goods 5. The 0 default makes a missing extra fail.
        assertEquals(5, Shop.follow(screen, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));
    }
}
