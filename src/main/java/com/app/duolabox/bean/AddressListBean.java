package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the address list call. The list is handed to the view without a null check, so
 * the server should send an empty list rather than null.
 */
public class AddressListBean {

    @SerializedName("list")
    private List<AddressBean> list;

    public List<AddressBean> getList() {
        // Gson leaves this null when "list" is missing from the reply.
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }
}
