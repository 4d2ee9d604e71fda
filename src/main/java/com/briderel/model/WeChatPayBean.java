package com.briderel.model;

/**
 * 微信H5支付的跳转信息.
 */
public class WeChatPayBean {

    private String prepayUrl = "";
    private String referer = "";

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
}
