/*
 * Sells every held prize for balance. The test selects all, presses exchange, confirms the dialog
 * and types the pay password. It then checks that the prizes leave the held tab, show on tab "3",
 * and that the user's balance rose by the total.
 */
package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.goods.BoxGoodsActivity;

import org.junit.Test;

/** 我的物品 → 全选 → 兑换 → the pay password: the prizes are sold for 哆啦宝 and move to 已兑换. */
public class PrizeSellTest extends ScreenTest {

    @Test
    public void sellsTheSelectedPrizesForTheBalanceWithThePayPassword() {
        AppScreens.logIn("13800000000", "123456");
        BoxGoodsActivity screen = Boxes.myPrizes();
        View held = Boxes.prizes(screen, "1");
        text(held, "萌宠钥匙扣");
        click(held.findViewById(R.id.ll_select_all));
        // Select-all sums the exchange prices of both held prizes into one total of 170.
        assertEquals("合计：170哆啦宝", ((TextView) held.findViewById(R.id.tv_total)).getText().toString());

        click(held.findViewById(R.id.sb_exchange));
        View confirm = AppScreens.shownDialog().getWindow().getDecorView();
        text(confirm, "确定将选中的2件物品兑换为170哆啦宝吗？");
        click(text(confirm, "确定"));
        AppScreens.typePayPassword("123456");   // the total goes as "170" (the server takes no "1.7E+2")
        AppScreens.waitFor(() -> "兑换成功".equals(AppScreens.toast()));
        // The held list is reloaded after the sale, so the prize disappears only once the reply
        // has come back.
        AppScreens.waitFor(() -> !AppScreens.visibleTexts(held).contains("萌宠钥匙扣"));

        View sold = Boxes.prizes(screen, "3");
        text(sold, "萌宠钥匙扣");
        text(sold, "限定手办·星空");
        // The account starts at 500. The balance is compared within 0.001 because it is read as a
        // floating value.
        assertEquals(500 + 170, AppScreens.me().getDuolaTreasure(), 0.001);
    }
}
