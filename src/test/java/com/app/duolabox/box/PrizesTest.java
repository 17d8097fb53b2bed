/*
 * Covers the held-prize list and its label filter. It also covers the failure path of selling with
 * a wrong pay password, where the server's message is toasted and the prize row on the server
 * keeps status 0.
 */
package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;

import org.junit.Test;

/** 我的物品: the prizes by status and label; a wrong pay password when selling them (the sale itself: PrizeSellTest). */
public class PrizesTest extends ScreenTest {

    @Test
    public void listsThePrizesStillHeldFilteredByLabel() {
        AppScreens.logIn("13800000000", "123456");
        View held = Boxes.prizes(Boxes.myPrizes(), "1");
        text(held, "萌宠钥匙扣");
        // The exchange price is shown as a floating value, hence the one decimal in "150.0".
        text(held, "兑换价格：150.0哆啦宝");
        click(AppScreens.row(held, "热门"));
        // Choosing the label reloads the list. The test waits for the unlabelled prize to drop out
        // before checking that the labelled one remains.
        AppScreens.waitFor(() -> !AppScreens.visibleTexts(held).contains("萌宠钥匙扣"));
        text(held, "限定手办·星空");
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndSellsNothing() {
        AppScreens.logIn("13800000000", "123456");
        View held = Boxes.prizes(Boxes.myPrizes(), "1");
        click(AppScreens.row(held, "萌宠钥匙扣"));
        click(held.findViewById(R.id.sb_exchange));
        click(text(AppScreens.shownDialog().getWindow().getDecorView(), "确定"));
        AppScreens.typePayPassword("654321");
        AppScreens.waitFor(() -> "支付密码错误".equals(AppScreens.toast()));
        assertEquals(0, server.table("prizes").get(0).get("status").getAsInt());
    }
}
