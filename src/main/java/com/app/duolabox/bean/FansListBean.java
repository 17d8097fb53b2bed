/*
 * Gson model of one fan row with avatar, nickname, mobile and a points count; the setters allow
 * rows to be built by hand.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One fan row.
 */
public class FansListBean {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("mobile")
    private String mobile;
    /**
     * 0 is shown as 未拆盒, any other value as +N哆啦券.
     */
    @SerializedName("points")
    private int points;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * A missing points key leaves the int at 0, which falls under the 0 case described on the
     * field.
     */
    public int getPoints() {
        return points;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
