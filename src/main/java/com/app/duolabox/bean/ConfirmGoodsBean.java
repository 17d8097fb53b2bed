/*
 * Describes one line item on the order-confirmation screen: ids, a quantity, a unit cash price, a
 * second per-unit amount (duoLaTreasure), display fields and three int codes. The two price-text
 * methods choose a label format from goodsType first and type second. The total variants multiply
 * the unit amounts by number through NumberUtils before formatting. The class is Parcelable so it
 * can travel in an Intent or Bundle. writeToParcel, the Parcel constructor and readFromParcel must
 * all use the same field order.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.app.duolabox.util.NumberUtils;

/**
 * Description：确认订单-商品
 */
public class ConfirmGoodsBean implements Parcelable {

    private long boxId;
    private int goodsId;
    private int specId;
    private int number;
    private double price;
    private double duoLaTreasure;
    private String name;
    private String skuText;
    private String coverUrl;
    private int type;
    private int goodsLabel;
    private int goodsType;

    /**
     * Builds an empty item for filling through setters; numbers start at 0 and strings at null.
     */
    public ConfirmGoodsBean() {
    }

    public long getBoxId() {
        return boxId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getDuoLaTreasure() {
        return duoLaTreasure;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsLabel() {
        return goodsLabel;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Chooses a format by goodsType. For 3 and 4 it shows cash plus a labelled second amount, and
     * for any other goodsType it decides by type. For example, with goodsType 3, price 10 and
     * duoLaTreasure 2, the result is "¥", then formatNumber(10), "+", formatNumber(2) and 优品券.
     */
    public String getPriceText() {

        Log.d("TAG", "duoLaTreasure=" + duoLaTreasure);
        Log.d("TAG", "goodsType=" + getGoodsType());

        // goodsType is tested before type, so an item with goodsType 3 or 4 never reaches the
        // type-based branch, whatever its type is.
        if (goodsType == 3) {
            // The second amount is appended only when strictly positive; zero or a negative value
            // gives the cash-only form.
            if (duoLaTreasure > 0) {
                return String.format("¥%s+%s优品券", NumberUtils.formatNumber(price), NumberUtils.formatNumber(duoLaTreasure));
            }
            return String.format("¥%s", NumberUtils.formatNumber(price));
        } else if (goodsType == 4) {
            if (duoLaTreasure > 0) {
                return String.format("¥%s+%s贡献值", NumberUtils.formatNumber(price), NumberUtils.formatNumber(duoLaTreasure));
            }
            return String.format("¥%s", NumberUtils.formatNumber(price));
        } else {
            // Types 1, 2 and 5 show only the cash price. Every other type shows only duoLaTreasure
            // with the 哆啦宝 suffix and ignores price entirely.
            if (type == 1 || type == 2 || type == 5) {
                return String.format("¥%s", NumberUtils.formatNumber(price));
            } else {
                return String.format("%s哆啦宝", NumberUtils.formatNumber(duoLaTreasure));
            }
        }
    }

    public String getSkuText() {
        return skuText;
    }

    public int getSpecId() {
        return specId;
    }

    /**
     * Unit amount times quantity, computed by NumberUtils.multiply; getTotalPriceText uses this
     * and getTotalPrice for every amount it shows.
     */
    public double getTotalDuoLaTreasure() {
        return NumberUtils.multiply(duoLaTreasure, number);
    }

    public double getTotalPrice() {
        return NumberUtils.multiply(price, number);
    }

    /**
     * Mirrors getPriceText branch for branch but formats totals, so a change to one method needs
     * the same change in the other. The suffix test still uses the unit duoLaTreasure; with number
     * 3 and a unit of 2 it appends formatNumber(multiply(2, 3)).
     */
    public String getTotalPriceText() {
        if (goodsType == 3) {
            if (duoLaTreasure > 0) {
                return String.format("¥%s+%s优品券", NumberUtils.formatNumber(getTotalPrice()), NumberUtils.formatNumber(getTotalDuoLaTreasure()));
            }
            return String.format("¥%s", NumberUtils.formatNumber(getTotalPrice()));
        } else if (goodsType == 4) {
            if (duoLaTreasure > 0) {
                return String.format("¥%s+%s贡献值", NumberUtils.formatNumber(getTotalPrice()), NumberUtils.formatNumber(getTotalDuoLaTreasure()));
            }
            return String.format("¥%s", NumberUtils.formatNumber(getTotalPrice()));
        } else {
            if (type == 1 || type == 2 || type == 5) {
                return String.format("¥%s", NumberUtils.formatNumber(getTotalPrice()));
            } else {
                return String.format("%s哆啦宝", NumberUtils.formatNumber(getTotalDuoLaTreasure()));
            }
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Repeats the Parcel constructor's read sequence so an existing object can be refilled from a
     * parcel; any change to the write order must be copied here too.
     */
    public void readFromParcel(Parcel in) {
        goodsId = in.readInt();
        boxId = in.readLong();
        specId = in.readInt();
        number = in.readInt();
        price = in.readDouble();
        duoLaTreasure = in.readDouble();
        name = in.readString();
        skuText = in.readString();
        coverUrl = in.readString();
        goodsLabel = in.readInt();
        type = in.readInt();
        goodsType = in.readInt();
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuoLaTreasure(double duoLaTreasure) {
        this.duoLaTreasure = duoLaTreasure;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsLabel(int goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists only some fields; boxId, goodsLabel and goodsType do not appear in this text.
        return "ConfirmGoodsBean{" +
                "goodsId=" + goodsId +
                ", specId=" + specId +
                ", number=" + number +
                ", price=" + price +
                ", duoLaTreasure=" + duoLaTreasure +
                ", name='" + name + '\'' +
                ", skuText='" + skuText + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence, not the field declaration order, is the parcel format: goodsId comes
        // before boxId here, and each reader has to match it exactly or values shift into the
        // wrong fields.
        dest.writeInt(goodsId);
        dest.writeLong(boxId);
        dest.writeInt(specId);
        dest.writeInt(number);
        dest.writeDouble(price);
        dest.writeDouble(duoLaTreasure);
        dest.writeString(name);
        dest.writeString(skuText);
        dest.writeString(coverUrl);
        dest.writeInt(goodsLabel);
        dest.writeInt(type);
        dest.writeInt(goodsType);
    }

    /**
     * The CREATOR field Android requires for Parcelable. It rebuilds each item through the
     * protected Parcel constructor and sizes arrays for typed array reads.
     */
    public static final Creator<ConfirmGoodsBean> CREATOR = new Creator<ConfirmGoodsBean>() {
        @Override
        public ConfirmGoodsBean createFromParcel(Parcel in) {
            return new ConfirmGoodsBean(in);
        }

        @Override
        public ConfirmGoodsBean[] newArray(int size) {
            return new ConfirmGoodsBean[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them, from goodsId through goodsType.
     */
    protected ConfirmGoodsBean(Parcel in) {
        goodsId = in.readInt();
        boxId = in.readLong();
        specId = in.readInt();
        number = in.readInt();
        price = in.readDouble();
        duoLaTreasure = in.readDouble();
        name = in.readString();
        skuText = in.readString();
        coverUrl = in.readString();
        goodsLabel = in.readInt();
        type = in.readInt();
        goodsType = in.readInt();
    }
}
