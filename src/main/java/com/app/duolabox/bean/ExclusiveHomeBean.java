package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * New-user box home: the status (passed on to goods detail) and the new-user boxes (ExclusiveHomeListBean).
 */
public class ExclusiveHomeBean {

    /**
     * Passed on to goods detail unchanged.
     */
    @SerializedName("status")
    private int status;

    /**
     * No setter. Only Gson fills this, and it is null when "list" is missing.
     */
    @SerializedName("list")
    private List<ExclusiveHomeListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ExclusiveHomeListBean> getList() {
        return list;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
