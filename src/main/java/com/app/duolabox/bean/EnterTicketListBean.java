/*
 * Gson model of a ticket row with an icon, a name and the server's display text. Gson fills the
 * three String fields from the keys named in @SerializedName, and a missing key leaves its field
 * null.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One ticket the user owns; dateTimeDesc is display text made by the server.
 */
public class EnterTicketListBean {

    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("dateTimeDesc")
    private String dateTimeDesc;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDateTimeDesc() {
        return dateTimeDesc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateTimeDesc(String dateTimeDesc) {
        this.dateTimeDesc = dateTimeDesc;
    }
}
