/*
 * Plain mutable holder for the seven string fields of a payment request, each with a getter and
 * setter and no checks, so any field may be null.
 */
package com.like.longshaolib.pay;

/**
 * 微信支付参数（对应微信的PayReq）
 */
public class WXPayReq {

    /**
     * Set per request; LongshaoAPP's WE_CHAT_APP_ID config key is not read by this class.
     */
    private String appId;

    private String partnerId;

    private String prepayId;

    private String nonceStr;

    /**
     * The timestamp is kept as a String, not a number.
     */
    private String timestamp;

    private String packageValue;

    /**
     * Stored as given; nothing here computes or verifies the signature.
     */
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
