package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One region level (province, city, county or town) from the region list. Also built locally
 * with the no-arg constructor for the picker's root and preselected levels.
 */
public class CityBean {

    /**
     * Stays 0 when built locally and not set, which matches AddressBean's 0 for an unchosen level.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
