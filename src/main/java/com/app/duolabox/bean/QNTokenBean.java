package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Qiniu upload token. The base presenter stores token, domain (the URL prefix for uploaded
 * keys) and expires in the preferences.
 */
public class QNTokenBean {

    /**
     * Gson leaves a missing key at the field default, so a reply without token gives null here.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("domain")
    private String domain;
    /**
     * Kept as a long exactly as sent. No unit conversion happens here, so callers must know the
     * server's unit.
     */
    @SerializedName("expires")
    private long expires;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }

    public long getExpires() {
        return expires;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }
}
