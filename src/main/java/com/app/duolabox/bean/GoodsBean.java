/*
 * Holds one goods record that Gson fills from the JSON keys named in each @SerializedName, and
 * derives list view types and price labels from its pricing fields. goodsType drives every derived
 * value: getItemType picks the adapter view type from it, isNormal tests it, and getDisplayHtml
 * and getDisplayText use it to choose which amounts to combine. The class is also Parcelable, so
 * writeToParcel, readFromParcel and the Parcel constructor must walk the fields in one fixed
 * order. GoodsDetailBean extends it with image lists and a favorite flag.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.app.duolabox.util.NumberUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A mutable bean that serves both as a multi-type adapter entity and as a Parcelable; Gson or the
 * setters fill it after construction.
 */
public class GoodsBean implements MultiItemEntity, Parcelable {

    /**
     * Codes stored in goodsType. Only 3 and 4 add a second amount to the price label; 1, 2 and any
     * other value show duolaTreasure instead.
     */
    public class GoodsType {
        public static final int BOX_GOODS = 1;//盲盒 商品
        public static final int MALL_GOODS = 2;//商城 货品
        public static final int COUPON_GOODS = 3;//优品券 兑换专区
        public static final int CONTRIBUTION_GOODS = 4;//贡献值 兑换专区

    }

    /**
     * View type codes returned by getItemType, so the adapter can use a separate layout for
     * exchange-zone goods.
     */
    public class ItemViewType {
        public static final int NORMAL = 1;//普通item
        public static final int EXCHANGE_ZONE = 2;//兑换专区

    }

    /**
     * id and the other int fields stay 0 when their key is missing from the JSON; String fields
     * stay null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("version")
    private int version;
    /**
     * One of the GoodsType codes, read by getItemType, isNormal, getDisplayHtml and
     * getDisplayText, so a change here changes both the layout and the label.
     */
    @SerializedName("goodsType")
    private int goodsType;
    @SerializedName("goodsLabel")
    private int goodsLabel;
    @SerializedName("awardRate")
    private int awardRate;
    @SerializedName("blindboxId")
    private int blindboxId;
    @SerializedName("categoryOneId")
    private int categoryOneId;
    @SerializedName("categoryTwoId")
    private int categoryTwoId;
    @SerializedName("fashionAble")
    private int fashionAble;
    @SerializedName("duolaAble")
    private int duolaAble;
    /**
     * Cash amount, shown with a ¥ sign only for COUPON_GOODS and CONTRIBUTION_GOODS.
     */
    @SerializedName("price")
    private double price;
    /**
     * Amount shown for every goodsType other than COUPON_GOODS and CONTRIBUTION_GOODS, followed by
     * 哆啦宝.
     */
    @SerializedName("duolaTreasure")
    private double duolaTreasure;
    /**
     * An int here, while GoodsSpecListBean holds its sellPrice as a double.
     */
    @SerializedName("sellPrice")
    private int sellPrice;
    @SerializedName("name")
    private String name;
    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("profile")
    private String profile;
    @SerializedName("storeCount")
    private int storeCount;
    @SerializedName("salesCount")
    private int salesCount;
    @SerializedName("viewCount")
    private int viewCount;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("keywords")
    private String keywords;
    @SerializedName("status")
    private int status;
    /**
     * Second amount added to price for CONTRIBUTION_GOODS, and only when it is greater than zero.
     */
    @SerializedName("contributeValue")
    private double contributeValue;
    /**
     * Second amount added to price for COUPON_GOODS, and only when it is greater than zero.
     */
    @SerializedName("youpinBond")
    private double youpinBond;
    @SerializedName("buyStatus")
    private int buyStatus;

