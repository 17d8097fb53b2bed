/*
 * Holds one bill entry of seven JSON-bound fields (account type, amount, creation time as text,
 * id, note and two profit fields) with plain accessors and no logic.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

public class BillBean {

    @SerializedName("accountType")
    private int accountType;
    /**
     * amount is a double, so sums over many entries can pick up binary rounding error; format it
     * before display rather than printing it raw.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private int id;
    @SerializedName("note")
    private String note;
    /**
     * profit is a boolean kept apart from the int profitType, and nothing here keeps the two
     * consistent; createTime likewise stays unparsed text.
     */
    @SerializedName("profit")
    private boolean profit;
    @SerializedName("profitType")
    private int profitType;

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public int getProfitType() {
        return profitType;
    }

    public boolean isProfit() {
        return profit;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProfit(boolean profit) {
        this.profit = profit;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }
}
