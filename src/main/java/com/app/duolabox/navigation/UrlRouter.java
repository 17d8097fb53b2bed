package com.app.duolabox.navigation;

import android.content.Context;

public class UrlRouter {
    public static boolean route(Context context, String event) {
	    if (event.startsWith("http")) {
            ActivityNavigator.openWeb(context, event, "");
            return true;
        } else if (event.startsWith("shop/goods/detail")) {
            String[] params = event.split("\\?");
            if (params.length > 1) {
                // The id is the value after "=", e.g. "id=12" gives 12.
                String code = params[1].substring(params[1].indexOf('=') + 1).split("&")[0];
                try {
                    ActivityNavigator.openGoodsDetail(context, Integer.valueOf(code));
                } catch (NumberFormatException e) {
                    // An id that is empty or not a number opens nothing.
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }
}
