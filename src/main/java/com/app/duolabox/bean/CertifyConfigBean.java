/*
 * Holds a user's adult-verification record as parsed by Gson: identity-document fields, a
 * certification type and status code with matching display text, and UI hints for a status label
 * and an action button. The class computes nothing. Button visibility and button text arrive as
 * their own fields rather than being derived from status, so a screen should read showButton and
 * buttonText directly. Absent int keys become 0 and an absent showButton becomes false.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description：成年认证配置表
 */
public class CertifyConfigBean {

    @SerializedName("name")
    private String name;
    @SerializedName("authBindName")
    private String authBindName;
    /**
     * Kept as an int code next to authBindName; this class defines no values for it.
     */
    @SerializedName("authBindUser")
    private int authBindUser;
    /**
     * Both codes are kept raw, and certifyStatus pairs with the ready-made text in
     * certifyStatusDesc. Their values are not enumerated here, so callers should show the text
     * field rather than map codes themselves.
     */
    @SerializedName("certifyType")
    private int certifyType;
    @SerializedName("certifyStatus")
    private int certifyStatus;
    @SerializedName("certifyStatusDesc")
    private String certifyStatusDesc;
    /**
     * The document number and the two card-side fields are plain strings, passed through unchanged
     * by the getters and setters.
     */
    @SerializedName("identityCardNo")
    private String identityCardNo;
    @SerializedName("idCardFront")
    private String idCardFront;
    @SerializedName("idCardBack")
    private String idCardBack;
    @SerializedName("createTime")
    private String createTime;

    /**
     * Because a missing key leaves the int at 0, a response without "status" reads the same as an
     * explicit "not certified".
     */
    @SerializedName("status")
    private int status;//是否已成年认证  0:否 1:是
    @SerializedName("statusDesc")
    private String statusDesc;// "未成人"，"立即认证"，"认证中"，"已认证"
    @SerializedName("buttonText")
    private String buttonText;//按钮文案; "未成人"，"立即认证"，"认证中"，""（"已认证"）
    /**
     * Being a primitive, it defaults to false, so an absent key hides the button even when
     * buttonText holds text.
     */
    @SerializedName("showButton")
    private boolean showButton;//是否显示按钮，true 显示， false 不显示

    public String getAuthBindName() {
        return authBindName;
    }

    public int getAuthBindUser() {
        return authBindUser;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public String getCertifyStatusDesc() {
        return certifyStatusDesc;
    }

    public int getCertifyType() {
        return certifyType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setAuthBindName(String authBindName) {
        this.authBindName = authBindName;
    }

    public void setAuthBindUser(int authBindUser) {
        this.authBindUser = authBindUser;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setCertifyStatusDesc(String certifyStatusDesc) {
        this.certifyStatusDesc = certifyStatusDesc;
    }

    public void setCertifyType(int certifyType) {
        this.certifyType = certifyType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
