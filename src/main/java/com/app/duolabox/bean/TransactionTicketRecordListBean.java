/*
 * Holds one row of the ticket purchase history as Gson reads it from the server reply; each field
 * maps to the JSON key in its annotation and has a plain getter and setter, with no checks on null
 * or range.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One ticket purchase record row.
 */
public class TransactionTicketRecordListBean {

    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    /**
     * Kept as the text the server sends; nothing here parses or reformats it.
     */
    @SerializedName("dateTime")
    private String dateTime;
    /**
     * An int so the row reads -3哆啦宝 rather than -3.0哆啦宝.
     */
    @SerializedName("price")
    private int price;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getPrice() {
        return price;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
