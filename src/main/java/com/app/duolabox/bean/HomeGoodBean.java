package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Parsed from the JSON a web page passes to the native goods detail bridge.
 */
public class HomeGoodBean {

    /**
     * A missing goodsId reads as 0.
     */
    @SerializedName("goodsId")
    private int goodsId;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
