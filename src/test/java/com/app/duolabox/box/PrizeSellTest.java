package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.ui.goods.BoxGoodsActivity;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的物品 → 全选 → 兑换 → the pay password: the prizes are sold for 哆啦宝 and move to 已兑换. */
@RunWith(RobolectricTestRunner.class)
public class PrizeSellTest {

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
    public void sellsTheSelectedPrizesForTheBalanceWithThePayPassword() {
        AppScreens.logIn("13800000000", "123456");
        BoxGoodsActivity screen = Boxes.myPrizes();
        View held = Boxes.prizes(screen, "1");
        text(held, "萌宠钥匙扣");
        click(held.findViewById(R.id.ll_select_all));
        assertEquals("合计：170哆啦宝", ((TextView) held.findViewById(R.id.tv_total)).getText().toString());

        click(held.findViewById(R.id.sb_exchange));
        View confirm = AppScreens.shownDialog().getWindow().getDecorView();
        text(confirm, "确定将选中的2件物品兑换为170哆啦宝吗？");
        click(text(confirm, "确定"));
        Boxes.typePayPassword("123456");   // the total goes as "170" (the server takes no "1.7E+2")
        AppScreens.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        AppScreens.waitFor(() -> !AppScreens.visibleTexts(held).contains("萌宠钥匙扣"));

        View sold = Boxes.prizes(screen, "3");
        text(sold, "萌宠钥匙扣");
        text(sold, "限定手办·星空");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        assertEquals(500 + 170, api.getUserDetail().blockingFirst().getData().getUserInfo().getDuolaTreasure(), 0.001);
    }
}
