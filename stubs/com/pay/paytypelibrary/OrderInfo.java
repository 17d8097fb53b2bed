// Stand-in for Sandpay cashier's OrderInfo (com.pay.paytypelibrary, vendor SDK, not served): only the members
// this app calls, plus setters so a test can build a result for PayUtil.setNextResult.
package com.pay.paytypelibrary;

import java.io.Serializable;

/** What the Sandpay cashier returns in the "orderInfo" extra: which payment route to continue with. */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tokenId;
    private String tradeNo;
    private String sandTn;
    private String tradeUrl;
    private String dcpRetCode;
    private String dcpRetMsg;
    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String miniProgramType;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSandTn() {
        return sandTn;
    }

    public void setSandTn(String sandTn) {
        this.sandTn = sandTn;
    }

    public String getTradeUrl() {
        return tradeUrl;
    }

    public void setTradeUrl(String tradeUrl) {
        this.tradeUrl = tradeUrl;
    }

    public String getDcpRetCode() {
        return dcpRetCode;
    }

    public void setDcpRetCode(String dcpRetCode) {
        this.dcpRetCode = dcpRetCode;
    }

    public String getDcpRetMsg() {
        return dcpRetMsg;
    }

    public void setDcpRetMsg(String dcpRetMsg) {
        this.dcpRetMsg = dcpRetMsg;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public void setGhOriId(String ghOriId) {
        this.ghOriId = ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
