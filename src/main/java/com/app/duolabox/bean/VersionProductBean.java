package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Product switches sent with the version reply. channelType is stored as the hide-module flags.
 */
public class VersionProductBean {

    /**
     * Gson leaves this at 0 when the version reply omits the key.
     */
    @SerializedName("channelType")
    private int channelType;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
