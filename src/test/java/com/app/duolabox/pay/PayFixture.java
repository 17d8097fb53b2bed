package com.app.duolabox.pay;

import android.app.Activity;
import android.view.KeyEvent;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.widget.payPassword.PayPasswordInputView;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** What the cashier's tests share: a logged-in user with the cached UserInfo, orders to pay, the cashier, typing a password. */
final class PayFixture {

    private PayFixture() {
    }

    static ApiService api() {
        return ApiClient.getInstance().createService(ApiService.class);
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], (Number) kv[i + 1]);
        }
        return o;
    }

    /**
     * Logs in by password, stores the tokens as BasePresenter.saveLoginInfo does and caches the user as MainPresenter does
     * (no login event: screens other tests left open would answer it against their own, stopped, backend).
     */
    static void login(String mobile) {
        LoginInfoBean info = api().loginByPassword(mobile, "123456", "password", "mobile").blockingFirst().getData();
        PrefUtils.setAccessToken(info.getTokenType() + " " + info.getAccessToken());
        PrefUtils.setRefreshToken(info.getRefreshToken());
        cacheUser();
    }

    /** Leaves no session or cached user behind for the test classes that follow. */
    static void logout() {
        PrefUtils.clearSession();
    }

    static void cacheUser() {
        UserInfo user = me();
        PrefUtils.setMobile(user.getMobile());
        AppDataBase.getInstance().userInfoDao().deleteUserInfo();
        AppDataBase.getInstance().userInfoDao().insert(user);
    }

    static UserInfo me() {
        return api().getUserDetail().blockingFirst().getData().getUserInfo();
    }

    /** A new goods order of the demo shop: payType 4 (哆啦宝) or 1 (cash). */
    static BuyInfoBean goodsOrder(int payType) {
        return api().buyGoods(json("goodsId", 6, "goodsSpecId", 601, "quantity", 1, "totalPrice", 39,
                "totalDuolaTreasure", 40, "addressId", 1, "payType", payType)).blockingFirst().getData();
    }

    /** Opens the cashier as the navigator does from a screen, and shows it. */
    static Activity openCashier(BuyInfoBean buyInfo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCashier(host, buyInfo);
        Activity cashier = AppScreens.follow(host);
        // the cashier gets the cached user (its pay-password flag) from the database a moment later; a user taps after that
        AppScreens.waitFor(() -> cachedUser(cashier) != null);
        return cashier;
    }

    /** The cached user the cashier holds (it decides on the pay-password dialog by it). */
    static UserInfo cachedUser(Activity cashier) {
        try {
            Field field = CashierActivity.class.getDeclaredField("userInfo");
            field.setAccessible(true);
            return (UserInfo) field.get(cashier);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types digits into the pay-password input in front (the dialog's PayPassView). */
    static void type(PayPasswordInputView input, String digits) {
        for (char c : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    static PayPasswordInputView passwordInput() {
        return AppScreens.shownDialog().findViewById(R.id.pay_pass_input);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
