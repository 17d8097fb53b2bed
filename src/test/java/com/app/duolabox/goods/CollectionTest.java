package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.goods.MyCollectionActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 我的收藏: the user's favourites from the server, a tap opens the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CollectionTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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
        AppScreens.waitFor(() -> AppScreens.visibleTexts(root).contains("潮流印花T恤"));
        assertTrue(AppScreens.visibleTexts(root).containsAll(List.of("我的收藏", "76哆啦宝", "¥75")));
        assertEquals(View.GONE, screen.findViewById(R.id.sort_layout).getVisibility());

        AppScreens.click(Shop.row(root, "潮流印花T恤"));
        assertEquals(5, Shop.follow(screen, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));
    }
}
