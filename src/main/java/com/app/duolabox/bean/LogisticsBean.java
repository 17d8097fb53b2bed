/*
 * Holds one shipment tracking result that Gson fills from the keys com, com_name, status_code,
 * status_desc and data, where data is a list of LogisticsListBean events. The object can also be
 * passed between Android components as a Parcelable. writeToParcel writes the five fields in one
 * fixed order, and both the protected constructor (reached through CREATOR) and readFromParcel
 * read them back in that same order. A field added later must go in at the same position in all
 * three places.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 物流数据
 */
public class LogisticsBean implements Parcelable {
    @SerializedName("com")
    private String com;//物流公司代码

    @SerializedName("com_name")
    private String comName;//物流公司名称

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status_desc")
    private String statusDesc;

    /**
     * Each element is parsed by Gson as a LogisticsListBean, which also makes the list parcelable
     * as a typed list.
     */
    @SerializedName("data")
    private List<LogisticsListBean> data;

    /**
     * Gson can build the object through this no-argument constructor before it sets the annotated
     * fields.
     */
    public LogisticsBean() {
    }

    public String getCom() {
        return com;
    }

    public String getComName() {
        return comName;
    }

    public List<LogisticsListBean> getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * Refills an existing instance with the same reads, in the same order, as the parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        this.com = in.readString();
        this.comName = in.readString();
        this.statusCode = in.readInt();
        this.statusDesc = in.readString();
        // Uses LogisticsListBean.CREATOR to rebuild each element, pairing with writeTypedList in
        // writeToParcel.
        this.data = in.createTypedArrayList(LogisticsListBean.CREATOR);
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setData(List<LogisticsListBean> data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.com);
        dest.writeString(this.comName);
        dest.writeInt(this.statusCode);
        dest.writeString(this.statusDesc);
        // The list goes last, so every scalar field is read before the typed list is rebuilt.
        dest.writeTypedList(this.data);
    }

    protected LogisticsBean(Parcel in) {
        this.com = in.readString();
        this.comName = in.readString();
        this.statusCode = in.readInt();
        this.statusDesc = in.readString();
        this.data = in.createTypedArrayList(LogisticsListBean.CREATOR);
    }

    /**
     * Android locates this field by the name CREATOR when unparcelling, and newArray supports
     * parcelled arrays of this type.
     */
    public static final Parcelable.Creator<LogisticsBean> CREATOR = new Parcelable.Creator<LogisticsBean>() {
        @Override
        public LogisticsBean createFromParcel(Parcel source) {
            return new LogisticsBean(source);
        }

        @Override
        public LogisticsBean[] newArray(int size) {
            return new LogisticsBean[size];
        }
    };
}
