/*
 * One second-level category under a first-level category, as found in CategoryFirstDetail's
 * goodsCategoryTwoList. Gson fills the fields from the annotated JSON keys, and an absent numeric
 * key stays 0. The object also carries a selection flag that a screen can toggle through
 * setSelected and read back through isSelected.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class CategorySecondBean {

    /**
     * coverUrl : string
     * createTime : string
     * enabled : 0
     * goodsCategoryOneId : 0
     * id : 0
     * name : string
     * orderNum : 0
     * updateTime : string
     * version : 0
     */

    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("enabled")
    private int enabled;
    /**
     * Points back to the owning first-level category's id, the same value GoodsBannerBean stores
     * for its banners.
     */
    @SerializedName("goodsCategoryOneId")
    private int goodsCategoryOneId;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Only carried here; this bean never sorts by it, so list order is whatever order the list
     * arrives in.
     */
    @SerializedName("orderNum")
    private int orderNum;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("version")
    private int version;
    /**
     * Not annotated and not transient, so Gson still binds it by its field name "isSelected", and
     * it stays false when that key is absent. It is the only field here that a caller is expected
     * to change after parsing.
     */
    private boolean isSelected;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getGoodsCategoryOneId() {
        return goodsCategoryOneId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the selection flag stored by setSelected; a freshly parsed object reports false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setGoodsCategoryOneId(int goodsCategoryOneId) {
        this.goodsCategoryOneId = goodsCategoryOneId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
