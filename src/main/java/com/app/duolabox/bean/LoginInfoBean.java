/*
 * Gson model of a login token reply. BasePresenter.saveLoginInfo stores token type and access
 * token together as one header value and the refresh token on its own.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply. The snake_case keys are the standard ones; camelCase keys are accepted too.
 */
public class LoginInfoBean {

    /**
     * With alternate, Gson accepts either key for each field; if a reply carries both, the one
     * read last wins.
     */
    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;
    @SerializedName(value = "token_type", alternate = {"tokenType"})
    private String tokenType;
    @SerializedName(value = "refresh_token", alternate = {"refreshToken"})
    private String refreshToken;
    /**
     * Lifetime of the access token in seconds.
     */
    @SerializedName(value = "expires_in", alternate = {"expiresIn"})
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * A reply without an expiry key leaves this at 0.
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
