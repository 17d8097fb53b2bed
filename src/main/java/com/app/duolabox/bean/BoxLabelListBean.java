/*
 * Holds one selectable label with its name, index text and selection flag; the only constructor
 * takes all three, so every instance starts with an explicit selection state.
 */
package com.app.duolabox.bean;

public class BoxLabelListBean {

    private String labelName;
    /**
     * labelIndex is a String, not a number, so it compares and sorts as text.
     */
    private String labelIndex;
    private boolean isSelect;

    public BoxLabelListBean(String labelName, String labelIndex, boolean isSelect) {
        this.labelName = labelName;
        this.labelIndex = labelIndex;
        this.isSelect = isSelect;
    }

    public String getLabelIndex() {
        return labelIndex;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLabelIndex(String labelIndex) {
        this.labelIndex = labelIndex;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
