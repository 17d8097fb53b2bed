package com.app.duolabox.box;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the blind-box tests share: 我的物品 and its pages, the box pages' own calls. */
final class Boxes {

    private Boxes() {
    }

    /** Opens one of the user's boxes as the h5 openBlind page does (a POST with the token the app gave it); the page's answer. */
    static String openBlind(int blindboxId) throws IOException {
        // Called directly rather than through a WebView, sending what the page would send: a POST
        // with the stored access token as Authorization.
        HttpURLConnection page = (HttpURLConnection) new URL(AppUrls.webBaseUrl() + "openBlind?blindboxId=" + blindboxId).openConnection();
        page.setRequestMethod("POST");
        page.setRequestProperty("Authorization", PrefUtils.getAccessToken());
        page.setDoOutput(true);
        // Closing the empty body sends the POST with no content before the answer is read.
        page.getOutputStream().close();
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 我的物品 as the Mine tab's 我的物品 opens it, on its first page (待处理). */
    static BoxGoodsActivity myPrizes() {
        return (BoxGoodsActivity) AppScreens.openFrom(ActivityNavigator::openBoxGoods);
    }

    /** The page of prizes of a status ("1" 待处理, "2" 已提取, "3" 已兑换), after tapping its tab. */
    static View prizes(BoxGoodsActivity screen, String status) {
        SlidingTabLayout tabs = screen.findViewById(R.id.stl_box_goods);
        // The tab index is the status minus one: status "2" is the second tab.
        AppScreens.clickTab(tabs.getTitleView(Integer.parseInt(status) - 1), screen.findViewById(R.id.vp_box_goods));
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their goodsStatus argument, not by their position in the
            // fragment list.
            if (status.equals(page.requireArguments().getString("goodsStatus"))) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }
}
