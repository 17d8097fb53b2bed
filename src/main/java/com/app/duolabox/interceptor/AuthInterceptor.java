/*
 * Adds a client-info header with the stored UUID to every request. Unless the request carries an
 * ignoreLogin header, it also attaches the stored access token as Authorization.
 */
package com.app.duolabox.interceptor;

import android.util.Log;

import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("client-info", PrefUtils.getUuid());
        if (StringUtils.isEmptyString(request.header("ignoreLogin"))){
            Log.d("TAG","ingore="+request.url().toString());
            // The token is set only when the request has no Authorization of its own, a token is
            // stored, and the URL is not the refresh-token call, so the refresh call never carries
            // the access token.
            if (StringUtils.isEmptyString(request.header("Authorization")) && !StringUtils.isEmptyString(PrefUtils.getAccessToken()) && !request.url().toString().contains("oauth/refresh_token")){
                builder.header("Authorization", PrefUtils.getAccessToken());
            }
        }
        // The ignoreLogin header itself is still sent with the request.
        return chain.proceed(builder.build());
    }

}
