/*
 * Mutable settings that ApiClient.init reads once: base URL, whether the disk cache is on, and two
 * interceptor lists kept in the order added. Changes after init do not reach the built client. The
 * getters return the live lists, so callers can also add to them directly.
 */
package com.app.duolabox.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络请求配置
 */
public class HttpConfig {

    /**
     * Retrofit rejects a null base URL, and a base URL with a path must end in /.
     */
    private String baseUrl;
    private boolean cacheEnabled;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public void addNetworkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
    }
}
