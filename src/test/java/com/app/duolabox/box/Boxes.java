package com.app.duolabox.box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.widget.payPassword.PayPasswordInputView;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;

/** What the blind-box tests share: screens opened as the navigator opens them, the box pages' own calls, rows, the pay password. */
final class Boxes {

    private Boxes() {
    }

    /** The screen a navigator call opens from another screen (a plain host here), created and shown; AppScreens.closeOpened destroys both. */
    static Activity open(Consumer<Context> navigate) {
        Activity host = AppScreens.open(Activity.class, null).get();
        navigate.accept(host);
        return AppScreens.openNext(host);
    }

    /** Opens one of the user's boxes as the h5 openBlind page does (a POST with the token the app gave it); the page's answer. */
    static String openBlind(int blindboxId) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(AppUrls.webBaseUrl() + "openBlind?blindboxId=" + blindboxId).openConnection();
        page.setRequestMethod("POST");
        page.setRequestProperty("Authorization", PrefUtils.getAccessToken());
        page.setDoOutput(true);
        page.getOutputStream().close();
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Calls the JS bridge as a page's script does: on a thread of its own. */
    static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    /** The list row (the RecyclerView's child) that shows the text: what a tap on the row hits. */
    static View row(View root, String text) {
        View v = AppScreens.text(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 我的物品 as the Mine tab's 我的物品 opens it, on its first page (待处理). */
    static BoxGoodsActivity myPrizes() {
        return (BoxGoodsActivity) open(ActivityNavigator::openBoxGoods);
    }

    /** The page of prizes of a status ("1" 待处理, "2" 已提取, "3" 已兑换), after tapping its tab. */
    static View prizes(BoxGoodsActivity screen, String status) {
        ViewPager pager = screen.findViewById(R.id.vp_box_goods);
        AppScreens.click((View) ((SlidingTabLayout) screen.findViewById(R.id.stl_box_goods)).getTitleView(Integer.parseInt(status) - 1).getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (status.equals(page.requireArguments().getString("goodsStatus"))) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }

    /** Types the digits into the pay-password dialog in front (its PayPassView), key by key as the keyboard does. */
    static void typePayPassword(String digits) {
        AppScreens.waitFor(() -> AppScreens.shownDialog() != null && AppScreens.shownDialog().findViewById(R.id.pay_pass_input) != null);
        PayPasswordInputView input = AppScreens.shownDialog().findViewById(R.id.pay_pass_input);
        for (char c : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }
}
