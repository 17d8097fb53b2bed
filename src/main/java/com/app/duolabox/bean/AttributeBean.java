/*
 * Holds an attribute record of four JSON-bound fields with plain getters and setters and no logic.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class AttributeBean {

    @SerializedName("attributeCollect")
    private String attributeCollect;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * orderNum is a String here while CategoryFirstBean declares its orderNum as int, so ordering
     * by it needs a numeric conversion; plain string order puts "10" before "9".
     */
    @SerializedName("orderNum")
    private String orderNum;

    public String getAttributeCollect() {
        return attributeCollect;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setAttributeCollect(String attributeCollect) {
        this.attributeCollect = attributeCollect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
