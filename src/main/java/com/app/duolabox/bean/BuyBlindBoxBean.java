/*
 * Describes a purchase offer: an amount with its symbol and display text, business id, type and
 * trade number, an expiry in seconds with a description, a title, and a list of payment options in
 * the nested MethodsBean. It is a plain data holder with no logic and no @SerializedName
 * annotations. Its shape largely mirrors BuyInfoBean, but it is not Parcelable, so it cannot be
 * parcelled the way BuyInfoBean is.
 */
package com.app.duolabox.bean;

import java.util.List;

public class BuyBlindBoxBean {

    /**
     * amount is an int here, whereas BuyInfoBean stores amount as a double, so a fractional amount
     * cannot be held in this class; amountText is the separate display string.
     */
    private int amount;
    private String amountSymbol;
    private String amountText;
    private int businessId;
    private String businessTradeNo;
    private int businessType;
    private String expiredDesc;
    /**
     * expiredSeconds is a plain count; nothing here counts it down or keeps it in step with
     * expiredDesc.
     */
    private int expiredSeconds;
    /**
     * Has no initializer, so it stays null until setMethods is called; check before iterating.
     */
    private List<MethodsBean> methods;
    private String title;

    public int getAmount() {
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

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same fields as BuyInfoBean.MethodsBean except productCode, and not Parcelable; selected
     * starts as false until set.
     */
    public static class MethodsBean {

        private String title;
        private String icon;
        private String desc;
        private String type;
        private boolean selected;
        private String buttonText;

        public String getButtonText() {
            return buttonText;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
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

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }
}
