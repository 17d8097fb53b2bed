/*
 * The data for a fan/referral home screen, parsed by Gson through field names. It holds a flag
 * saying whether the user has a referrer, that referrer's profile, and a list of count tiles each
 * with a title and a type. The two nested static classes carry the list entries and the referrer.
 * Nothing here enforces that spreader is filled only when hasSpreader is 1, so callers should
 * check the flag and null-check the object.
 */
package com.app.duolabox.bean;

import java.util.List;

/**
 * Description：星聘
 */
public class FansHomeBean {

    /**
     * hasSpreader : 1
     * list : [{"count":0,"title":"string","type":"string"}]
     * spreader : {"avatar":"string","inviteCode":0,"mobile":"string","nickName":"string"}
     */

    private int hasSpreader;//0：没有介绍人 1：有介绍人
    private List<ListBean> list;//type=1：订单数量 type=2：有效粉丝数（0元+v3购买粉丝）
    /**
     * Filled from the "spreader" object; it stays null when that key is absent.
     */
    private SpreaderBean spreader;

    public int getHasSpreader() {
        return hasSpreader;
    }

    public List<ListBean> getList() {
        return list;
    }

    public SpreaderBean getSpreader() {
        return spreader;
    }

    public void setHasSpreader(int hasSpreader) {
        this.hasSpreader = hasSpreader;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSpreader(SpreaderBean spreader) {
        this.spreader = spreader;
    }

    /**
     * One tile in the list: a count with its caption, told apart by type.
     */
    public static class ListBean {
        /**
         * count : 0
         * title : string
         * type : string
         */

        private int count;
        private String title;
        /**
         * type is a String, so the codes in the comment on list must be compared as the text "1"
         * or "2", not as ints.
         */
        private String type;

        public int getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The referrer's public profile fields as sent in "spreader".
     */
    public static class SpreaderBean {
        /**
         * avatar : string
         * inviteCode : 0
         * mobile : string
         * nickName : string
         */

        private String avatar;
        /**
         * Held as an int, so it reaches callers as a number; any text formatting is left to them.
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
}
