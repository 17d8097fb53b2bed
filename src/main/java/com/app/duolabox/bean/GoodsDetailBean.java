/*
 * Extends the goods record with cover and detail image lists and a favorite flag, all filled by
 * Gson from the annotated keys. It adds no parcel code, so parcelling it keeps only the inherited
 * GoodsBean fields, and CREATOR rebuilds a GoodsBean.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsDetailBean extends GoodsBean {

    @SerializedName("coverImageList")
    private List<GoodsBannerBean> coverImageList;
    @SerializedName("detailImageList")
    private List<GoodsBannerBean> detailImageList;

    @SerializedName("favoriteAble")
    private boolean favoriteAble;

    public boolean isFavoriteAble() {
        return favoriteAble;
    }

    public List<GoodsBannerBean> getCoverImageList() {
        return coverImageList;
    }

    public List<GoodsBannerBean> getDetailImageList() {
        return detailImageList;
    }

    public void setCoverImageList(List<GoodsBannerBean> coverImageList) {
        this.coverImageList = coverImageList;
    }

    public void setDetailImageList(List<GoodsBannerBean> detailImageList) {
        this.detailImageList = detailImageList;
    }

    public void setFavoriteAble(boolean favoriteAble) {
        this.favoriteAble = favoriteAble;
    }

}
