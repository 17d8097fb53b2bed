/*
 * Carries an order's payment details between Android components as a Parcelable, with most fields
 * bound to JSON keys by @SerializedName plus three unannotated fields (payMethod, productCode,
 * payMethodText). Two formatters build the price label: getTotalPriceText picks a ¥ prefix or a
 * unit suffix from payMethod, and getTotalriceHtmlText styles amountSymbol, amountText and
 * subAmountText with shrunken HTML. writeToParcel, the protected Parcel constructor and
 * readFromParcel must all handle the same fifteen fields in the same order, and the nested
 * MethodsBean list is parcelled inside that sequence through its own CREATOR.
 */
package com.app.duolabox.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.app.duolabox.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购买信息
 */


public class BuyInfoBean implements Parcelable {

    @SerializedName("businessId")
    private int businessId;
    @SerializedName("businessType")
    private int businessType;
    @SerializedName("businessTradeNo")
    private String businessTradeNo;
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private double amount;
    @SerializedName("amountText")
    private String amountText;
    @SerializedName("amountSymbol")
    private String amountSymbol;
    @SerializedName("expiredSeconds")
    private int expiredSeconds;
    @SerializedName("expiredDesc")
    private String expiredDesc;
    @SerializedName("methods")
    private List<MethodsBean> methods;

    /**
     * subAmount and subAmountText form an optional second part of the price; only subAmountText is
     * used by the formatters below, while subAmount is just carried and parcelled.
     */
    @SerializedName("subAmount")
    private double subAmount;

    @SerializedName("subAmountText")
    private String subAmountText;

    //支付方式
    private String payMethod;

    //支付代码
    private String productCode;

    private String payMethodText;

