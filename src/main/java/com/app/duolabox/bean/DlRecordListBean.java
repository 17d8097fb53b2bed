package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One 哆啦 exchange record row.
 */
public class DlRecordListBean {

    @SerializedName("name")
    private String name;
    /**
     * The text is shown as sent, with no local date parsing.
     */
    @SerializedName("createTime")
    private String createTime;
    /**
     * An int so the row reads -20哆啦券 rather than -20.0哆啦券.
     */
    @SerializedName("price")
    private int price;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPrice() {
        return price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
