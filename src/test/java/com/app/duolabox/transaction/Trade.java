package com.app.duolabox.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.api.ApiService;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;

/** What the transaction, record, ticket and bill tests share. */
final class Trade {

    private Trade() {
    }

    /** What the cashier does after the pay password: buys {@code times} × ticket or 哆啦宝 exchange item {@code id}. */
    static void pay(boolean ticket, int id, int times) {
        ApiService api = AppScreens.api();
        JsonObject body = AppScreens.json("id", id, "payPassword", "123456");
        for (int i = 0; i < times; i++) {
            // Code 0 is success. Any other code stops the test here, so a failed purchase can't
            // leave later row counts short without notice.
            if ((ticket ? api.buyTicket(body) : api.buyDuolaTransform(body)).blockingFirst().getCode() != 0) {
                throw new AssertionError("not paid");
            }
        }
    }

    /** Taps the shown view with exactly this text, or its nearest clickable parent (tab titles, list rows). */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the search text, ignoring case: 入场券 would
        // also find 青铜入场券. Hence the exact comparison below.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) {
                // Rows and tab titles often put the listener on a parent, not on the TextView
                // itself.
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                AppScreens.click(v);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + AppScreens.visibleTexts(root));
    }

    /** Waits until the list holds {@code count} rows. */
    static void waitForRows(RecyclerView list, int count) {
        AppScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** In the date picker dialog, turns the year wheel back by one year (as a user's flick does) and confirms. */
    static void pickYearBefore(Dialog picker) {
        NumberPicker year = AppScreens.find(picker.getWindow().getDecorView(), NumberPicker.class);
        // setValue would not notify the value-change listener. Calling setValueInternal with
        // notify true does, as a scroll does, so the dialog sees the new year.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, year, "setValueInternal",
                ClassParameter.from(int.class, year.getValue() - 1), ClassParameter.from(boolean.class, true));
        tap(picker.getWindow().getDecorView(), "确定");
    }

    /** Pulls to refresh and returns whether the reply ended the spinner, before the layout's own 5 s fallback. */
    static boolean refreshEndsOnReply(SmartRefreshLayout refresh) {
        ShadowChoreographer.setPaused(true); // the pull animation moves only with the test's clock
        long start = SystemClock.uptimeMillis();
        // autoRefresh returns false when it doesn't start a pull, for example while a refresh or
        // load is already running.
        if (!refresh.autoRefresh()) {
            return false;
        }
        // The reply may already have come by now, so finishing or None count as well as
        // Refreshing.
        AppScreens.waitFor(() -> refresh.getState() == RefreshState.Refreshing || refresh.getState().isFinishing
                || refresh.getState() == RefreshState.None);
        // while the reply is awaited the clock moves slowly, so a slow reply can't look like the fallback
        AppScreens.waitFor(() -> refresh.getState() != RefreshState.Refreshing, Duration.ofMillis(1));
        AppScreens.waitFor(() -> refresh.getState() == RefreshState.None);
        // pulling down and closing take under 2 s of it; the fallback fires 5 s after the pull
        return SystemClock.uptimeMillis() - start < 5000;
    }

    /** Lets the main looper's clock run for the time. */
    static void idle(long millis) {
        // 20 ms steps: 1000 ms runs as 50 steps. The 2 ms sleep between steps lets replies on
        // other threads post back to the main looper.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
