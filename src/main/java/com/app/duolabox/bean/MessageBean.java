package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A notice. Parcelable because it is handed to the detail screen as the "message" extra; the id is
 * a String because it goes into the read call's path as is.
 */
public class MessageBean implements Parcelable {
    /**
     * The framework finds this through the public static field named CREATOR. Renaming it breaks
     * unparcelling.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;

    public MessageBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, title, content, createTime.
     */
    protected MessageBean(Parcel in) {
        // This must follow writeToParcel's order exactly. A new field goes at the same position in
        // both.
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
    }
}
