/*
 * Builds the app's single Retrofit instance from an HttpConfig and creates service interfaces from
 * it. init must run before getInstance is used, since getInstance returns null until then; calling
 * init again replaces the instance for later callers, while services already created keep the old
 * client.
 */
package com.app.duolabox.http;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端，AppInitializer中初始化
 */
public class ApiClient {

    private static ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static void init(Context context, HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Application interceptors run once per call, in list order.
        for (Interceptor interceptor : config.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        // Network interceptors run around each actual network exchange, including redirects, and
        // are skipped when the response comes from the cache.
        for (Interceptor interceptor : config.getNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }
        if (config.isCacheEnabled()) {
            // 10 * 1024 * 1024 gives a 10 MiB disk cache under the app cache directory, in a
            // folder named http.
            builder.cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        instance = new ApiClient(new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build());
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
