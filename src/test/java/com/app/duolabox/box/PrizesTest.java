package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的物品: the prizes by status and label; a wrong pay password when selling them (the sale itself: PrizeSellTest). */
@RunWith(RobolectricTestRunner.class)
public class PrizesTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        AppScreens.closeOpened();
    }

    @Test
    public void listsThePrizesStillHeldFilteredByLabel() {
        AppScreens.logIn("13800000000", "123456");
        View held = Boxes.prizes(Boxes.myPrizes(), "1");
        text(held, "萌宠钥匙扣");
        text(held, "兑换价格：150.0哆啦宝");
        click(Boxes.row(held, "热门"));
        AppScreens.waitFor(() -> !AppScreens.visibleTexts(held).contains("萌宠钥匙扣"));
        text(held, "限定手办·星空");
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndSellsNothing() {
        AppScreens.logIn("13800000000", "123456");
        View held = Boxes.prizes(Boxes.myPrizes(), "1");
        click(Boxes.row(held, "萌宠钥匙扣"));
        click(held.findViewById(R.id.sb_exchange));
        click(text(AppScreens.shownDialog().getWindow().getDecorView(), "确定"));
        Boxes.typePayPassword("654321");
        AppScreens.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("prizes").get(0).get("status").getAsInt());
    }
}
