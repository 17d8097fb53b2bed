package com.app.duolabox.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "UserInfo")
public class UserInfo {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "iid")
    private int iid;

    /**
     * The JSON key and the column are both "id" while the Java field is userId, so queries use id
     * and code uses getUserId for the same value.
     */
    @SerializedName("id")
    @ColumnInfo(name = "id")
    private int userId;

    @SerializedName("nickName")
    @ColumnInfo(name = "nickName")
    private String nickName;

    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    private String avatar;

    @SerializedName("mobile")
    @ColumnInfo(name = "mobile")
    private String mobile;

    @SerializedName("signature")
    @ColumnInfo(name = "signature")
    private String signature;


    /**
     * spreaderId and spreadCode are ints, so Gson fails on a JSON value for them that is not a
     * whole number, while inviteCode below is kept as free text.
     */
    @SerializedName("spreaderId")
    @ColumnInfo(name = "spreaderId")
    private int spreaderId;

    @SerializedName("spreadCode")
    @ColumnInfo(name = "spreadCode")
    private int spreadCode;


    @SerializedName("accountType")
    @ColumnInfo(name = "accountType")
    private int accountType;

    /**
     * certifyStatus and wechatStatus keep the raw int codes from the JSON; this class attaches no
     * meaning to their values.
     */
    @SerializedName("certifyStatus")
    @ColumnInfo(name = "certifyStatus")
    private int certifyStatus;

    @SerializedName("wechatStatus")
    @ColumnInfo(name = "wechatStatus")
    private int wechatStatus;

    @SerializedName("lastLoginTime")
    @ColumnInfo(name = "lastLoginTime")
    private String lastLoginTime;

    @SerializedName("inviteCode")
    @ColumnInfo(name = "inviteCode")
    private String inviteCode;

    @SerializedName("duolaBond")
    @ColumnInfo(name = "douLaBond")
    private double duolaBond;

    /**
     * Each amount (bond, treasure, coupon, contribute value) has its own String label filled from
     * a separate JSON key; nothing here keeps a label in step with its number.
     */
    @SerializedName("duolaBondLabel")
    @ColumnInfo(name = "duoLaBondLabel")
    private String duolaBondLabel;

    @SerializedName("duolaTreasure")
    @ColumnInfo(name = "duoLaTreasure")
    private double duolaTreasure;

    @SerializedName("duolaTreasureLabel")
    @ColumnInfo(name = "duoLaTreasureLabel")
    private String duolaTreasureLabel;

    @SerializedName("directlyFansCount")
    @ColumnInfo(name = "directlyFansCount")
    private int directlyFansCount;

    @SerializedName("blindboxGoodsCount")
    @ColumnInfo(name = "blindboxGoodsCount")
    private int blindboxGoodsCount;

    /**
     * Held as an int, not a boolean; the class does no mapping of its values, so callers compare
     * the raw code.
     */
    @SerializedName("hasPayPassword")
    @ColumnInfo(name = "hasPayPassword")
    private int hasPayPassword;

    /**
     * Amounts are held as double, so sums of them can carry binary rounding, for example 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    @SerializedName("duolaCoupon")
    @ColumnInfo(name = "duolaCoupon")
    private double duolaCoupon;

    @SerializedName("duolaCouponLabel")
    @ColumnInfo(name = "duolaCouponLabel")
    private String duolaCouponLabel;


    @SerializedName("contributeValue")
    @ColumnInfo(name = "contributeValue")
    private double contributeValue;

    @SerializedName("contributeValueLabel")
    @ColumnInfo(name = "contributeValueLabel")
    private String contributeValueLabel;

    /**
     * Accessors assign and return fields directly. Room needs them because the fields are private,
     * while Gson sets the fields by reflection and bypasses them.
     */
    public void setBlindboxGoodsCount(int blindboxGoodsCount) {
        this.blindboxGoodsCount = blindboxGoodsCount;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setContributeValue(double contributeValue) {
        this.contributeValue = contributeValue;
    }

    public void setContributeValueLabel(String contributeValueLabel) {
        this.contributeValueLabel = contributeValueLabel;
    }

    public void setDirectlyFansCount(int directlyFansCount) {
        this.directlyFansCount = directlyFansCount;
    }

    public void setDuolaBond(double duolaBond) {
        this.duolaBond = duolaBond;
    }

    public void setDuolaBondLabel(String duolaBondLabel) {
        this.duolaBondLabel = duolaBondLabel;
    }

    public void setDuolaCoupon(double duolaCoupon) {
        this.duolaCoupon = duolaCoupon;
    }

    public void setDuolaTreasure(double duolaTreasure) {
        this.duolaTreasure = duolaTreasure;
    }

    public void setDuolaTreasureLabel(String duolaTreasureLabel) {
        this.duolaTreasureLabel = duolaTreasureLabel;
    }

    public void setDuolaCouponLabel(String duolaCouponLabel) {
        this.duolaCouponLabel = duolaCouponLabel;
    }

    public void setHasPayPassword(int hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSpreadCode(int spreadCode) {
        this.spreadCode = spreadCode;
    }

    public void setSpreaderId(int spreaderId) {
        this.spreaderId = spreaderId;
    }

    public void setWechatStatus(int wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAvatar() {
        return avatar;
    }


    public int getBlindboxGoodsCount() {
        return blindboxGoodsCount;
    }

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public double getContributeValue() {
        return contributeValue;
    }

    public String getContributeValueLabel() {
        return contributeValueLabel;
    }

    public int getDirectlyFansCount() {
        return directlyFansCount;
    }

    public double getDuolaBond() {
        return duolaBond;
    }

    public String getDuolaBondLabel() {
        return duolaBondLabel;
    }

    public double getDuolaCoupon() {
        return duolaCoupon;
    }

    public double getDuolaTreasure() {
        return duolaTreasure;
    }

    public String getDuolaTreasureLabel() {
        return duolaTreasureLabel;
    }

    public String getDuolaCouponLabel() {
        return duolaCouponLabel;
    }

    public int getHasPayPassword() {
        return hasPayPassword;
    }

    public int getUserId() {
        return userId;
    }

    public int getIid() {
        return iid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public int getSpreadCode() {
        return spreadCode;
    }

    public int getSpreaderId() {
        return spreaderId;
    }

    public int getWechatStatus() {
        return wechatStatus;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
