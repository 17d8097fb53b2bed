package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API reply. code 0 means success; any other code carries an error text in msg.
 * data may be null, for example on calls that return nothing.
 */
public class BaseResult<T> {

    /**
     * A missing code reads as 0 and is therefore taken as success.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * T comes from the caller's declared type. Parsing with BaseResult.class alone leaves data as
     * a Gson map.
     */
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
