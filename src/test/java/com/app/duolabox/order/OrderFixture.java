package com.app.duolabox.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.api.ApiService;
import com.app.duolabox.http.ApiClient;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** What the order screens' tests share: the demo user logged in, orders in each state, finding and clicking views. */
final class OrderFixture {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private OrderFixture() {
    }

    static ApiService api() {
        return ApiClient.getInstance().createService(ApiService.class);
    }

    /** Logs the demo user in by password, storing the tokens as the app does. */
    static void login() {
        AppScreens.logIn("13800000000", "123456");
    }

    /** A new unpaid order (goods/buy) of the T-shirt 红 / M, to be paid with 哆啦宝; its order number. */
    static String unpaidOrder() {
        JsonObject body = new JsonObject();
        body.addProperty("goodsId", 5);
        body.addProperty("goodsSpecId", 501);
        body.addProperty("quantity", 1);
        body.addProperty("totalDuolaTreasure", 80);
        body.addProperty("addressId", 1);
        body.addProperty("payType", 4);
        return api().buyGoods(body).blockingFirst().getData().getBusinessTradeNo();
    }

    /** Pays an order with the balance and the pay password, as the cashier's PayPresenter does. */
    static void pay(String orderNo) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("payPassword", "123456");
        if (api().payByDuolaTreasure(body).blockingFirst().getCode() != 0) {
            throw new AssertionError("not paid");
        }
    }

    /** An order paid, shipped (server.ship) and received: ready for after-sale; its order number. */
    static String completedOrder(backend.StandInServer server) {
        String orderNo = unpaidOrder();
        pay(orderNo);
        server.ship(orderNo);
        JsonObject body = new JsonObject();
        body.addProperty("goodsOrderId", api().getOrderDetail(orderNo).blockingFirst().getData().getGoodsOrderId());
        body.addProperty("orderStatus", 2);
        if (api().modifyOrderStatus(body).blockingFirst().getCode() != 0) {
            throw new AssertionError("not received");
        }
        return orderNo;
    }

    /** Starts what {@code open} starts from a plain host activity (as the navigator's callers do) and shows it. */
    static Activity open(Consumer<Activity> open) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        open.accept(host);
        return follow(host);
    }

    /** As AppScreens.follow (creates and shows the activity {@code from} started), keeping it for {@link #closeAll}. */
    static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        AppScreens.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next[0]).setup();
            OPENED.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys the screens a test opened, as the system does once they are left: their event-bus
     * subscriptions (RxBus is static) would otherwise answer the next test's refreshOrder with a
     * stopped backend.
     */
    static void closeAll() {
        for (ActivityController<? extends Activity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The shown text view under {@code root} whose text is {@code text}, after waiting for it. */
    static View text(View root, String text) {
        View[] found = new View[1];
        AppScreens.waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Clicks a tab of a SlidingTabLayout; the pager's smooth scroll is then run to its end (Robolectric draws no frames to drive it). */
    static void tab(Activity activity, int pagerId, String title) {
        AppScreens.click((View) text(screen(activity), title).getParent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(pagerId)).computeScroll();
    }

    /** Clicks the list row (the RecyclerView's child) around one of its texts. */
    static void clickRow(View root, String rowText) {
        View row = text(root, rowText);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppScreens.click(row);
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Confirms the DoubleButtonDialog in front. */
    static void confirmDialog() {
        AppScreens.waitFor(() -> AppScreens.shownDialog() != null);
        AppScreens.click(AppScreens.shownDialog().findViewById(R.id.sb_confirm));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity has asked for the next screen, and returns that intent's component class name. */
    static String nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        AppScreens.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }
}
