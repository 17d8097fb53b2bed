package com.app.duolabox.navigation;

import android.content.Context;

import com.app.duolabox.util.StringUtils;

public class UrlRouter {
    public static boolean route(Context context, String event) {
	    if (event.startsWith("http")) {
            ActivityNavigator.openWeb(context, event, "");
            return true;
        } else if (event.startsWith("shop/goods/detail")) {
            String[] params = event.split("\\?");
            if (params.length > 1) {
                String code = StringUtils.substringBetween(params[1], "", "=");
                ActivityNavigator.openGoodsDetail(context, Integer.valueOf(code));
            }
            return true;
        }
        return false;
    }
}
