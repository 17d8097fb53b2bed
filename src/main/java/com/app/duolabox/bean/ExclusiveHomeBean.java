package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * New-user box home; only the status is read and it is passed on to goods detail.
 */
public class ExclusiveHomeBean {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
