/*
 * A Gson-mapped payload for one first-level goods category: a cover image URL, two goods lists, a
 * list of banner images and that category's second-level categories. Each field is filled from the
 * JSON key in its @SerializedName, and the getters hand back the stored references unchanged. Any
 * key missing from the JSON leaves its field null.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryFirstDetail {

    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("duolaGoodsList")
    private List<GoodsBean> duolaGoodsList;
    @SerializedName("fashionGoodsList")
    private List<GoodsBean> fashionGoodsList;
    /**
     * The field name differs from its JSON key, so renaming the field is harmless but changing
     * this key breaks banner parsing; the elements are GoodsBannerBean entries.
     */
    @SerializedName("goodsCategoryOneImageList")
    private List<GoodsBannerBean> goodsBanner;
    @SerializedName("goodsCategoryTwoList")
    private List<CategorySecondBean> goodsCategoryTwoList;

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<GoodsBean> getDuolaGoodsList() {
        return duolaGoodsList;
    }

    public List<GoodsBean> getFashionGoodsList() {
        return fashionGoodsList;
    }

    public List<GoodsBannerBean> getGoodsBanner() {
        return goodsBanner;
    }

    public List<CategorySecondBean> getGoodsCategoryTwoList() {
        return goodsCategoryTwoList;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuolaGoodsList(List<GoodsBean> duolaGoodsList) {
        this.duolaGoodsList = duolaGoodsList;
    }

    public void setFashionGoodsList(List<GoodsBean> fashionGoodsList) {
        this.fashionGoodsList = fashionGoodsList;
    }

    public void setGoodsBanner(List<GoodsBannerBean> goodsBanner) {
        this.goodsBanner = goodsBanner;
    }

    public void setGoodsCategoryTwoList(List<CategorySecondBean> goodsCategoryTwoList) {
        this.goodsCategoryTwoList = goodsCategoryTwoList;
    }
}
