/*
 * Gson model of a shipping address whose four region levels each carry an id and a name, plus
 * contact details and a default flag stored as an int. getFullCityName prefers the server's
 * combined region text and otherwise builds it from the level names; isDefaultAddress turns the
 * flag into a boolean. The setters let the address be edited locally before it is sent back.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shipping address. Serializable because it travels in Bundles and inside OrderBean's parcel.
 * Region ids are 0 for a level that was not chosen.
 */
public class AddressBean implements Serializable {

    /**
     * A fixed value stops Java serialization from deriving one from the class shape, so adding a
     * field does not by itself break reading earlier copies.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("provinceId")
    private int provinceId;
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("countyId")
    private int countyId;
    @SerializedName("townId")
    private int townId;
    @SerializedName("provinceName")
    private String provinceName;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("countyName")
    private String countyName;
    @SerializedName("townName")
    private String townName;
    @SerializedName("details")
    private String details;
    /**
     * 1 for the default address, 0 otherwise.
     */
    @SerializedName("defaultAddress")
    private int defaultAddress;
    @SerializedName("fullCityName")
    private String fullCityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getDetails() {
        return details;
    }

    /**
     * The region text without the street details. When the server leaves fullCityName out, it is
     * joined from the level names that are present.
     */
    public String getFullCityName() {
        // An empty string counts as absent, the same as null.
        if (fullCityName != null && fullCityName.length() > 0) {
            return fullCityName;
        }
        StringBuilder builder = new StringBuilder();
        // Names are joined with no separator in province, city, county, town order, and null
        // levels are skipped. For example provinceName 广东省, cityName 深圳市, countyName 南山区 and
        // townName null give 广东省深圳市南山区.
        for (String part : new String[]{provinceName, cityName, countyName, townName}) {
            if (part != null) {
                builder.append(part);
            }
        }
        // When every name is null the result is the empty string, never null.
        return builder.toString();
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public boolean isDefaultAddress() {
        // Any value but 1, including a missing key read as 0, means not default.
        return defaultAddress == 1;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    /**
     * Takes the raw int, so a caller must pass 1 to mark the address as default.
     */
    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFullCityName(String fullCityName) {
        this.fullCityName = fullCityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
