/*
 * Holds an invited user's avatar, invite code, mobile and nickname with plain accessors and no
 * annotations.
 */
package com.app.duolabox.bean;

public class BindInviteBean {

    private String avatar;
    /**
     * inviteCode is an int, so a code written with leading zeros loses them and one beyond the int
     * range cannot be held.
     */
    private int inviteCode;
    private String mobile;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
