/*
 * Holds one refund request's details. Gson fills it from JSON through the @SerializedName keys,
 * and Android components pass it between each other as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel all walk the seventeen fields in one fixed order, from orderNo to
 * youpinBond, so the three must always change together. The nested SKU list is written and rebuilt
 * through SkuBean.CREATOR.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundInfoBean implements Parcelable {

    /**
     * Android rebuilds instances through this creator. createFromParcel hands the parcel to the
     * protected constructor, which reads fields in the same order writeToParcel wrote them.
     */
    public static final Creator<RefundInfoBean> CREATOR = new Creator<RefundInfoBean>() {

        @Override
        public RefundInfoBean createFromParcel(Parcel source) {
            return new RefundInfoBean(source);
        }

        @Override
        public RefundInfoBean[] newArray(int size) {
            return new RefundInfoBean[size];
        }
    };

    @SerializedName("auditMessage")
    private String auditMessage;
    @SerializedName("auditStatus")
    private int auditStatus;
    @SerializedName("auditStatusText")
    private String auditStatusText;
    @SerializedName("auditTime")
    private String auditTime;
    @SerializedName("contributeValue")
    private double contributeValue;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("duolaTreasure")
    private double duolaTreasure;
    @SerializedName("goodsCoverUrl")
    private String goodsCoverUrl;
    @SerializedName("goodsName")
    private String goodsName;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("price")
    private double price;
    @SerializedName("quality")
    private int quality;
    @SerializedName("refundDesc")
    private String refundDesc;
    @SerializedName("refundReason")
    private String refundReason;
    @SerializedName("refundType")
    private String refundType;
    /**
     * Gson fills this with SkuBean objects built from the JSON array. It stays null when the key
     * is absent.
     */
    @SerializedName("skuCollectDTOList")
    private List<SkuBean> skuCollectDTOList;
    @SerializedName("youpinBond")
    private double youpinBond;

    /**
     * The no-argument constructor lets Gson create the object before it sets fields by reflection.
     */
    public RefundInfoBean() {    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditStatusText() {
        return auditStatusText;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public double getContributeValue() {
        return contributeValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDuolaTreasure() {
        return duolaTreasure;
    }

    public String getGoodsCoverUrl() {
        return goodsCoverUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public int getQuality() {
        return quality;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundType() {
        return refundType;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this bean.
     */
    public List<SkuBean> getSkuCollectDTOList() {
        return skuCollectDTOList;
    }

    public double getYoupinBond() {
        return youpinBond;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Repeats the Parcel constructor's read order on an existing object. It must be edited
     * together with writeToParcel and that constructor, or fields will be filled from the wrong
     * slots.
     */
    public void readFromParcel(Parcel source) {
        this.orderNo = source.readString();
        this.goodsName = source.readString();
        this.goodsCoverUrl = source.readString();
        // createTypedArrayList returns null when the writer stored a null list, and builds each
        // element with SkuBean.CREATOR.
        this.skuCollectDTOList = source.createTypedArrayList(SkuBean.CREATOR);
        this.quality = source.readInt();
        this.price = source.readDouble();
        this.duolaTreasure = source.readDouble();
        this.refundType = source.readString();
        this.refundReason = source.readString();
        this.refundDesc = source.readString();
        this.auditStatus = source.readInt();
        this.auditStatusText = source.readString();
        this.auditMessage = source.readString();
        this.auditTime = source.readString();
        this.createTime = source.readString();
        this.contributeValue = source.readDouble();
        this.youpinBond = source.readDouble();
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditStatusText(String auditStatusText) {
        this.auditStatusText = auditStatusText;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setContributeValue(double contributeValue) {
        this.contributeValue = contributeValue;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuolaTreasure(double duolaTreasure) {
        this.duolaTreasure = duolaTreasure;
    }

    public void setGoodsCoverUrl(String goodsCoverUrl) {
        this.goodsCoverUrl = goodsCoverUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setSkuCollectDTOList(List<SkuBean> skuCollectDTOList) {
        this.skuCollectDTOList = skuCollectDTOList;
    }

    public void setYoupinBond(double youpinBond) {
        this.youpinBond = youpinBond;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. For example, inserting an int before quality would
        // make the reader take that int as quality, then read price from the wrong bytes.
        dest.writeString(this.orderNo);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsCoverUrl);
        // writeTypedList records a null list as a length of -1, which the reader turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.skuCollectDTOList);
        dest.writeInt(this.quality);
        dest.writeDouble(this.price);
        dest.writeDouble(this.duolaTreasure);
        dest.writeString(this.refundType);
        dest.writeString(this.refundReason);
        dest.writeString(this.refundDesc);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditStatusText);
        dest.writeString(this.auditMessage);
        dest.writeString(this.auditTime);
        dest.writeString(this.createTime);
        dest.writeDouble(this.contributeValue);
        dest.writeDouble(this.youpinBond);
    }

    /**
     * Reads in exactly writeToParcel's order. Strings come back null wherever null was written.
     */
    protected RefundInfoBean(Parcel in) {
        this.orderNo = in.readString();
        this.goodsName = in.readString();
        this.goodsCoverUrl = in.readString();
        this.skuCollectDTOList = in.createTypedArrayList(SkuBean.CREATOR);
        this.quality = in.readInt();
        this.price = in.readDouble();
        this.duolaTreasure = in.readDouble();
        this.refundType = in.readString();
        this.refundReason = in.readString();
        this.refundDesc = in.readString();
        this.auditStatus = in.readInt();
        this.auditStatusText = in.readString();
        this.auditMessage = in.readString();
        this.auditTime = in.readString();
        this.createTime = in.readString();
        this.contributeValue = in.readDouble();
        this.youpinBond = in.readDouble();
    }
}
