/*
 * Holds one category record: nine fields bound by @SerializedName to JSON keys, plus an
 * unannotated isSelected flag for selection state. It implements Parcelable so the record can be
 * passed between Android components; writeToParcel, the protected Parcel constructor and
 * readFromParcel each handle the same ten fields in one fixed order, and CREATOR routes
 * unparcelling through that constructor.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品分类
 */


public class CategoryFirstBean implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("version")
    private int version;
    @SerializedName("name")
    private String name;
    @SerializedName("fashionName")
    private String fashionName;
    @SerializedName("fashionCoverUrl")
    private String fashionCoverUrl;
    @SerializedName("orderNum")
    private int orderNum;
    /**
     * enabled is an int rather than a boolean, so callers compare it numerically; this class does
     * not say which values mean enabled.
     */
    @SerializedName("enabled")
    private int enabled;
    private boolean isSelected;

    public CategoryFirstBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getFashionCoverUrl() {
        return fashionCoverUrl;
    }

    public String getFashionName() {
        return fashionName;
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

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Refills this instance in the same order writeToParcel writes and the protected constructor
     * reads; the three must change together or later fields pick up the wrong values.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        createTime = source.readString();
        updateTime = source.readString();
        version = source.readInt();
        name = source.readString();
        fashionName = source.readString();
        fashionCoverUrl = source.readString();
        orderNum = source.readInt();
        enabled = source.readInt();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isSelected = source.readByte() != 0;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setFashionCoverUrl(String fashionCoverUrl) {
        this.fashionCoverUrl = fashionCoverUrl;
    }

    public void setFashionName(String fashionName) {
        this.fashionName = fashionName;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in declaration order, ending with isSelected as a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.version);
        dest.writeString(this.name);
        dest.writeString(this.fashionName);
        dest.writeString(this.fashionCoverUrl);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.enabled);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    protected CategoryFirstBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.version = in.readInt();
        this.name = in.readString();
        this.fashionName = in.readString();
        this.fashionCoverUrl = in.readString();
        this.orderNum = in.readInt();
        this.enabled = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to unparcel; createFromParcel delegates to the protected constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<CategoryFirstBean> CREATOR = new Creator<CategoryFirstBean>() {
        @Override
        public CategoryFirstBean createFromParcel(Parcel source) {
            return new CategoryFirstBean(source);
        }

        @Override
        public CategoryFirstBean[] newArray(int size) {
            return new CategoryFirstBean[size];
        }
    };
}
