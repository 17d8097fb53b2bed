/*
 * One entry in an exclusive-goods home list. Gson binds it by field names because there are no
 * @SerializedName annotations, so renaming a field changes which JSON key fills it. price is kept
 * as text, so a value like the sample 1.00 keeps its trailing zeros. goodsMinPrice and
 * goodsMaxPrice are parsed as doubles for numeric use. The class only stores values and does no
 * formatting or checks.
 */
package com.app.duolabox.bean;

public class ExclusiveHomeListBean {

    /**
     * price : 1.00
     * coverUrl : string
     * duolaBond : 1
     * exclusive : 1
     * goodsLabelNum2 : 2
     * name : string
     * id : 2
     * goodsMinPrice : 2
     * ticketLevel : 1
     * labelText : string
     * goodsNum : 1
     * goodsMaxPrice : 2
     */

    private String price;
    private String coverUrl;
    /**
     * duolaBond, exclusive and ticketLevel are raw int codes, and this class gives no meaning to
     * their values.
     */
    private int duolaBond;
    private int exclusive;
    private int goodsLabelNum2;
    private String name;
    private int id;
    /**
     * With goodsMaxPrice this forms a numeric price range. Both default to 0.0 when absent, and
     * that cannot be told apart here from a real zero.
     */
    private double goodsMinPrice;
    private int ticketLevel;
    private String labelText;
    /**
     * Stored as sent; nothing here checks it against goodsLabelNum2 or against the range.
     */
    private int goodsNum;
    private double goodsMaxPrice;

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuolaBond() {
        return duolaBond;
    }

    public int getExclusive() {
        return exclusive;
    }

    public int getGoodsLabelNum2() {
        return goodsLabelNum2;
    }

    public double getGoodsMaxPrice() {
        return goodsMaxPrice;
    }

    public double getGoodsMinPrice() {
        return goodsMinPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getId() {
        return id;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw string, or null if the key was absent, so a caller needing arithmetic must
     * parse it first.
     */
    public String getPrice() {
        return price;
    }

    public int getTicketLevel() {
        return ticketLevel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuolaBond(int duolaBond) {
        this.duolaBond = duolaBond;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public void setGoodsLabelNum2(int goodsLabelNum2) {
        this.goodsLabelNum2 = goodsLabelNum2;
    }

    public void setGoodsMaxPrice(double goodsMaxPrice) {
        this.goodsMaxPrice = goodsMaxPrice;
    }

    public void setGoodsMinPrice(double goodsMinPrice) {
        this.goodsMinPrice = goodsMinPrice;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTicketLevel(int ticketLevel) {
        this.ticketLevel = ticketLevel;
    }
}
