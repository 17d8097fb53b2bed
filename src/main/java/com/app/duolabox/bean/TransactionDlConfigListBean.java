package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One 哆啦 exchange option. select is local UI state and is not sent by the server.
 */
public class TransactionDlConfigListBean {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * In 哆啦券. An int so the row reads 需5哆啦券; it is widened to double for the
     * balance check.
     */
    @SerializedName("price")
    private int price;
    /**
     * Not annotated, yet Gson still fills it from a "select" key if one is present. Otherwise it
     * is false after parsing, so no row starts selected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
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
