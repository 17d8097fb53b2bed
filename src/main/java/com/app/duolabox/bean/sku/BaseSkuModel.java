package com.app.duolabox.bean.sku;

/**
 * Price and stock of one SKU, or of a partial attribute combination after SkuCombination has
 * summed the stock of every SKU that contains it. Built locally from the goods spec list.
 */
public class BaseSkuModel {

    private double price;
    private double duoLaTreasure;
    private double youpinBond;
    private double contributeValue;
    /**
     * For a partial combination this is the sum over every SKU that contains it. So 0 means no
     * matching SKU has stock.
     */
    private int stock;
    private int goodsId;
    private int goodsSpecsId;

    /**
     * Five doubles, then two ints. Swapping two neighbouring arguments of the same type still
     * compiles.
     */
    public BaseSkuModel(double price, double duoLaTreasure, double youpinBond, double contributeValue, int stock, int goodsId, int goodsSpecsId) {
        this.price = price;
        this.duoLaTreasure = duoLaTreasure;
        this.youpinBond = youpinBond;
        this.contributeValue = contributeValue;
        this.stock = stock;
        this.goodsId = goodsId;
        this.goodsSpecsId = goodsSpecsId;
    }

    public double getContributeValue() {
        return contributeValue;
    }

    public double getDuoLaTreasure() {
        return duoLaTreasure;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsSpecsId() {
        return goodsSpecsId;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public double getYoupinBond() {
        return youpinBond;
    }

    /**
     * Only price and stock can change after construction. The other values stay as built.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Used by the sku map logs.
     */
    @Override
    public String toString() {
        return "BaseSkuModel{" +
                "price=" + price +
                ", duoLaTreasure=" + duoLaTreasure +
                ", youpinBond=" + youpinBond +
                ", contributeValue=" + contributeValue +
                ", stock=" + stock +
                ", goodsId=" + goodsId +
                ", goodsSpecsId=" + goodsSpecsId +
                '}';
    }
}
