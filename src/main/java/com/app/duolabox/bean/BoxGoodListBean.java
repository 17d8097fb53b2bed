/*
 * Holds one goods entry in a box listing: name, two prices, cover image, goods id and label, the
 * owning user box id, and a selection flag read by isSelect and changed by setSelect.
 */
package com.app.duolabox.bean;

public class BoxGoodListBean {

    private String name;
    /**
     * price and sellPrice are separate doubles; nothing here derives one from the other or checks
     * which is larger.
     */
    private double price;
    private double sellPrice;
    private String coverUrl;
    private int goodsId;
    private int goodsLabel;
    private boolean isSelect; //是否选中
    /**
     * userBlindboxId is a long while goodsId is an int, so the two ids are not interchangeable
     * without a range check.
     */
    private long userBlindboxId;

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsLabel() {
        return goodsLabel;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public long getUserBlindboxId() {
        return userBlindboxId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsLabel(int goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setUserBlindboxId(long userBlindboxId) {
        this.userBlindboxId = userBlindboxId;
    }
}
