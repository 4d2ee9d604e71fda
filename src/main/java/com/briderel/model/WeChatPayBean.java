/*
 * Holds a WeChat Pay order response, covering both an H5 redirect and the parameter set for an
 * in-app payment request. Every field is a plain string with a getter and setter. The bean does
 * not extend BaseBean, unlike most beans here, and it never decides which path applies; callers
 * read type and the relevant fields themselves.
 */
package com.briderel.model;

/**
 * 微信支付的下单信息（H5跳转或APP支付参数）.
 */
public class WeChatPayBean {

    /**
     * prepayUrl and referer describe the H5 redirect path; the fields from appId on describe the
     * in-app path.
     */
    private String prepayUrl = "";
    private String referer = "";
    private String type = "";
    private String appId = "";
    private String partnerId = "";
    private String prepayId = "";
    /**
     * Named packageValue because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String packageValue = "";
    private String nonceStr = "";
    private String timeStamp = "";
    /**
     * sign is kept as delivered; the signed values must be passed on unchanged, including the
     * string form of timeStamp, or the signature no longer matches.
     */
    private String sign = "";
    /**
     * tokenId is stored beside the in-app fields, and the bean does not tie it to either path.
     */
    private String tokenId = "";

    public String getPrepayUrl() {
        return prepayUrl;
    }

    public void setPrepayUrl(String prepayUrl) {
        this.prepayUrl = prepayUrl;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
