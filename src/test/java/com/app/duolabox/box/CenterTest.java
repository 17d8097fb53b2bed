package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.center.WelfareActivity;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** 新人专区 (the new-user boxes, opened on their page) and 新人福利 (the new-people goods, opened with the user's status). */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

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

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        AppScreens.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static int statusOf(Activity welfare) {
        try {
            Field type = WelfareActivity.class.getDeclaredField("type");
            type.setAccessible(true);
            return type.getInt(welfare);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newUserCentreListsTheNewUserBoxesAndATapOpensTheBoxPage() {
        AppScreens.logIn("13800000000", "123456");
        Activity centre = Boxes.open(ActivityNavigator::openNewUserCenter);
        View list = centre.findViewById(R.id.rv_integral);
        click(Boxes.row(list, "新人盲盒"));
        Intent page = started(centre);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppUrls.webBaseUrl() + "blindDetail?blindboxId=3", page.getStringExtra("url"));
        assertEquals("新人盲盒", page.getStringExtra("title"));

        click(centre.findViewById(R.id.action));
        assertEquals(BoxGoodsActivity.class.getName(), started(centre).getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheCentreButMyGoodsAsksForTheLogin() {
        PrefUtils.clearSession();
        Activity centre = Boxes.open(ActivityNavigator::openNewUserCenter);
        text(centre.findViewById(R.id.rv_integral), "新人盲盒");
        click(centre.findViewById(R.id.action));
        assertEquals(SelectLoginMethodActivity.class.getName(), started(centre).getComponent().getClassName());
    }

    @Test
    public void welfareListsTheNewPeopleGoodsAndATapOpensTheDetailWithTheUsersStatus() {
        AppScreens.logIn("13800000000", "123456");
        JsonObject bought = new JsonObject();   // a new-people goods bought already: status 1
        bought.addProperty("goodsId", 11);
        bought.addProperty("goodsSpecId", 1101);
        bought.addProperty("quantity", 1);
        bought.addProperty("totalPrice", 1);
        bought.addProperty("addressId", 1);
        bought.addProperty("payType", 1);
        ApiClient.getInstance().createService(ApiService.class).buyGoods(bought).blockingFirst();

        Activity welfare = Boxes.open(ActivityNavigator::openWelfare);
        AppScreens.waitFor(() -> statusOf(welfare) == 1);   // the status loads beside the list; a user taps after both
        click(Boxes.row(welfare.findViewById(R.id.rv_integral), "新人专享·迷你手办"));
        Intent detail = started(welfare);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("goodsId", 0));
        assertEquals(1, detail.getIntExtra("status", 0));
    }
}
