package com.app.duolabox.pay;

import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.json;

import android.app.Activity;

import com.app.duolabox.AppScreens;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.util.PrefUtils;

import java.lang.reflect.Field;

/** What the cashier's tests share: a logged-in user with the cached UserInfo, orders to pay, the cashier. */
final class PayFixture {

    private PayFixture() {
    }

    /**
     * Logs in by password, stores the tokens as BasePresenter.saveLoginInfo does and caches the user as MainPresenter does
     * (no login event: screens other tests left open would answer it against their own, stopped, backend).
     */
    static void login(String mobile) {
        AppScreens.logInQuietly(mobile, "123456");
        cacheUser();
    }

    static void cacheUser() {
        // Caches the user as the server returns it now, so the cashier sees the current
        // pay-password flag.
        UserInfo user = AppScreens.me();
        PrefUtils.setMobile(user.getMobile());
        // Delete first, so the table holds only this user.
        AppDataBase.getInstance().userInfoDao().deleteUserInfo();
        AppDataBase.getInstance().userInfoDao().insert(user);
    }

    /** A new goods order of the demo shop: payType 4 (哆啦宝) or 1 (cash). */
    static BuyInfoBean goodsOrder(int payType) {
        // payType 4 charges totalDuolaTreasure 40, and payType 1 charges totalPrice 39.
        return api().buyGoods(json("goodsId", 6, "goodsSpecId", 601, "quantity", 1, "totalPrice", 39,
                "totalDuolaTreasure", 40, "addressId", 1, "payType", payType)).blockingFirst().getData();
    }

    /** Opens the cashier as the navigator does from a screen, and shows it. */
    static Activity openCashier(BuyInfoBean buyInfo) {
        Activity cashier = AppScreens.openFrom(host -> ActivityNavigator.openCashier(host, buyInfo));
        // the cashier gets the cached user (its pay-password flag) from the database a moment later; a user taps after that
        AppScreens.waitFor(() -> cachedUser(cashier) != null);
        return cashier;
    }

    /** The cached user the cashier holds (it decides on the pay-password dialog by it). */
    static UserInfo cachedUser(Activity cashier) {
        try {
            // Reads the private field userInfo by name. If that field is renamed, this throws an
            // AssertionError.
            Field field = CashierActivity.class.getDeclaredField("userInfo");
            field.setAccessible(true);
            return (UserInfo) field.get(cashier);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
