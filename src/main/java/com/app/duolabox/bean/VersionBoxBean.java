/*
 * Pairs a list of VersionBean records, read from the version key, with one VersionProductBean read
 * from product.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionBoxBean {

     /**
      * Stays null, not empty, when the response has no version key.
      */
     @SerializedName("version")
    private List<VersionBean> version;
     @SerializedName("product")
    private VersionProductBean product;

    public VersionProductBean getProduct() {
        return product;
    }

    public List<VersionBean> getVersion() {
        return version;
    }

    public void setProduct(VersionProductBean product) {
        this.product = product;
    }

    public void setVersion(List<VersionBean> version) {
        this.version = version;
    }
}