    public BuyInfoBean() {
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountSymbol() {
        return amountSymbol;
    }

    public String getAmountText() {
        return amountText;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessTradeNo() {
        return businessTradeNo;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getExpiredDesc() {
        return expiredDesc;
    }

    public int getExpiredSeconds() {
        return expiredSeconds;
    }

    public List<MethodsBean> getMethods() {
        return methods;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public String getProductCode() {
        return productCode;
    }

    public double getSubAmount() {
        return subAmount;
    }

    public String getSubAmountText() {
        return subAmountText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds the total price label from payMethod and amount: the three app payment methods get a
     * ¥ prefix, all other methods a unit suffix after the number.
     */
    public String getTotalPriceText() {
        // payMethod must be set before this is called, because equals is invoked on it directly;
        // matching is exact and case-sensitive, so "alipay_app" falls through to the final branch.
        if (payMethod.equals("ALIPAY_APP")
                ||
                payMethod.equals("WECHAT_APP")
                ||
                payMethod.equals("SANDPAY")
        ) {
            // Example: amount 9.9 with subAmountText "100" gives "¥9.9+100", and with an empty
            // subAmountText "¥9.9". Because the double is formatted with %s, an amount of 10
            // prints as "10.0".
            if (StringUtils.allStringsNotEmpty(subAmountText)) {
                return String.format("¥%s+%s", amount, subAmountText);
            } else {
                return String.format("¥%s", amount);
            }
        } else if (payMethod.equals("DUOLA_BOND")) {
            return String.format("%s哆啦券", amount);
        } else {
            return String.format("%s哆啦宝", amount);
        }
    }

    /**
     * Returns plain amountText when amountSymbol is empty, otherwise a Spanned from Html.fromHtml,
     * which is why the return type is CharSequence. Unlike getTotalPriceText it ignores payMethod
     * and the numeric amount and uses only the JSON-bound text fields.
     */
    public CharSequence getTotalriceHtmlText() {
        if (StringUtils.isEmptyString(amountSymbol)) {
            return amountText;
        } else {

            if (StringUtils.allStringsNotEmpty(subAmountText)) {
                // The symbol is wrapped in two small tags and subAmountText in three, so the sub
                // amount renders smallest and amountText largest; for "¥", "9.9" and "100" this
                // shows ¥9.9+100 with the ¥ and +100 reduced.
                return Html.fromHtml(String.format("<small><small>%s</small></small>%s<small><small><small>+%s</small></small></small>", amountSymbol, amountText, subAmountText));
            } else {
                return Html.fromHtml(String.format("<small><small>%s</small></small>%s", amountSymbol, amountText));
            }
        }
    }

    /**
     * Refills this existing instance in exactly the order writeToParcel writes; changing the order
     * here, in the constructor or in writeToParcel without the others shifts every later field
     * onto the wrong value.
     */
    public void readFromParcel(Parcel source) {
        businessId = source.readInt();
        businessType = source.readInt();
        businessTradeNo = source.readString();
        title = source.readString();
        amount = source.readDouble();
        amountText = source.readString();
        amountSymbol = source.readString();
        expiredSeconds = source.readInt();
        expiredDesc = source.readString();
        // Replaces methods with a new list built through MethodsBean.CREATOR; a null list written
        // by writeTypedList comes back as null.
        methods = source.createTypedArrayList(MethodsBean.CREATOR);
        subAmount = source.readDouble();
        subAmountText = source.readString();
        payMethod = source.readString();
        productCode = source.readString();
        payMethodText = source.readString();
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmountSymbol(String amountSymbol) {
        this.amountSymbol = amountSymbol;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setBusinessTradeNo(String businessTradeNo) {
        this.businessTradeNo = businessTradeNo;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setExpiredDesc(String expiredDesc) {
        this.expiredDesc = expiredDesc;
    }

    public void setExpiredSeconds(int expiredSeconds) {
        this.expiredSeconds = expiredSeconds;
    }

    public void setMethods(List<MethodsBean> methods) {
        this.methods = methods;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSubAmount(double subAmount) {
        this.subAmount = subAmount;
    }

    public void setSubAmountText(String subAmountText) {
        this.subAmountText = subAmountText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.businessId);
        dest.writeInt(this.businessType);
        dest.writeString(this.businessTradeNo);
        dest.writeString(this.title);
        dest.writeDouble(this.amount);
        dest.writeString(this.amountText);
        dest.writeString(this.amountSymbol);
        dest.writeInt(this.expiredSeconds);
        dest.writeString(this.expiredDesc);
        // The list is written inline with its element count, so each MethodsBean is parcelled
        // through its own writeToParcel at this point in the stream.
        dest.writeTypedList(this.methods);
        dest.writeDouble(this.subAmount);
        dest.writeString(this.subAmountText);
        dest.writeString(this.payMethod);
        dest.writeString(this.productCode);
        dest.writeString(this.payMethodText);
    }

    /**
     * Used by CREATOR to rebuild an instance; reads the same fifteen fields in the same order as
     * readFromParcel.
     */
    protected BuyInfoBean(Parcel in) {
        this.businessId = in.readInt();
        this.businessType = in.readInt();
        this.businessTradeNo = in.readString();
        this.title = in.readString();
        this.amount = in.readDouble();
        this.amountText = in.readString();
        this.amountSymbol = in.readString();
        this.expiredSeconds = in.readInt();
        this.expiredDesc = in.readString();
        this.methods = in.createTypedArrayList(MethodsBean.CREATOR);
        this.subAmount = in.readDouble();
        this.subAmountText = in.readString();
        this.payMethod = in.readString();
        this.productCode = in.readString();
        this.payMethodText = in.readString();
    }

    public static final Creator<BuyInfoBean> CREATOR = new Creator<BuyInfoBean>() {
        @Override
        public BuyInfoBean createFromParcel(Parcel source) {
            return new BuyInfoBean(source);
        }

        @Override
        public BuyInfoBean[] newArray(int size) {
            return new BuyInfoBean[size];
        }
    };

    /**
     * One payment option inside methods. Its parcel order is title, icon, desc, type, selected,
     * buttonText, productCode, which differs from the field declaration order; the constructor,
     * readFromParcel and writeToParcel must follow that parcel order, not the declarations.
     */
    public static class MethodsBean implements Parcelable {

        @SerializedName("title")
        private String title;
        @SerializedName("icon")
        private String icon;
        @SerializedName("desc")
        private String desc;
        @SerializedName("type")
        private String type;
        @SerializedName("selected")
        private boolean selected;
        @SerializedName("productCode")
        private String productCode;
        @SerializedName("buttonText")
        private String buttonText;

        public MethodsBean() {
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void readFromParcel(Parcel source) {
            title = source.readString();
            icon = source.readString();
            desc = source.readString();
            type = source.readString();
            // selected travels as one byte: any nonzero byte reads back as true, and writeToParcel
            // only writes 1 or 0.
            selected = source.readByte() != 0;
            buttonText = source.readString();
            productCode = source.readString();
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        protected MethodsBean(Parcel in) {
            title = in.readString();
            icon = in.readString();
            desc = in.readString();
            type = in.readString();
            selected = in.readByte() != 0;
            buttonText = in.readString();
            productCode = in.readString();
        }

        public static final Creator<MethodsBean> CREATOR = new Creator<MethodsBean>() {
            @Override
            public MethodsBean createFromParcel(Parcel source) {
                return new MethodsBean(source);
            }

            @Override
            public MethodsBean[] newArray(int size) {
                return new MethodsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.icon);
            dest.writeString(this.desc);
            dest.writeString(this.type);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeString(this.buttonText);
            dest.writeString(this.productCode);
        }
    }
}
