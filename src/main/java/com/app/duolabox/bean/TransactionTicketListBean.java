package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One ticket on sale. select is local UI state and is not sent by the server.
 */
public class TransactionTicketListBean {

    @SerializedName("id")
    private String id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    /**
     * In 哆啦宝. An int so the row reads 今日价格12哆啦宝; it is widened to double for
     * the balance check.
     */
    @SerializedName("price")
    private int price;
    /**
     * Gson fills this only from a "select" key. Without one it is false after parsing, so every
     * row starts unselected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Gson cannot read a fractional JSON price such as 12.5 into this int, and parsing fails
     * instead.
     */
    public int getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
