/*
 * Checks the exchange-zone tab of the main screen. Each goods shows its cash price and second
 * price joined by non-breaking spaces, and the exchange button opens that goods' detail. The
 * second test renames a goods in the server's table and pulls to refresh with frames paused. It
 * then measures how long the spinner runs once the new name shows, and the name is restored in
 * finally.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** 兑换区 tab: the exchange goods with their prices as text, refresh, 兑换 opens the goods. */
@Config(qualifiers = "w360dp-h1600dp")
public class ExchangeZoneTest extends ScreenTest {

    private static View zone(MainActivity main) {
        return Shop.page(main, R.id.nav_item_exchange_zone, "不锈钢保温杯");
    }

    @Test
    public void listsTheExchangeGoodsWithTheirPricesAndExchangeOpensOne() {
        MainActivity main = Shop.main();
        View root = zone(main);
        // The separators are non-breaking spaces and must match exactly. The list is passed as the
        // message so a failure shows the screen's texts.
        assertTrue(AppScreens.visibleTexts(root).toString(),
                AppScreens.visibleTexts(root).containsAll(List.of("不锈钢保温杯", "¥9.90\u00a0+\u00a030优品券", "帆布托特包", "¥5\u00a0+\u00a050贡献值")));

        AppScreens.click(AppScreens.row(root, "帆布托特包").findViewById(R.id.mIvExchange));
        // The 0 default makes a missing extra fail the assertion.
        assertEquals(10, Shop.follow(main, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinnerWithTheReply() {
        View root = zone(Shop.main());
        List<JsonObject> goods = Shop.table(server, "goods");
        // Renaming goods 10 in the server's table gives the refresh a reply that differs visibly
        // from the first load.
        goods.stream().filter(g -> g.get("id").getAsInt() == 10).forEach(g -> g.addProperty("name", "帆布托特包·新款"));
        // frames only on the test's clock, so the spinner's animation does not run the clock ahead to the 5 s auto-stop
        ShadowChoreographer.setPaused(true);
        try {
            AutoSmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            AppScreens.waitFor(() -> AppScreens.visibleTexts(root).contains("帆布托特包·新款"));
            // The time the reply appeared, on the same uptime clock the paused frames follow.
            long shown = SystemClock.uptimeMillis();
            AppScreens.waitFor(() -> !refresh.isRefreshing());
            // 1500 ms is well under the 5 s auto-stop, so a spinner stopped by the reply passes
            // and one left to time out fails.
            assertTrue("the spinner stops with the reply, not at the 5 s auto-stop", SystemClock.uptimeMillis() - shown < 1500);
        } finally {
            // Frames are unpaused and the name restored in finally, so a failure leaves neither to
            // the tests that follow.
            ShadowChoreographer.setPaused(false);
            goods.stream().filter(g -> g.get("id").getAsInt() == 10).forEach(g -> g.addProperty("name", "帆布托特包"));
        }
    }
}
