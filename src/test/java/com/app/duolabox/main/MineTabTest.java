/*
 * Checks the Me tab for a guest and for a logged-in user. openMe opens the main screen and taps
 * the Me nav item, and texts collects the visible text under the tab's refresh layout, which most
 * checks read. The tests cover the guest state, the cached profile with masking and copying of the
 * invite code, a fresh fetch on pull to refresh, and the screen and extra each row starts. The
 * mask setting outlives a screen, so the test that changes it sets it back to shown at its start
 * and at its end.
 */
package com.app.duolabox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.ui.account.BillActivity;
import com.app.duolabox.ui.address.AddressListActivity;
import com.app.duolabox.ui.center.WelfareActivity;
import com.app.duolabox.ui.fans.MyFansActivity;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.MyCollectionActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.message.MessageActivity;
import com.app.duolabox.ui.order.OrderListActivity;
import com.app.duolabox.ui.order.OrderReturnListActivity;
import com.app.duolabox.ui.qrcode.QrCodeActivity;
import com.app.duolabox.ui.setting.AccountSettingActivity;
import com.app.duolabox.ui.setting.FeedbackActivity;
import com.app.duolabox.ui.setting.RealNameAuthActivity;
import com.app.duolabox.ui.ticket.EnterTicketActivity;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The "Me" tab (MineFragment) as a guest and as a logged-in user. */
public class MineTabTest extends ScreenTest {

    /**
     * Each call opens a new main screen, so calling it twice gives two separate activities.
     */
    private static MainActivity openMe() {
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        AppScreens.click(main.findViewById(R.id.nav_item_me));
        return main;
    }

    private static List<String> texts(MainActivity main) {
        // Texts are gathered only under refresh_layout, so the checks ignore the rest of the
        // window.
        return AppScreens.visibleTexts(main.findViewById(R.id.refresh_layout));
    }

    @Test
    public void guestSeesTheLoggedOutStateAndTheNicknameOpensTheLoginChooser() {
        PrefUtils.clearSession();
        MainActivity main = openMe();
        assertTrue(texts(main).contains("点击登录"));
        // A guest sees no invite code row and a zero balance.
        assertEquals(View.GONE, main.findViewById(R.id.ll_invite_code).getVisibility());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_duo_la_bao)).getText().toString());

        AppScreens.click(main.findViewById(R.id.tv_nickname));
        assertEquals(SelectLoginMethodActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userSeesTheCachedProfileMasksAndCopiesTheInviteCode() {
        PrefUtils.setHideInviteCode(false);
        AppScreens.logIn("13800000000", "123456");
        MainActivity main = openMe();
        AppScreens.waitFor(() -> texts(main).contains("哆啦小宝"));
        // The cached profile must show the invite code line and the account figures the server
        // returns for this user.
        assertTrue(texts(main).containsAll(List.of("专属邀请码：100001", "2", "500", "300", "1")));

        AppScreens.click(main.findViewById(R.id.iv_hide_invite_code));
        // Tapping the hide icon replaces the code with eight asterisks.
        assertTrue(texts(main).contains("专属邀请码：********"));
        // A second main screen still shows the code masked and the hide icon selected, so the
        // choice is stored and not just held by the first screen's view.
        MainActivity again = openMe();
        AppScreens.waitFor(() -> texts(again).contains("哆啦小宝"));
        assertTrue(texts(again).contains("专属邀请码：********"));
        assertTrue(again.findViewById(R.id.iv_hide_invite_code).isSelected());

        AppScreens.click(again.findViewById(R.id.ll_copy_invite_code));
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the real code on the clipboard even while it is shown masked.
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码复制成功", AppScreens.toast());
        // Set back to shown so the mask does not carry into other tests.
        PrefUtils.setHideInviteCode(false);
    }

    @Test
    public void pullToRefreshFetchesTheUserAgain() {
        AppScreens.logIn("13800000000", "123456");
        MainActivity main = openMe();
        AppScreens.waitFor(() -> texts(main).contains("哆啦小宝"));
        ApiService api = AppScreens.api();
        // The nickname is changed on the server through the API, bypassing the screen, so only a
        // fresh fetch on refresh can show the new name.
        api.updateUser(Map.of("nick_name", "宝盒新名")).blockingFirst();   // changed on another device
        try {
            AutoSmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
            refresh.autoRefresh();
            // The wait also requires the refresh state to be back at None, so the refresh has
            // finished and not merely changed the text.
            AppScreens.waitFor(() -> texts(main).contains("宝盒新名") && refresh.getState() == RefreshState.None);
        } finally {
            // The finally block restores the server's nickname even if the wait fails, because the
            // other tests wait for that name.
            api.updateUser(Map.of("nick_name", "哆啦小宝")).blockingFirst();
        }
    }

    @Test
    public void eachRowOpensItsScreen() {
        AppScreens.logIn("13800000000", "123456");
        MainActivity main = openMe();
        AppScreens.waitFor(() -> texts(main).contains("哆啦小宝"));
        // Each row gives the view to tap and the screen it must start; some rows add an int extra
        // name and the value it must carry.
        Object[][] rows = {
                {R.id.ll_duo_la_coupon, BillActivity.class, "type", 100},
                {R.id.ll_duo_la_bao, BillActivity.class, "type", 101},
                {R.id.tv_order_all, OrderListActivity.class, "currentItem", 0},
                {R.id.ll_order_wait_pay, OrderListActivity.class, "currentItem", 1},
                {R.id.ll_order_wait_received, OrderListActivity.class, "currentItem", 2},
                {R.id.ll_my_order, OrderListActivity.class, "currentItem", 3},
                {R.id.ll_delivery_address, AddressListActivity.class, "addressType", 1},
                {R.id.ll_goods, BoxGoodsActivity.class}, {R.id.ll_fans, MyFansActivity.class},
                {R.id.ll_enter_ticket, EnterTicketActivity.class}, {R.id.ll_message, MessageActivity.class},
                {R.id.ll_certification, RealNameAuthActivity.class}, {R.id.ll_account_setting, AccountSettingActivity.class},
                {R.id.ll_feed_back, FeedbackActivity.class}, {R.id.ll_invite, QrCodeActivity.class},
                {R.id.ll_order_return, OrderReturnListActivity.class}, {R.id.ll_welfare, WelfareActivity.class},
                {R.id.ll_my_collection, MyCollectionActivity.class},
        };
        for (Object[] row : rows) {
            AppScreens.click(main.findViewById((Integer) row[0]));
            // getNextStartedActivity removes the intent, so each row sees only what its own tap
            // started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row.length > 2) {
                // getIntExtra defaults to -1, so a missing extra fails the comparison instead of
                // matching a value of 0.
                assertEquals(row[3], next.getIntExtra((String) row[2], -1));
            }
        }

        // The storage permission is granted first; with it, the service row must only toast its
        // message and start no screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppScreens.click(main.findViewById(R.id.ll_service));
        assertEquals("在线客服在此版本中不可用", AppScreens.toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