    /**
     * Builds a styled label by parsing an HTML string with Html.fromHtml: nested <small> tags
     * shrink the ¥ sign, the plus and the unit word, and <b> bolds the amounts. Example: goodsType
     * 4 with contributeValue 5 gives a small ¥, the bold formatted price, a tiny +, a bold
     * formatted 5 and a small 贡献值; with contributeValue 0 only the ¥ and the plain price remain.
     * Every case returns, so the switch needs no break.
     */
    public CharSequence getDisplayHtml() {
        String text;

        switch (goodsType) {
            case GoodsType.COUPON_GOODS:
                // A bond of zero or less goes to the else branch, so no second amount is shown.
                if (youpinBond > 0) {

                    // Html.fromHtml collapses plain spaces, so &nbsp; keeps the gap on both sides
                    // of the plus sign.
                    text = String.format("<small><small>¥</small></small><b>%s</b>" +
                                    "<small><small><small>&nbsp;+&nbsp;</small></small></small>" +
                                    "<b>%s</b><small><small>优品券</small></small>",
                            NumberUtils.formatNumber(price),
                            NumberUtils.formatNumber(youpinBond)
                    );
                    return Html.fromHtml(text);

                } else {
                    // Price-only form. Unlike the two-amount form, the price here is not bolded.
                    text = String.format("<small><small>¥</small></small>%s",
                            NumberUtils.formatNumber(price)
                    );
                    return Html.fromHtml(text);

                }
            case GoodsType.CONTRIBUTION_GOODS:
                if (contributeValue > 0) {

                    text = String.format("<small><small>¥</small></small><b>%s</b>" +
                                    "<small><small><small>&nbsp;+&nbsp;</small></small></small><b>%s</b>" +
                                    "<small><small>贡献值</small></small>",
                            NumberUtils.formatNumber(price),
                            NumberUtils.formatNumber(contributeValue)
                    );
                    return Html.fromHtml(text);

                } else {
                    text = String.format("<small><small>¥</small></small>%s",
                            NumberUtils.formatNumber(price)
                    );
                    return Html.fromHtml(text);

                }


            // BOX_GOODS, MALL_GOODS and unknown codes return a plain String instead of parsed
            // HTML, so this label has no size or bold styling and ignores price.
            default:
                return String.format("%s哆啦宝",
                        NumberUtils.formatNumber(duolaTreasure)
                );
        }
    }


    /**
     * Plain-text counterpart of getDisplayHtml, with the same branch choices and no markup.
     * Example: goodsType 3 with youpinBond 2 gives ¥, the formatted price, +, the formatted 2 and
     * 优品券; with youpinBond 0 it gives only ¥ and the formatted price. When a goods type is added,
     * both methods need the same case.
     */
    public String getDisplayText() {
        String text;

        switch (goodsType) {
            case GoodsType.COUPON_GOODS:
                // As in getDisplayHtml, a zero or negative youpinBond drops the second amount.
                if (youpinBond > 0) {
                    text = String.format("¥%s+%s优品券", NumberUtils.formatNumber(price), NumberUtils.formatNumber(youpinBond)
                    );

                } else {
                    text = String.format("¥%s", NumberUtils.formatNumber(price));

                }
                return text;
            case GoodsType.CONTRIBUTION_GOODS:
                if (contributeValue > 0) {

                    text = String.format("¥%s+%s贡献值", NumberUtils.formatNumber(price), NumberUtils.formatNumber(contributeValue));

                } else {
                    text = String.format("¥%s", NumberUtils.formatNumber(price));

                }
                return text;


            // Any goodsType other than 3 and 4 shows duolaTreasure here, including 0 from a
            // missing JSON key.
            default:
                return String.format("%s哆啦宝", NumberUtils.formatNumber(duolaTreasure));
        }
    }


    public int getAwardRate() {
        return awardRate;
    }

