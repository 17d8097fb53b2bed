/*
 * One banner image for a first-level category. It is the element type of the list that
 * CategoryFirstDetail reads from "goodsCategoryOneImageList". Gson fills each field from its
 * annotated key, and absent numbers stay 0. The bean carries an image URL, a link URL, its
 * dimensions, a sort position and the owning category id. It does no sorting or sizing itself.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsBannerBean {

    /**
     * createTime : string
     * goodsCategoryOneId : 0
     * height : 0
     * id : 0
     * imageUrl : string
     * linkUrl : string
     * orderNum : 0
     * updateTime : string
     * version : 0
     * width : 0
     */

    @SerializedName("createTime")
    private String createTime;
    /**
     * Ties the banner to its first-level category, the same id CategorySecondBean stores.
     */
    @SerializedName("goodsCategoryOneId")
    private int goodsCategoryOneId;
    /**
     * Height and width are ints defaulting to 0. A caller deriving an aspect ratio, such as 750 /
     * 300 = 2.5, must handle a zero height when a key is missing.
     */
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Kept as a plain string alongside imageUrl; this class does not check or open it.
     */
    @SerializedName("linkUrl")
    private String linkUrl;
    /**
     * Carried only; whoever shows the banners decides whether to order them by this value.
     */
    @SerializedName("orderNum")
    private int orderNum;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("version")
    private int version;
    @SerializedName("width")
    private int width;

    public String getCreateTime() {
        return createTime;
    }

    public int getGoodsCategoryOneId() {
        return goodsCategoryOneId;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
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

    public int getWidth() {
        return width;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsCategoryOneId(int goodsCategoryOneId) {
        this.goodsCategoryOneId = goodsCategoryOneId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
