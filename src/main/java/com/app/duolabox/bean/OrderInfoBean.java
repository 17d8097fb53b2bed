package com.app.duolabox.bean;

/**
 * One title and value row of an order or refund detail, built locally.
 */
public class OrderInfoBean {

    /**
     * Set only by the constructor, with no setters and no Gson names.
     */
    private String title;
    private String value;

    public OrderInfoBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