    public int getBlindboxId() {
        return blindboxId;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public int getCategoryOneId() {
        return categoryOneId;
    }

    public int getCategoryTwoId() {
        return categoryTwoId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getContributeValue() {
        return contributeValue;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDuolaAble() {
        return duolaAble;
    }

    public double getDuolaTreasure() {
        return duolaTreasure;
    }

    public int getFashionAble() {
        return fashionAble;
    }

    public int getGoodsLabel() {
        return goodsLabel;
    }

    /**
     * Maps goodsType to an ItemViewType for the BaseRecyclerViewAdapterHelper multi-item adapter;
     * COUPON_GOODS and CONTRIBUTION_GOODS share the exchange-zone layout.
     */
    @Override
    public int getItemType() {

        switch (goodsType) {
            case GoodsType.BOX_GOODS:
            case GoodsType.MALL_GOODS:
                return ItemViewType.NORMAL;
            case GoodsType.COUPON_GOODS:
            case GoodsType.CONTRIBUTION_GOODS:
                return ItemViewType.EXCHANGE_ZONE;
            // Unknown codes fall back to NORMAL, so every goodsType maps to one of the two view
            // types.
            default:
                return ItemViewType.NORMAL;
        }
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProfile() {
        return profile;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    public int getViewCount() {
        return viewCount;
    }

    public double getYoupinBond() {
        return youpinBond;
    }

    /**
     * True only for codes 1 and 2, which is narrower than getItemType. For example, goodsType 0
     * gives item type NORMAL, but isNormal returns false.
     */
    public boolean isNormal() {
        return goodsType == GoodsType.MALL_GOODS || goodsType == GoodsType.BOX_GOODS;
    }

    public void setAwardRate(int awardRate) {
        this.awardRate = awardRate;
    }

    public void setBlindboxId(int blindboxId) {
        this.blindboxId = blindboxId;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCategoryOneId(int categoryOneId) {
        this.categoryOneId = categoryOneId;
    }

    public void setCategoryTwoId(int categoryTwoId) {
        this.categoryTwoId = categoryTwoId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContributeValue(double contributeValue) {
        this.contributeValue = contributeValue;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuolaAble(int duolaAble) {
        this.duolaAble = duolaAble;
    }

    public void setDuolaTreasure(double duolaTreasure) {
        this.duolaTreasure = duolaTreasure;
    }

    public void setFashionAble(int fashionAble) {
        this.fashionAble = fashionAble;
    }

    public void setGoodsLabel(int goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setYoupinBond(double youpinBond) {
        this.youpinBond = youpinBond;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field declared in this class in a fixed order. readFromParcel and the Parcel
     * constructor must read the same types in the same order, or each later field receives a
     * misaligned value. A new field has to be added in all three places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeString accepts null and readString returns it as null, so unset text fields survive
        // the round trip.
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.version);
        dest.writeInt(this.goodsType);
        dest.writeInt(this.goodsLabel);
        dest.writeInt(this.awardRate);
        dest.writeInt(this.blindboxId);
        dest.writeInt(this.categoryOneId);
        dest.writeInt(this.categoryTwoId);
        dest.writeInt(this.fashionAble);
        dest.writeInt(this.duolaAble);
        dest.writeDouble(this.price);
        dest.writeDouble(this.duolaTreasure);
        dest.writeInt(this.sellPrice);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeString(this.profile);
        dest.writeInt(this.storeCount);
        dest.writeInt(this.salesCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.keywords);
        dest.writeInt(this.status);
        dest.writeDouble(this.contributeValue);
        dest.writeDouble(this.youpinBond);
        dest.writeInt(this.buyStatus);
    }

    /**
     * Refills an existing instance from a parcel produced by writeToParcel, overwriting every
     * field in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.version = source.readInt();
        this.goodsType = source.readInt();
        this.goodsLabel = source.readInt();
        this.awardRate = source.readInt();
        this.blindboxId = source.readInt();
        this.categoryOneId = source.readInt();
        this.categoryTwoId = source.readInt();
        this.fashionAble = source.readInt();
        this.duolaAble = source.readInt();
        this.price = source.readDouble();
        this.duolaTreasure = source.readDouble();
        this.sellPrice = source.readInt();
        this.name = source.readString();
        this.coverUrl = source.readString();
        this.profile = source.readString();
        this.storeCount = source.readInt();
        this.salesCount = source.readInt();
        this.viewCount = source.readInt();
        this.commentCount = source.readInt();
        this.keywords = source.readString();
        this.status = source.readInt();
        this.contributeValue = source.readDouble();
        this.youpinBond = source.readDouble();
        this.buyStatus = source.readInt();
    }

    /**
     * Leaves numeric fields at 0 and text fields null until Gson or the setters fill them.
     */
    public GoodsBean() {
    }

    /**
     * Called by CREATOR; reads the fields in the same sequence as readFromParcel.
     */
    protected GoodsBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.version = in.readInt();
        this.goodsType = in.readInt();
        this.goodsLabel = in.readInt();
        this.awardRate = in.readInt();
        this.blindboxId = in.readInt();
        this.categoryOneId = in.readInt();
        this.categoryTwoId = in.readInt();
        this.fashionAble = in.readInt();
        this.duolaAble = in.readInt();
        this.price = in.readDouble();
        this.duolaTreasure = in.readDouble();
        this.sellPrice = in.readInt();
        this.name = in.readString();
        this.coverUrl = in.readString();
        this.profile = in.readString();
        this.storeCount = in.readInt();
        this.salesCount = in.readInt();
        this.viewCount = in.readInt();
        this.commentCount = in.readInt();
        this.keywords = in.readString();
        this.status = in.readInt();
        this.contributeValue = in.readDouble();
        this.youpinBond = in.readDouble();
        this.buyStatus = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild objects from a Parcel; createFromParcel always
     * builds a GoodsBean, never a subclass.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            // The returned array's entries all start as null.
            return new GoodsBean[size];
        }


    };
}
