/*
 * Holds a blind box id and its title as a plain data pair with getters and setters and no logic.
 */
package com.app.duolabox.bean;

public class BlindDetailBean {

    private int blindboxId;
    private String title;

    public int getBlindboxId() {
        return blindboxId;
    }

    public String getTitle() {
        return title;
    }

    public void setBlindboxId(int blindboxId) {
        this.blindboxId = blindboxId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
