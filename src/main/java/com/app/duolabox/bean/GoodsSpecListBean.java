/*
 * Describes one spec entry: its spec and goods ids, amounts in each currency, stock and a nested
 * SKU list. Gson fills it from the annotated keys, and Parcelable lets it pass between Android
 * components. skuList is parcelled through SkuBean.CREATOR, and the write order in writeToParcel
 * must match readFromParcel and the Parcel constructor field for field.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsSpecListBean implements Parcelable {

    @SerializedName("goodsSpecId")
    private int goodsSpecId;
    @SerializedName("goodsId")
    private int goodsId;
    @SerializedName("price")
    private double price;
    @SerializedName("duolaTreasure")
    private double duolaTreasure;
    /**
     * A double here, while GoodsBean keeps sellPrice as an int.
     */
    @SerializedName("sellPrice")
    private double sellPrice;
    @SerializedName("storeCount")
    private int storeCount;
    /**
     * SkuBean must be Parcelable, because writeTypedList and createTypedArrayList rely on it.
     */
    @SerializedName("skuList")
    private List<SkuBean> skuList;
    @SerializedName("youpinBond")
    private double youpinBond;
    @SerializedName("contributeValue")
    private double contributeValue;

    public double getContributeValue() {
        return contributeValue;
    }

    public double getDuolaTreasure() {
        return duolaTreasure;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsSpecId() {
        return goodsSpecId;
    }

    public double getPrice() {
        return price;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public double getYoupinBond() {
        return youpinBond;
    }

    public void setContributeValue(double contributeValue) {
        this.contributeValue = contributeValue;
    }

    public void setDuolaTreasure(double duolaTreasure) {
        this.duolaTreasure = duolaTreasure;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSpecId(int goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSkuList(List<SkuBean> skuList) {
        this.skuList = skuList;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public void setYoupinBond(double youpinBond) {
        this.youpinBond = youpinBond;
    }

    /**
     * Debug string listing every field; skuList prints through the list's toString, which calls
     * each SkuBean's toString.
     */
    @Override
    public String toString() {
        return "GoodsSpecListBean{" +
                "goodsSpecId=" + goodsSpecId +
                ", goodsId=" + goodsId +
                ", price=" + price +
                ", duolaTreasure=" + duolaTreasure +
                ", sellPrice=" + sellPrice +
                ", storeCount=" + storeCount +
                ", skuList=" + skuList +
                ", youpinBond=" + youpinBond +
                ", contributeValue=" + contributeValue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is two ints, three doubles, one int, the SKU list and two doubles, and both
     * readers must follow it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsSpecId);
        dest.writeInt(this.goodsId);
        dest.writeDouble(this.price);
        dest.writeDouble(this.duolaTreasure);
        dest.writeDouble(this.sellPrice);
        dest.writeInt(this.storeCount);
        // A null skuList is written as length -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.skuList);
        dest.writeDouble(this.youpinBond);
        dest.writeDouble(this.contributeValue);
    }

    /**
     * Overwrites all fields of this instance and replaces skuList with a newly created list.
     */
    public void readFromParcel(Parcel source) {
        this.goodsSpecId = source.readInt();
        this.goodsId = source.readInt();
        this.price = source.readDouble();
        this.duolaTreasure = source.readDouble();
        this.sellPrice = source.readDouble();
        this.storeCount = source.readInt();
        // Builds a new list of SkuBean objects through SkuBean.CREATOR, in the position where
        // writeToParcel wrote the list.
        this.skuList = source.createTypedArrayList(SkuBean.CREATOR);
        this.youpinBond = source.readDouble();
        this.contributeValue = source.readDouble();
    }

    public GoodsSpecListBean() {
    }

    /**
     * Called by CREATOR; reads the fields in the same sequence as readFromParcel.
     */
    protected GoodsSpecListBean(Parcel in) {
        this.goodsSpecId = in.readInt();
        this.goodsId = in.readInt();
        this.price = in.readDouble();
        this.duolaTreasure = in.readDouble();
        this.sellPrice = in.readDouble();
        this.storeCount = in.readInt();
        this.skuList = in.createTypedArrayList(SkuBean.CREATOR);
        this.youpinBond = in.readDouble();
        this.contributeValue = in.readDouble();
    }

    /**
     * Used by the Android framework to rebuild GoodsSpecListBean objects from a Parcel.
     */
    public static final Parcelable.Creator<GoodsSpecListBean> CREATOR = new Parcelable.Creator<GoodsSpecListBean>() {
        @Override
        public GoodsSpecListBean createFromParcel(Parcel source) {
            return new GoodsSpecListBean(source);
        }

        @Override
        public GoodsSpecListBean[] newArray(int size) {
            return new GoodsSpecListBean[size];
        }
    };

}
