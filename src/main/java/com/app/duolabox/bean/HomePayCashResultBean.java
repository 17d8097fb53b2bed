/*
 * Holds a type string, three BigDecimal amounts and a long blindboxId, with plain getters and
 * setters. BigDecimal keeps decimal digits exactly, unlike the doubles in GoodsBean. blindboxId is
 * a long here but an int in GoodsBean.
 */
package com.app.duolabox.bean;

import java.math.BigDecimal;

public class HomePayCashResultBean {

    private String type;
    private BigDecimal price;
    private BigDecimal duolaBond;
    /**
     * A BigDecimal, so it can hold a fractional value as well as a whole count.
     */
    private BigDecimal num;
    private long blindboxId;

    public long getBlindboxId() {
        return blindboxId;
    }

    public void setBlindboxId(long blindboxId) {
        this.blindboxId = blindboxId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDuolaBond() {
        return duolaBond;
    }

    public void setDuolaBond(BigDecimal duolaBond) {
        this.duolaBond = duolaBond;
    }

    public BigDecimal getNum() {
        return num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }
}
