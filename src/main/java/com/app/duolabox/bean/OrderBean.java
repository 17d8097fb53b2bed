/*
 * Represents one goods order that Gson fills from JSON, including a nested GoodsBean,
 * GoodsSpecListBean and AddressBean. Two methods derive views from the parsed fields:
 * getConfirmGoods builds a ConfirmGoodsBean from the order and its spec, and getTotalPriceText
 * formats the amount paid according to the goods type. For parceling, writeToParcel writes 21
 * fields in a fixed order. The nested goods and spec go in as Parcelables and the address as a
 * Serializable. The protected constructor and readFromParcel read the fields back in that same
 * order.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.duolabox.util.NumberUtils;
import com.google.gson.annotations.SerializedName;

/**
 * @desc 订单信息
 */
public class OrderBean implements Parcelable {
    @SerializedName("goodsOrderId")
    private int goodsOrderId;//订单ID
    @SerializedName("userId")
    private int userId;//用户ID
    @SerializedName("goodsId")
    private int goodsId;//商品ID
    @SerializedName("goodsSpecId")
    private int goodsSpecId;//商品SkuID
    @SerializedName("price")
    private double price;//价格
    @SerializedName("duolaTreasure")
    private double duolaTreasure;//哆啦宝
    @SerializedName("quantity")
    private int quantity;//数量
    /**
     * With alternate, Gson fills this field from either goodsOrderNo or blindboxOrderNo, so both
     * kinds of order payload share one field.
     */
    @SerializedName(value = "goodsOrderNo", alternate = {"blindboxOrderNo"})
    private String goodsOrderNo;//订单号
    @SerializedName("payType")
    private int payType;//支付方式
    @SerializedName("addressId")
    private int addressId;//地址ID
    @SerializedName("expressNo")
    private String expressNo;//快递单号
    @SerializedName("orderStatus")
    private int orderStatus;//状态
    /**
     * Gson fills payTime from either payTime or dealTime.
     */
    @SerializedName(value = "payTime", alternate = {"dealTime"})
    private String payTime;//支付时间
    @SerializedName("payMessage")
    private String payMessage;//支付信息
    @SerializedName("goodsInfo")
    private GoodsBean goodsInfo;//商品信息
    /**
     * The JSON key is goodsSpecDTO, but the field is named goodsSpec.
     */
    @SerializedName("goodsSpecDTO")
    private GoodsSpecListBean goodsSpec;
    @SerializedName("createTime")
    private String createTime;//创建时间
    @SerializedName("address")
    private AddressBean address;//地址信息
    @SerializedName("updateTime")
    private String updateTime;//更新时间
    @SerializedName("contributeValue")
    private double contributeValue;//贡献值
    @SerializedName("youpinBond")
    private double youpinBond;//优品券

    public OrderBean() {
    }

