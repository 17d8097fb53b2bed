package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback type. The id is a String because it is kept as the String typeId and sent as
 * configId.
 */
public class FeedbackConfigBean {

    /**
     * Gson also reads a numeric JSON id into this String.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
