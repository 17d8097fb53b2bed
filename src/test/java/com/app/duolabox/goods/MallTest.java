/*
 * Drives the mall tab of the main screen against the server field inherited from ScreenTest. It
 * checks that the category tabs and the first category page come from server data, and that the
 * banner, the entry rows, 更多, 分类 and the search box each start their screens. It also checks that
 * pull-to-refresh fetches the page again and that the product config's channelType switch hides
 * the classification entry. Tests that edit server tables or config put the values back in finally
 * blocks, so later tests see the seeded data.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.goods.GoodsClassificationActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.goods.GoodsListActivity;
import com.app.duolabox.ui.goods.SearchGoodsActivity;
import com.app.duolabox.ui.launch.LaunchActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** The 商城 tab: category tabs and pages from the server, their links, refresh, and the hide-module switch. */
@Config(qualifiers = "w360dp-h1600dp")
public class MallTest extends ScreenTest {

    /**
     * Opens the 商城 tab and waits until 潮玩单品 appears, the sign that the first category page has
     * loaded.
     */
    private static View mallPage(MainActivity main) {
        return Shop.page(main, R.id.nav_item_shopping_mall, "潮玩单品");
    }

    /** The first banner page of the shown category page. */
    private static View bannerPage(View root) {
        // Starts at the banner image and climbs parents up to the view whose parent is the
        // RecyclerView, which is the banner's item view and the one that takes the click.
        View page = root.findViewById(R.id.mIvBanner);
        while (!(page.getParent() instanceof RecyclerView)) page = (View) page.getParent();
        return page;
    }

    @Test
    public void tabsAndTheFirstCategoryPageComeFromTheServer() {
        View root = mallPage(Shop.main());
        List<String> texts = AppScreens.visibleTexts(root);
        // The list doubles as the failure message, so a failed check prints every visible text.
        assertTrue(texts.toString(), texts.containsAll(List.of("潮玩", "数码", "分类", "服饰", "收纳", "潮玩单品", "潮流印花T恤", "76哆啦宝")));

        // The click goes to the label's parent, the tab view that handles taps, not to the label
        // itself.
        AppScreens.click((View) AppScreens.text(root, "数码").getParent());
        ViewPager pages = root.findViewById(R.id.vpGoods);
        // Index 1 is the second tab, 数码, so the pager must have moved to its page.
        assertEquals(1, pages.getCurrentItem());
        View second = pages.getChildAt(1);
        // Shop.texts reads the page's texts whether or not it is scrolled into view; the wait
        // covers the second page's own load.
        AppScreens.waitFor(() -> Shop.texts(second).contains("数码新品"));
        assertTrue(Shop.texts(second).containsAll(List.of("耳机", "充电", "无线运动耳机")));
    }

    @Test
    public void bannerLinkOpensTheGoodsAndEntriesOpenTheirScreens() {
        MainActivity main = Shop.main();
        View root = mallPage(main);

        // The first banner links to a goods detail, so following the started activity must land on
        // GoodsDetailActivity showing that goods' name.
        AppScreens.click(bannerPage(root));
        Activity detail = AppScreens.follow(main);
        assertTrue(detail instanceof GoodsDetailActivity);
        AppScreens.waitFor(() -> AppScreens.visibleTexts(detail.getWindow().getDecorView()).contains("潮流印花T恤"));

        // The row's intent is read without launching it; goodsType 2 and goodsId 12 must be set,
        // since the default 0 would mean a missing extra.
        AppScreens.click(AppScreens.row(root, "收纳"));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("goodsType", 0));
        assertEquals(12, list.getIntExtra("goodsId", 0));

        // The list opened by 更多 must show 潮流印花T恤 but not 手办防尘展示盒, which shows the list is filtered
        // and does not hold every goods.
        AppScreens.click(AppScreens.text(root, "更多"));
        View fashion = Shop.follow(main, GoodsListActivity.class).findViewById(R.id.rv_goods);
        AppScreens.waitFor(() -> AppScreens.visibleTexts(fashion).contains("潮流印花T恤"));
        assertFalse(AppScreens.visibleTexts(fashion).contains("手办防尘展示盒"));

        AppScreens.click(AppScreens.text(root, "分类"));
        assertTrue(Shop.follow(main, GoodsClassificationActivity.class) != null);

        // Tapping the search box's edit text starts SearchGoodsActivity instead of typing in
        // place.
        AppScreens.click(root.findViewById(R.id.slBox).findViewById(R.id.edit_text));
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannerWithoutLinkOrWithoutANumericGoodsIdOpensNothing() {
        // Each pass rewrites the links of category 1's banners and opens a fresh main screen so
        // the page loads them again: first an empty link, then a detail link with nothing after
        // id=. Neither may start an activity.
        try {
            for (String link : new String[]{"", "shop/goods/detail?id="}) {
                for (JsonObject banner : Shop.table(server, "banners")) {
                    if (banner.get("categoryOneId").getAsInt() == 1) banner.addProperty("linkUrl", link);
                }
                MainActivity main = Shop.main();
                AppScreens.click(bannerPage(mallPage(main)));
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        } finally {
            // Puts a detail link for goods 5 back on banner 1, whatever the loop left there.
            Shop.table(server, "banners").stream().filter(b -> b.get("id").getAsInt() == 1)
                    .forEach(b -> b.addProperty("linkUrl", "shop/goods/detail?id=5"));
        }
    }

    @Test
    public void pullToRefreshReloadsThePage() {
        View root = mallPage(Shop.main());
        // This is the server's live table, so renaming a row changes what the next fetch returns.
        List<JsonObject> goods = Shop.table(server, "goods");
        goods.stream().filter(g -> g.get("id").getAsInt() == 5).forEach(g -> g.addProperty("name", "潮流印花T恤·新款"));
        try {
            AutoSmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
            // autoRefresh starts the same reload as a pull. The wait needs both the refresh to end
            // and the new name to show, so a page that did not change still fails.
            refresh.autoRefresh();
            AppScreens.waitFor(() -> !refresh.isRefreshing() && AppScreens.visibleTexts(root).contains("潮流印花T恤·新款"));
        } finally {
            goods.stream().filter(g -> g.get("id").getAsInt() == 5).forEach(g -> g.addProperty("name", "潮流印花T恤"));
        }
    }

    @Test
    public void theServersHideModuleBitHidesClassification() throws Exception {
        // The server's config is private, so reflection reaches its product object before
        // channelType is set to 1.
        Field config = StandInServer.class.getDeclaredField("config");
        config.setAccessible(true);
        JsonObject product = ((JsonObject) config.get(server)).getAsJsonObject("product");
        product.addProperty("channelType", 1);
        try {
            // A full launch fetches the config on start; the consent dialog appears only when
            // consent is not yet stored, hence the check before following to main.
            Activity launch = AppScreens.open(LaunchActivity.class, null).get();
            if (AppScreens.shownDialog() != null) AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_confirm));
            MainActivity main = (MainActivity) AppScreens.follow(launch);
            Fragment mall = Shop.tab(main, R.id.nav_item_shopping_mall);
            assertEquals(View.GONE, mall.getView().findViewById(R.id.tvClassification).getVisibility());
        } finally {
            // Resets both the server's config and the stored hide-module pref, since the launch
            // may have left the pref set for later tests.
            product.addProperty("channelType", 0);
            PrefUtils.setHideModule(0);
        }
    }
}
