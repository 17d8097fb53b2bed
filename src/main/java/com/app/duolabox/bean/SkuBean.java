/*
 * Carries one SKU attribute: an integer id with a name and a value. Gson reads it from JSON, and
 * it is parcelled as an element of RefundInfoBean's SKU list.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkuBean implements Parcelable {
    /**
     * RefundInfoBean passes this creator to createTypedArrayList, so each list element is rebuilt
     * through the Parcel constructor.
     */
    public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
        @Override
        public SkuBean createFromParcel(Parcel source) {
            return new SkuBean(source);
        }

        @Override
        public SkuBean[] newArray(int size) {
            return new SkuBean[size];
        }
    };
    @SerializedName("skuId")
    private int skuId;
    @SerializedName("skuName")
    private String skuName;
    @SerializedName("skuValue")
    private String skuValue;

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuValue() {
        return skuValue;
    }

    /**
     * Uses the same int, string, string order as writeToParcel and the Parcel constructor, so all
     * three change together.
     */
    public void readFromParcel(Parcel source) {
        this.skuId = source.readInt();
        this.skuName = source.readString();
        this.skuValue = source.readString();
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    @Override
    public String toString() {
        // Formats all three fields and quotes the two strings; a null string prints as null inside
        // the quotes.
        return "SkuBean{" +
                "skuId=" + skuId +
                ", skuName='" + skuName + '\'' +
                ", skuValue='" + skuValue + '\'' +
                '}';
    }

    public SkuBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is also the read order used by both readers.
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuValue);
    }

    protected SkuBean(Parcel in) {
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.skuValue = in.readString();
    }
}
