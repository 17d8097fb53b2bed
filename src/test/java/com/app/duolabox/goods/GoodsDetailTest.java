/*
 * Exercises the goods detail screen for a logged-in user. It covers the page's texts and the back
 * button, and toggling the heart, verified through the favourites API. It also covers the spec
 * dialog, where choices change price and stock, leading into the confirm-order screen, and the
 * refusals for a sold-out choice or too little balance. favourite asks the server directly, so the
 * heart is checked against stored state and not only its own look.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.ui.goods.GoodsConfirmOrderActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** 商品详情: the page, back, collect / uncollect, and the spec dialog that leads to the confirm-order screen. */
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsDetailTest extends ScreenTest {

    /** Leaves no session (tokens, cached user) to the tests that run next in this JVM. */
    @After
    public void logOut() {
        PrefUtils.clearSession();
    }

    private static boolean favourite(int goodsId) {
        // blockingFirst waits for the API's first reply on the calling thread.
        List<GoodsBean> list = AppScreens.api().getFavorites().blockingFirst().getData();
        return list.stream().anyMatch(g -> g.getId() == goodsId);
    }

    @Test
    public void showsImagesPriceTextsAndTheBalanceAndBackCloses() {
        GoodsDetailActivity detail = Shop.detail(Shop.mainLoggedIn(), 5);
        View root = detail.getWindow().getDecorView();
        // The balance line arrives with the user data, so the other texts are checked only after
        // it shows.
        AppScreens.waitFor(() -> AppScreens.visibleTexts(root).contains("我的哆啦宝:500"));
        // "1/3" is the image counter. ¥75 and 哆啦宝：76 are the goods' cash and balance prices.
        assertTrue(AppScreens.visibleTexts(root).toString(),
                AppScreens.visibleTexts(root).containsAll(List.of("1/3", "价格", "¥75", "哆啦宝：76", "潮流印花T恤", "立即购买")));

        AppScreens.click(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theHeartCollectsAndUncollectsOnTheServer() {
        GoodsDetailActivity detail = Shop.detail(Shop.mainLoggedIn(), 7);
        View heart = detail.findViewById(R.id.iv_collection);
        // Goods 7 starts out of the favourites.
        assertFalse(heart.isSelected());

        AppScreens.click(heart);
        // The heart turns selected only after the reply, so the server is queried after the wait.
        AppScreens.waitFor(heart::isSelected);
        assertTrue(favourite(7));

        AppScreens.click(heart);
        AppScreens.waitFor(() -> !heart.isSelected());
        assertFalse(favourite(7));
    }

    @Test
    public void specsPickTheSkuAndConfirmOpensTheOrder() {
        GoodsDetailActivity detail = Shop.detail(Shop.mainLoggedIn(), 5);
        View dialog = Shop.specDialog(detail);
        // Before any choice, the dialog shows ¥79, 80 and 20 left. Picking 白 below changes these
        // to ¥75 and 15 left.
        assertTrue(Shop.texts(dialog).toString(), Shop.texts(dialog).containsAll(List.of("颜色", "尺码", "现金：¥79", "哆啦宝：80", "剩余20件")));

        AppScreens.click(AppScreens.text(dialog, "白"));
        assertTrue(Shop.texts(dialog).containsAll(List.of("现金：¥75", "剩余15件")));
        assertTrue(AppScreens.text(dialog, "L").isEnabled());
        AppScreens.click(AppScreens.text(dialog, "红"));
        // L stays enabled with 白 but is disabled with 红, so the sizes offered depend on the chosen
        // colour.
        assertFalse("红 L is sold out", AppScreens.text(dialog, "L").isEnabled());
        AppScreens.click(AppScreens.text(dialog, "白"));
        AppScreens.click(AppScreens.text(dialog, "L"));
        // 白 L has 9 left.
        assertTrue(Shop.texts(dialog).contains("剩余9件"));

        AppScreens.click(dialog.findViewById(R.id.iv_increase));
        AppScreens.click(dialog.findViewById(R.id.iv_increase));
        // Two increases from the starting 1 give 3.
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        AppScreens.click(dialog.findViewById(R.id.sb_money_buy));

        GoodsConfirmOrderActivity confirm = Shop.follow(detail, GoodsConfirmOrderActivity.class);
        assertTrue(AppScreens.visibleTexts(confirm.getWindow().getDecorView())
                .containsAll(List.of("潮流印花T恤", "颜色:白;尺码:L", "¥75", "x3", "共3件", "¥225")));
    }

    @Test
    public void aSoldOutChoiceOrTooLittleBalanceIsRefused() {
        MainActivity main = Shop.mainLoggedIn();
        GoodsDetailActivity detail = Shop.detail(main, 5);
        View dialog = Shop.specDialog(detail);

        AppScreens.click(AppScreens.text(dialog, "L"));
        // Choosing L alone shows 0 left, and buying is refused with the sold-out toast.
        assertTrue(Shop.texts(dialog).toString(), Shop.texts(dialog).contains("剩余0件"));
        AppScreens.click(dialog.findViewById(R.id.sb_money_buy));
        assertEquals("此商品已被抢购完，下次早点来哦～", AppScreens.toast());

        AppScreens.click(AppScreens.text(dialog, "白"));
        // Six increases raise the quantity to 7, still within the 9 of 白 L, but enough for the
        // balance price to exceed the 500 shown on the page.
        for (int i = 1; i < 7; i++) AppScreens.click(dialog.findViewById(R.id.iv_increase));
        AppScreens.click(dialog.findViewById(R.id.sb_other_buy));
        assertEquals("您的哆啦宝不足！", AppScreens.toast());
        // Neither refusal opened the confirm screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
