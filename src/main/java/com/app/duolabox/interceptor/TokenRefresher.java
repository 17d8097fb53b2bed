package com.app.duolabox.interceptor;

import com.app.duolabox.api.ApiService;
import com.app.duolabox.bean.BaseResult;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.util.PrefUtils;

import java.io.IOException;

import retrofit2.Call;

public class TokenRefresher {

    /**
     * Java monitors are reentrant, so other threads block on the lock and always see false here.
     * The flag only stops the same thread re-entering while its refresh call runs.
     */
    private static boolean refreshing;
    
    
    /**
     * failedToken: the Authorization the 401 answered (null when the call went without a session: nothing to
     * refresh). Concurrent 401s wait on the lock; once one of them has refreshed (or ended the session), the
     * stored token differs from theirs and they only retry with it.
     */
    public static void refreshToken(String failedToken) throws IOException{
        synchronized (TokenRefresher.class) {
            if (refreshing || !PrefUtils.getAccessToken().equals(failedToken)) {
                return;
            }
            refreshing = true;
            try {
                // This runs synchronously while holding the class lock, so every other 401 waits
                // for this network call.
                Call<BaseResult<LoginInfoBean>> loginResultCall = ApiClient.getInstance().createService(ApiService.class).refreshToken(PrefUtils.getRefreshToken());
                BaseResult<LoginInfoBean> loginResultBaseResult = loginResultCall.execute().body();
                // A non-zero code or missing data ends the session through AppEvents.skipLogin. An
                // IOException from execute leaves the tokens unchanged and propagates.
                if (loginResultBaseResult!=null && loginResultBaseResult.getCode() == 0 && loginResultBaseResult.getData()!=null){
                    // Stored as tokenType, a space, then the token, for example "Bearer abc".
                    // HeaderInterceptor strips that prefix before signing.
                    PrefUtils.setAccessToken(loginResultBaseResult.getData().getTokenType()+" "+loginResultBaseResult.getData().getAccessToken());
                    PrefUtils.setRefreshToken(loginResultBaseResult.getData().getRefreshToken());
                } else {
                    AppEvents.skipLogin();
                }
            } finally {
                refreshing = false;
            }
        }
    }
}
