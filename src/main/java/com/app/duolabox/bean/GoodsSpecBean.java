/*
 * Holds the spec choices of one goods item: attribute options, a list of spec entries, and
 * standalone amounts and stock. getObject is the entry point and turns a JSON string into an
 * instance with a fresh Gson.
 */
package com.app.duolabox.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsSpecBean {

    /**
     * Read from the JSON key attributeList; the field name differs, so the annotation is what maps
     * it.
     */
    @SerializedName("attributeList")
    private List<AttributeBean> attributes;
    @SerializedName("goodsSpecList")
    private List<GoodsSpecListBean> goodsSpecs;
    private double contributeValue;
    private double duolaTreasure;
    private double price;
    private int storeCount;
    private double youpinBond;

    /**
     * Builds a new Gson on each call. Malformed JSON makes fromJson throw JsonSyntaxException, and
     * null input returns null.
     */
    public static GoodsSpecBean getObject(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, GoodsSpecBean.class);
    }

    public List<AttributeBean> getAttributes() {
        return attributes;
    }

    public double getContributeValue() {
        return contributeValue;
    }

    public double getDuolaTreasure() {
        return duolaTreasure;
    }

    public List<GoodsSpecListBean> getGoodsSpecs() {
        return goodsSpecs;
    }

    public double getPrice() {
        return price;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public double getYoupinBond() {
        return youpinBond;
    }

    public void setAttributes(List<AttributeBean> attributes) {
        this.attributes = attributes;
    }

    public void setContributeValue(double contributeValue) {
        this.contributeValue = contributeValue;
    }

    public void setDuolaTreasure(double duolaTreasure) {
        this.duolaTreasure = duolaTreasure;
    }

    public void setGoodsSpecs(List<GoodsSpecListBean> goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public void setYoupinBond(double youpinBond) {
        this.youpinBond = youpinBond;
    }

}
