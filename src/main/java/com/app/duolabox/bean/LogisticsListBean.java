/*
 * Holds one tracking event inside LogisticsBean.data, with ten string fields that Gson fills from
 * the JSON keys of the same names. For parceling, writeToParcel writes the ten strings in the
 * order time, ftime, context, areaCode, areaName, status, location, areaCenter, areaPinYin,
 * statusCode. The protected constructor and readFromParcel read them back in exactly that order.
 * Because every field is a String, a read out of order would not fail. It would quietly put one
 * field's text into another, so the three lists must change together.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 物流信息
 */
public class LogisticsListBean implements Parcelable{
    @SerializedName("time")
    private String time;//时间
    @SerializedName("ftime")
    private String ftime;//格式化后时间
    @SerializedName("context")
    private String context;//内容
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("areaName")
    private String areaName;
    @SerializedName("status")
    private String status;//物流状态
    @SerializedName("location")
    private String location;//地址
    @SerializedName("areaCenter")
    private String areaCenter;
    @SerializedName("areaPinYin")
    private String areaPinYin;
    /**
     * Here statusCode is a String, while the statusCode on the enclosing LogisticsBean is an int.
     */
    @SerializedName("statusCode")
    private String statusCode;

    /**
     * Gson can construct instances through this constructor, and every field stays null until a
     * matching JSON key is found.
     */
    public LogisticsListBean() {
    }


    public String getAreaCenter() {
        return areaCenter;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaPinYin() {
        return areaPinYin;
    }

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }

    public String getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTime() {
        return time;
    }

    /**
     * Mirrors the protected constructor so an existing object can be refilled from a parcel
     * written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.time = in.readString();
        this.ftime = in.readString();
        this.context = in.readString();
        this.areaCode = in.readString();
        this.areaName = in.readString();
        this.status = in.readString();
        this.location = in.readString();
        this.areaCenter = in.readString();
        this.areaPinYin = in.readString();
        this.statusCode = in.readString();
    }

    public void setAreaCenter(String areaCenter) {
        this.areaCenter = areaCenter;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaPinYin(String areaPinYin) {
        this.areaPinYin = areaPinYin;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout, and the two readers below follow it slot by
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.ftime);
        dest.writeString(this.context);
        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeString(this.status);
        dest.writeString(this.location);
        dest.writeString(this.areaCenter);
        dest.writeString(this.areaPinYin);
        dest.writeString(this.statusCode);
    }

    /**
     * Used by CREATOR, and therefore by LogisticsBean when it calls createTypedArrayList with this
     * class's CREATOR.
     */
    protected LogisticsListBean(Parcel in) {
        this.time = in.readString();
        this.ftime = in.readString();
        this.context = in.readString();
        this.areaCode = in.readString();
        this.areaName = in.readString();
        this.status = in.readString();
        this.location = in.readString();
        this.areaCenter = in.readString();
        this.areaPinYin = in.readString();
        this.statusCode = in.readString();
    }

    /**
     * LogisticsBean passes this creator to createTypedArrayList, so the field must stay public and
     * static and keep the name CREATOR.
     */
    public static final Parcelable.Creator<LogisticsListBean> CREATOR = new Parcelable.Creator<LogisticsListBean>() {
        @Override
        public LogisticsListBean createFromParcel(Parcel source) {
            return new LogisticsListBean(source);
        }

        @Override
        public LogisticsListBean[] newArray(int size) {
            return new LogisticsListBean[size];
        }
    };
}
