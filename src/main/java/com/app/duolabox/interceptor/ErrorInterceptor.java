/*
 * Retries a request once after a 401: TokenRefresher first renews the token that failed, then the
 * request is resent with whatever token is stored.
 */
package com.app.duolabox.interceptor;

import com.app.duolabox.util.PrefUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            Request request = chain.request();
            if (response.code() == 401) {
                // The 401 response is closed before the second proceed so that its connection is
                // released.
                response.close();
                // TokenRefresher returns at once when a refresh is running or when the failed
                // token differs from the stored one, which includes a missing header. If the
                // refresh fails it calls AppEvents.skipLogin, and the retry still goes out.
                TokenRefresher.refreshToken(request.header("Authorization"));
                request = chain.request()
                        .newBuilder()
                        .header("Authorization", PrefUtils.getAccessToken())
                        .build();
                // The retry's response is returned as it is, even a new 401, so each call retries
                // at most once.
                return chain.proceed(request);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }

}