    public AddressBean getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    /**
     * Builds a fresh ConfirmGoodsBean on each call, and nothing in this order is changed.
     */
    public ConfirmGoodsBean getConfirmGoods() {
        ConfirmGoodsBean goodsBean = new ConfirmGoodsBean();
        // Name, cover and goods type are copied only when goodsInfo is present. Otherwise they
        // keep whatever ConfirmGoodsBean starts with.
        if (goodsInfo != null) {
            goodsBean.setName(goodsInfo.getName());
            goodsBean.setCoverUrl(goodsInfo.getCoverUrl());
            goodsBean.setGoodsType(goodsInfo.getGoodsType());
        }
        // Quantity, pay type, goods id and spec id are copied whether or not goodsInfo or
        // goodsSpec is present.
        goodsBean.setNumber(quantity);
        goodsBean.setType(payType);
        goodsBean.setGoodsId(goodsId);
        goodsBean.setSpecId(goodsSpecId);
        String skuText = "";
        // The price comes from the spec, not from this order's price field. Price, the second
        // amount and the sku text are set only when both the spec and its sku list are non-null.
        // Otherwise skuText stays "".
        if (goodsSpec != null && goodsSpec.getSkuList() != null) {
            goodsBean.setPrice(goodsSpec.getPrice());
            // Without goodsInfo the duola treasure is used. Type 3 takes the youpin bond, type 4
            // the contribute value, any other type the duola treasure.
            if (goodsInfo != null && goodsInfo.getGoodsType() == 3) {//优品
                goodsBean.setDuoLaTreasure(goodsSpec.getYoupinBond());
            } else if (goodsInfo != null && goodsInfo.getGoodsType() == 4) {
                goodsBean.setDuoLaTreasure(goodsSpec.getContributeValue());
            } else {
                goodsBean.setDuoLaTreasure(goodsSpec.getDuolaTreasure());
            }
            // Joins each sku as name:value followed by ';'. For example, Color/Red and Size/L give
            // "Color:Red;Size:L;".
            for (SkuBean sku : goodsSpec.getSkuList()) {
                skuText += sku.getSkuName() + ":" + sku.getSkuValue() + ";";
            }
        }
        // Drops the trailing ';', so "Color:Red;Size:L;" becomes "Color:Red;Size:L". An empty
        // string, from no spec or an empty list, is passed through unchanged.
        goodsBean.setSkuText(skuText.length() > 0 ? skuText.substring(0, skuText.length() - 1) : skuText);
        return goodsBean;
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

    public String getExpressNo() {
        return expressNo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public GoodsBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getGoodsOrderId() {
        return goodsOrderId;
    }

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public GoodsSpecListBean getGoodsSpec() {
        return goodsSpec;
    }

    public int getGoodsSpecId() {
        return goodsSpecId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Reads goodsInfo's goods type directly, so goodsInfo must be non-null when this is called.
     * Type 3 adds the youpin bond and type 4 adds the contribute value, each only when it is above
     * zero. For example, type 3 with price 99 and bond 20 gives "¥<99>+<20>优品券", with the numbers
     * formatted by NumberUtils, while a bond of 0 gives "¥<99>".
     */
    public String getTotalPriceText() {
        if (goodsInfo.getGoodsType() == 3) {
            if (youpinBond > 0) {
                return String.format("¥%s+%s优品券", NumberUtils.formatNumber(price), NumberUtils.formatNumber(youpinBond));
            } else {
                return String.format("¥%s", NumberUtils.formatNumber(price));
            }
        } else if (goodsInfo.getGoodsType() == 4) {
            if (contributeValue > 0) {
                return String.format("¥%s+%s贡献值", NumberUtils.formatNumber(price), NumberUtils.formatNumber(contributeValue));
            } else {
                return String.format("¥%s", NumberUtils.formatNumber(price));
            }
        } else {
            // For any other type, a positive price is shown alone even if duolaTreasure is also
            // non-zero. Only a price of 0 or below shows the treasure. For example, price 0 and
            // treasure 500 give "<500>哆啦宝".
            if (price > 0) {
                return String.format("¥%s", NumberUtils.formatNumber(price));
            } else {
                return String.format("%s哆啦宝", NumberUtils.formatNumber(duolaTreasure));
            }
        }

    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public double getYoupinBond() {
        return youpinBond;
    }

    /**
     * Performs the same reads, in the same order, as the parcel constructor so an existing
     * instance can be refilled.
     */
    public void readFromParcel(Parcel in) {
        this.goodsOrderId = in.readInt();
        this.userId = in.readInt();
        this.goodsId = in.readInt();
        this.goodsSpecId = in.readInt();
        this.price = in.readDouble();
        this.duolaTreasure = in.readDouble();
        this.quantity = in.readInt();
        this.goodsOrderNo = in.readString();
        this.payType = in.readInt();
        this.addressId = in.readInt();
        this.expressNo = in.readString();
        this.orderStatus = in.readInt();
        this.payTime = in.readString();
        this.payMessage = in.readString();
        // Each nested Parcelable is read with its own class's loader so Android can resolve the
        // concrete type written by writeParcelable.
        this.goodsInfo = in.readParcelable(GoodsBean.class.getClassLoader());
        this.goodsSpec = in.readParcelable(GoodsSpecListBean.class.getClassLoader());
        this.createTime = in.readString();
        // The address is sent through Java serialization rather than Parcelable, so it is read
        // with readSerializable and cast back to AddressBean.
        this.address = (AddressBean) in.readSerializable();
        this.updateTime = in.readString();
        this.contributeValue = in.readDouble();
        this.youpinBond = in.readDouble();
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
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

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsInfo(GoodsBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGoodsOrderId(int goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setGoodsOrderNo(String goodsOrderNo) {
        this.goodsOrderNo = goodsOrderNo;
    }

    public void setGoodsSpec(GoodsSpecListBean goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public void setGoodsSpecId(int goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYoupinBond(double youpinBond) {
        this.youpinBond = youpinBond;
    }

    /**
     * Lists fields only up to goodsSpec. createTime, address, updateTime, contributeValue and
     * youpinBond are not included.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "goodsOrderId=" + goodsOrderId +
                ", userId=" + userId +
                ", goodsId=" + goodsId +
                ", goodsSpecId=" + goodsSpecId +
                ", price=" + price +
                ", duolaTreasure=" + duolaTreasure +
                ", quantity=" + quantity +
                ", goodsOrderNo='" + goodsOrderNo + '\'' +
                ", payType=" + payType +
                ", addressId=" + addressId +
                ", expressNo='" + expressNo + '\'' +
                ", orderStatus=" + orderStatus +
                ", payTime='" + payTime + '\'' +
                ", payMessage='" + payMessage + '\'' +
                ", goodsInfo=" + goodsInfo +
                ", goodsSpec=" + goodsSpec +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout: the ints and doubles first, then the nested objects,
     * the address, and the last scalars. Both readers depend on every slot matching.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsOrderId);
        dest.writeInt(this.userId);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.goodsSpecId);
        dest.writeDouble(this.price);
        dest.writeDouble(this.duolaTreasure);
        dest.writeInt(this.quantity);
        dest.writeString(this.goodsOrderNo);
        dest.writeInt(this.payType);
        dest.writeInt(this.addressId);
        dest.writeString(this.expressNo);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.payTime);
        dest.writeString(this.payMessage);
        // The flags received here are passed on so the nested goods and spec parcel under the same
        // flags as this order.
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeParcelable(this.goodsSpec, flags);
        dest.writeString(this.createTime);
        dest.writeSerializable(this.address);
        dest.writeString(this.updateTime);
        dest.writeDouble(this.contributeValue);
        dest.writeDouble(this.youpinBond);
    }

    protected OrderBean(Parcel in) {
        this.goodsOrderId = in.readInt();
        this.userId = in.readInt();
        this.goodsId = in.readInt();
        this.goodsSpecId = in.readInt();
        this.price = in.readDouble();
        this.duolaTreasure = in.readDouble();
        this.quantity = in.readInt();
        this.goodsOrderNo = in.readString();
        this.payType = in.readInt();
        this.addressId = in.readInt();
        this.expressNo = in.readString();
        this.orderStatus = in.readInt();
        this.payTime = in.readString();
        this.payMessage = in.readString();
        this.goodsInfo = in.readParcelable(GoodsBean.class.getClassLoader());
        this.goodsSpec = in.readParcelable(GoodsSpecListBean.class.getClassLoader());
        this.createTime = in.readString();
        this.address = (AddressBean) in.readSerializable();
        this.updateTime = in.readString();
        this.contributeValue = in.readDouble();
        this.youpinBond = in.readDouble();
    }

    /**
     * Android finds this creator by the name CREATOR when an OrderBean is read from a parcel, and
     * the creator calls the protected constructor.
     */
    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
