/*
 * Holds one app version record from JSON: a text code, an integer build, a message, a publish
 * date, a file size and a force-update flag.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {

    @SerializedName("id")
    private int id;
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("publishDate")
    private String publishDate;
    @SerializedName("build")
    private int build;
    /**
     * Gson reads a JSON boolean here, and a missing key leaves it false. Its getter uses the
     * isForceUpdate form for boolean properties.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    /**
     * Stored as an int, so a JSON number beyond the int range fails to parse.
     */
    @SerializedName("fileSize")
    private int fileSize;

    public int getBuild() {
        return build;
    }

    public String getCode() {
        return code;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
