/*
 * Opens the unopened-box screen directly and checks a box with its count. It taps open and
 * inspects the intent started for the box's web page. It then opens the box through the Boxes
 * helper and pulls to refresh, expecting the count to drop from 2 to 1.
 */
package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.goods.UsableBoxActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.widget.AutoSmartRefreshLayout;

import org.junit.Test;

/** 可用盲盒: the user's unopened boxes with their counts, 开盒 opening the box's page, pull-to-refresh after a box is opened. */
public class UsableBoxTest extends ScreenTest {

    @Test
    public void listsTheBoxesWithCountsOpensOneAndRefreshes() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        // started as the home page's usableBlind call starts it
        Activity boxes = AppScreens.open(UsableBoxActivity.class, null).get();
        View list = boxes.findViewById(R.id.rv_usable_box);
        text(list, "潮玩盲盒");
        text(list, "数量：2");

        AppScreens.click(AppScreens.row(list, "潮玩盲盒").findViewById(R.id.tv_open_box));
        // Robolectric records started intents instead of launching them, so the page's url and
        // title are read from the intent.
        Intent page = shadowOf(boxes).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppUrls.webBaseUrl() + "openBlind?blindboxId=1", page.getStringExtra("url"));
        assertEquals("盲盒", page.getStringExtra("title"));

        // Box 1 is opened outside the screen, and the screen learns of it only through the refresh
        // below.
        assertTrue(Boxes.openBlind(1).startsWith("恭喜获得："));
        ((AutoSmartRefreshLayout) boxes.findViewById(R.id.refresh_layout)).autoRefresh();
        // The list is the same view as before the refresh, now rebound with the reloaded count.
        text(list, "数量：1");
    }
}
