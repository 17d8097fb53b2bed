/*
 * Covers two screens: the new-user centre, whose rows open a box's web page, and the welfare list,
 * whose rows open a goods detail. The welfare test waits for the user's status to load before it
 * taps. That status sits in WelfareActivity's private int field type, which statusOf reads by
 * reflection. Each tap is checked through the intent it starts.
 */
package com.app.duolabox.box;

import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.center.WelfareActivity;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;

import java.lang.reflect.Field;

/** 新人专区 (the new-user boxes, opened on their page) and 新人福利 (the new-people goods, opened with the user's status). */
public class CenterTest extends ScreenTest {

    /**
     * Any reflection failure, such as a renamed field, is rethrown as an AssertionError so the
     * test fails rather than erroring.
     */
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
        Activity centre = AppScreens.openFrom(ActivityNavigator::openNewUserCenter);
        View list = centre.findViewById(R.id.rv_integral);
        click(AppScreens.row(list, "新人盲盒"));
        Intent page = AppScreens.nextStarted(centre);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The 新人盲盒 row opens box 3's detail page, and its title is carried as an extra.
        assertEquals(AppUrls.webBaseUrl() + "blindDetail?blindboxId=3", page.getStringExtra("url"));
        assertEquals("新人盲盒", page.getStringExtra("title"));

        // For a logged-in user the action button opens the prize list.
        click(centre.findViewById(R.id.action));
        assertEquals(BoxGoodsActivity.class.getName(), AppScreens.nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheCentreButMyGoodsAsksForTheLogin() {
        // With no session the centre still loads its list, but the same button starts the login
        // chooser instead.
        PrefUtils.clearSession();
        Activity centre = AppScreens.openFrom(ActivityNavigator::openNewUserCenter);
        text(centre.findViewById(R.id.rv_integral), "新人盲盒");
        click(centre.findViewById(R.id.action));
        assertEquals(SelectLoginMethodActivity.class.getName(), AppScreens.nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void welfareListsTheNewPeopleGoodsAndATapOpensTheDetailWithTheUsersStatus() {
        AppScreens.logIn("13800000000", "123456");
        // a new-people goods bought already: status 1
        AppScreens.api().buyGoods(AppScreens.json("goodsId", 11, "goodsSpecId", 1101, "quantity", 1, "totalPrice", 1, "addressId", 1,
                "payType", 1)).blockingFirst();

        Activity welfare = AppScreens.openFrom(ActivityNavigator::openWelfare);
        AppScreens.waitFor(() -> statusOf(welfare) == 1);   // the status loads beside the list; a user taps after both
        click(AppScreens.row(welfare.findViewById(R.id.rv_integral), "新人专享·迷你手办"));
        Intent detail = AppScreens.nextStarted(welfare);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both extras default to 0, so a missing goodsId or status fails the assertion.
        assertEquals(11, detail.getIntExtra("goodsId", 0));
        // The status passed on is the 1 that statusOf waited for, set by the purchase made before
        // the screen opened.
        assertEquals(1, detail.getIntExtra("status", 0));
    }
}
