/*
 * Holds one blind box entry: its cover, id, name and count.
 */
package com.app.duolabox.bean;

public class UserUsableBoxListBean {

    private String blindboxCoverUrl;
    /**
     * The id is kept as a String, unlike the int count.
     */
    private String blindboxId;
    private String blindboxName;
    private int blindboxNum;

    public String getBlindboxCoverUrl() {
        return blindboxCoverUrl;
    }

    public String getBlindboxId() {
        return blindboxId;
    }

    public String getBlindboxName() {
        return blindboxName;
    }

    public int getBlindboxNum() {
        return blindboxNum;
    }

    public void setBlindboxCoverUrl(String blindboxCoverUrl) {
        this.blindboxCoverUrl = blindboxCoverUrl;
    }

    public void setBlindboxId(String blindboxId) {
        this.blindboxId = blindboxId;
    }

    public void setBlindboxName(String blindboxName) {
        this.blindboxName = blindboxName;
    }

    public void setBlindboxNum(int blindboxNum) {
        this.blindboxNum = blindboxNum;
    }
}
