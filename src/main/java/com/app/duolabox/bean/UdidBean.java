/*
 * Describes the device and app, mapping snake_case JSON keys such as system_version onto camelCase
 * public fields that have no accessors.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class UdidBean {

    @SerializedName("udid")
    public String udid;
    @SerializedName("system_version")
    public String systemVersion;
    @SerializedName("phone_product")
    public String phoneProduct;
    @SerializedName("phone_model")
    public String phoneModel;
    @SerializedName("device_no")
    public String deviceNo;
    @SerializedName("screen_size")
    public String screenSize;
    @SerializedName("platform")
    public String platform;
    @SerializedName("version")
    public String version;
}
