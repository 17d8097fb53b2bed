/*
 * Holds one payment option for display, with its name, description, method code, icon and whether
 * it is selected. It has no Gson annotations, so its values are set through the setters.
 */
package com.app.duolabox.bean;

import androidx.annotation.DrawableRes;

public class PayMethodBean {

    private boolean isSelected;
    private String name;
    private String desc;
    private int payMethod;
    /**
     * The icon must be a drawable resource id, and the annotation on the field and setter lets
     * lint check callers.
     */
    @DrawableRes
    private int icon;

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * The setter parameter is named selected but writes the isSelected field that isSelected()
     * returns.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
