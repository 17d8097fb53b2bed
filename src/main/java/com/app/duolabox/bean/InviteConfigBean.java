/*
 * Holds invite settings that Gson parses from snake_case JSON keys into camelCase fields: an
 * avatar, nickname and mobile, an invite code and link, a title, description, icon and a list of
 * background image URLs. It is a plain bean with no derived values and no parcel support.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteConfigBean {

    /**
     * The annotations, not the field names, decide which JSON keys are read, so changing an
     * annotation string changes what gets parsed.
     */
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * The JSON value must be an array of strings, and a missing key leaves the list null.
     */
    @SerializedName("background_urls")
    private List<String> backgroundUrls;
    @SerializedName("desc")
    private String desc;
    @SerializedName("icon")
    private String icon;
    /**
     * Parsed as an int: a missing key leaves 0, and a value that is not an integer makes Gson
     * throw.
     */
    @SerializedName("invite_code")
    private int inviteCode;
    @SerializedName("invite_url")
    private String inviteUrl;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("title")
    private String title;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<String> getBackgroundUrls() {
        return backgroundUrls;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackgroundUrls(List<String> backgroundUrls) {
        this.backgroundUrls = backgroundUrls;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
