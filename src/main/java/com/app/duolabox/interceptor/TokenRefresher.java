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

    private static boolean refreshing;
    private static boolean refreshed;
    
    
    public static void refreshToken() throws IOException{
        refreshed = false;
        synchronized (TokenRefresher.class) {
            if (refreshing || refreshed) {
                return;
            }

            Call<BaseResult<LoginInfoBean>> loginResultCall = ApiClient.getInstance().createService(ApiService.class).refreshToken(PrefUtils.getRefreshToken());
            BaseResult<LoginInfoBean> loginResultBaseResult = loginResultCall.execute().body();
            if (loginResultBaseResult!=null && loginResultBaseResult.getCode() == 0 && loginResultBaseResult.getData()!=null){
                PrefUtils.setAccessToken(loginResultBaseResult.getData().getTokenType()+" "+loginResultBaseResult.getData().getAccessToken());
                PrefUtils.setRefreshToken(loginResultBaseResult.getData().getRefreshToken());
            } else {
                AppEvents.skipLogin();
            }
            refreshed = true;
            refreshing = false;
        }
    }
}
