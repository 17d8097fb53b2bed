/*
 * Drives the pick-up of a held prize through the real screens and checks what reaches the server.
 * pickUp selects a prize on tab "1", presses pick, waits for the spec dialog, chooses a spec and
 * confirms it, then returns whatever activity the prize screen started. Each test checks that
 * confirm screen, submits it, and reads the last row of the server's orders table to see what was
 * sent. The two tests log in as different accounts: the first already has a default address, the
 * second starts with none.
 */
package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.dialog.sku.SelectPickBoxSkuDialog;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.BoxGoodsConfirmPickOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** 我的物品 → 提取: the spec, the address and a memo; the pick-up order is created and shows among the orders. */
public class PickUpTest extends ScreenTest {

    /** 提取 of a held prize in a spec (the pick dialog's 确定): the confirm screen it opens. */
    private static Activity pickUp(BoxGoodsActivity screen, String prize, String spec) {
        View held = Boxes.prizes(screen, "1");
        click(AppScreens.row(held, prize));
        click(held.findViewById(R.id.sb_pick));
        // The pick dialog appears only after the press is handled, so the dialog must be waited
        // for before its spec can be chosen.
        AppScreens.waitFor(() -> AppScreens.shownDialog() instanceof SelectPickBoxSkuDialog);
        View sku = AppScreens.shownDialog().getWindow().getDecorView();
        click(text(sku, spec));
        click(sku.findViewById(R.id.sb_money_buy));
        // follow hands back the activity the prize screen started, which callers check is the
        // pick-order confirm screen.
        return AppScreens.follow(screen);
    }

    @Test
    public void picksUpAPrizeInTheChosenSpecToTheAddress() {
        AppScreens.logIn("13800000000", "123456");
        BoxGoodsActivity screen = Boxes.myPrizes();
        Activity confirm = pickUp(screen, "萌宠钥匙扣", "蓝");
        assertEquals(BoxGoodsConfirmPickOrderActivity.class, confirm.getClass());
        // text finds the view showing exactly this string, so it also serves as the assertion. The
        // name and the phone are joined by two spaces.
        text(confirm.findViewById(android.R.id.content), "张小宝  13800000000");
        AppScreens.type(confirm.findViewById(R.id.et_remarks), "工作日送货");
        click(confirm.findViewById(R.id.sb_commit));
        // Both conditions are awaited together, so the orders table is read only after the confirm
        // screen has closed.
        AppScreens.waitFor(() -> "提取成功".equals(AppScreens.toast()) && confirm.isFinishing());

        List<JsonObject> orders = server.table("orders");
        // The order just created is taken to be the last row of the table.
        JsonObject order = orders.get(orders.size() - 1);
        // The spec chosen in the dialog must reach the server as its id.
        assertEquals(202, order.get("specId").getAsInt());
        assertEquals("工作日送货", order.get("memo").getAsString());
        Activity list = AppScreens.openFrom(host -> ActivityNavigator.openOrderList(host, 2));   // 待收货
        text(list.findViewById(android.R.id.content), "萌宠钥匙扣");
        // Tab "2" of the same prize screen is read again, and the picked prize must now show
        // there.
        text(Boxes.prizes(screen, "2"), "萌宠钥匙扣");
    }

    @Test
    public void withoutAnAddressItAsksForOneThenShipsToTheOnePicked() {
        AppScreens.logIn("13800000001", "123456");   // no address yet
        Activity confirm = pickUp(Boxes.myPrizes(), "编织数据线", "Type-C");
        // With no address the confirm screen shows a prompt in place of one, and committing only
        // toasts.
        text(confirm.findViewById(android.R.id.content), "请选择收货地址");
        click(confirm.findViewById(R.id.sb_commit));
        assertEquals("请先选择收货地址", AppScreens.toast());

        // added on the address screen
        AppScreens.api().createAddress(AppScreens.json("name", "李四", "mobile", "13800000001", "provinceId", "44", "cityId", "4403",
                "countyId", "440305", "details", "科技园1号")).blockingFirst();
        // Tapping the address opens the address list. The new address shows there, and picking its
        // row returns to the confirm screen with it filled in.
        click(confirm.findViewById(R.id.tv_address));
        Activity addresses = AppScreens.follow(confirm);
        click(AppScreens.row(addresses.findViewById(android.R.id.content), "李四"));
        text(confirm.findViewById(android.R.id.content), "李四  13800000001");
        click(confirm.findViewById(R.id.sb_commit));
        AppScreens.waitFor(() -> "提取成功".equals(AppScreens.toast()) && confirm.isFinishing());
        List<JsonObject> orders = server.table("orders");
        // The order carries the picked address, checked by its details field.
        assertEquals("科技园1号", orders.get(orders.size() - 1).getAsJsonObject("address").get("details").getAsString());
    }
}
