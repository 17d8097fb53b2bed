package com.app.duolabox.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.dialog.sku.SelectSpecificationsDialog;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.GoodsConfirmOrderActivity;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.google.gson.JsonObject;

import backend.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** What the goods screens' tests share: the main screen and its tabs, the demo user, texts off screen, seeding. */
final class Shop {

    private Shop() {
    }

    /** The main screen, as the launch opens it. */
    static MainActivity main() {
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        // Runs the work posted while the screen was created before callers look at it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a bottom tab and returns the fragment it shows. */
    static Fragment tab(FragmentActivity main, int navId) {
        AppScreens.click(main.findViewById(navId));
        // A one-slot array, because the lambda cannot assign a local variable.
        Fragment[] shown = new Fragment[1];
        AppScreens.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Added fragments stay in the manager when hidden. Only the visible one in
                // fl_container counts.
                if (f.getId() == R.id.fl_container && f.isVisible()) shown[0] = f;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Taps a bottom tab and returns its fragment's view once it shows the text (its page loaded). */
    static View page(FragmentActivity main, int navId, String text) {
        View root = tab(main, navId).getView();
        AppScreens.waitFor(() -> AppScreens.visibleTexts(root).contains(text));
        return root;
    }

    /** Logs in and waits until the main screen has stored the user in Room. */
    static MainActivity mainLoggedIn() {
        // The old user row is removed first, so the wait below sees the user stored by this login
        // and not one left from an earlier test.
        AppDataBase.getInstance().userInfoDao().deleteUserInfo();
        MainActivity main = main();
        AppScreens.logIn("13800000000", "123456");
        // An empty table emits nothing. The 50 ms timeout turns into completion, so blockingGet
        // returns null and waitFor polls again.
        AppScreens.waitFor(() -> AppDataBase.getInstance().userInfoDao().observeUserInfo().firstElement()
                .timeout(50, TimeUnit.MILLISECONDS).onErrorComplete().blockingGet() != null);
        return main;
    }

    /** The texts of the shown text views under root, on screen or scrolled off it (a pager's other pages). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty text views add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A table of the stand-in backend, for a test that needs more rows than the seed has. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> table(StandInServer server, String name) {
        try {
            // The server's private map of table name to rows. The returned list is live: edits
            // change what the server answers until undone.
            Field db = StandInServer.class.getDeclaredField("db");
            db.setAccessible(true);
            return ((Map<String, List<JsonObject>>) db.get(server)).get(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The goods detail screen as the lists open it, once its page has loaded. */
    static GoodsDetailActivity detail(Activity from, int goodsId) {
        ActivityNavigator.openGoodsDetail(from, goodsId);
        GoodsDetailActivity detail = follow(from, GoodsDetailActivity.class);
        // The detail counts as loaded once its list has at least one row.
        AppScreens.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_good_detail)).getChildCount() > 0);
        return detail;
    }

    /** Taps 立即购买 and returns the spec dialog's window. */
    static View specDialog(GoodsDetailActivity detail) {
        AppScreens.click(detail.findViewById(R.id.sb_buy));
        AppScreens.waitFor(() -> AppScreens.shownDialog() instanceof SelectSpecificationsDialog);
        return AppScreens.shownDialog().getWindow().getDecorView();
    }

    /** Detail → buy → the spec values tapped in order → quantity → cash buy: the confirm-order screen. */
    static GoodsConfirmOrderActivity confirm(Activity from, int goodsId, int quantity, String... values) {
        GoodsDetailActivity detail = detail(from, goodsId);
        View dialog = specDialog(detail);
        for (String value : values) AppScreens.click(AppScreens.text(dialog, value));
        // The quantity starts at 1, so 3 takes two taps and 1 or less takes none.
        for (int i = 1; i < quantity; i++) AppScreens.click(dialog.findViewById(R.id.iv_increase));
        AppScreens.click(dialog.findViewById(R.id.sb_money_buy));
        return follow(detail, GoodsConfirmOrderActivity.class);
    }

    /** The activity the screen started, created and shown, of the expected type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Throws ClassCastException if the started screen is of another type.
        return type.cast(AppScreens.follow(from));
    }
}
