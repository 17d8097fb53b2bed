/*
 * Posts named app-wide events on RxBus as EventMessage objects whose action starts with duoLaBox.;
 * subscribers match on that exact string, so a renamed action stops reaching them without any
 * error. Events that carry data put it in the message Bundle.
 */
package com.app.duolabox.event;

import android.os.Bundle;

import com.app.duolabox.app.App;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.PrefUtils;

/**
 * 应用内事件
 */
public class AppEvents {

    public static void login() {
        post("duoLaBox.login");
    }

    public static void logout() {
        post("duoLaBox.logout");
    }

    public static void refreshUserInfo() {
        post("duoLaBox.refreshUserInfo");
    }

    public static void refreshHome() {
        post("duoLaBox.refreshHome");
    }

    public static void refreshOrder() {
        post("duoLaBox.refreshOrder");
    }

    public static void refreshAddress() {
        post("duoLaBox.refreshAddress");
    }

    public static void refreshNickName(String nickName) {
        Bundle extras = new Bundle();
        // Receivers read it back with getString("nickName").
        extras.putString("nickName", nickName);
        RxBus.getInstance().post(new EventMessage("duoLaBox.refreshNickName", extras));
    }

    /**
     * 选择收货地址：地址列表以选择方式打开时，把选中的地址交给确认订单页
     */
    public static void changeAddress(AddressBean address) {
        Bundle extras = new Bundle();
        // AddressBean must be Serializable to go into the Bundle; receivers read it with
        // getSerializable("address").
        extras.putSerializable("address", address);
        RxBus.getInstance().post(new EventMessage("duoLaBox.changeAddress", extras));
    }

    /**
     * 登录失效：清除登录信息，打开登录页
     */
    public static void skipLogin() {
        // The session is cleared before the logout event, so subscribers reacting to it already
        // see no login state; then the login method screen opens from the application context.
        PrefUtils.clearSession();
        logout();
        ActivityNavigator.openSelectLoginMethod(App.getContext());
    }

    private static void post(String action) {
        RxBus.getInstance().post(new EventMessage(action));
    }
}
