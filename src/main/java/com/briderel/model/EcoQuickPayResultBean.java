/*
 * Result record filled from the quick-pay plugin: five strings, "" by default, with plain
 * accessors. There is no success helper here, so callers compare respCode themselves. amount and
 * payTime remain unparsed text.
 */
package com.briderel.model;

/**
 * 快捷支付插件返回的支付结果（respCode "0000" 为成功）.
 */
public class EcoQuickPayResultBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String respCode = "";
    private String respDesc = "";
    private String amount = "";
    private String payTime = "";
    private String merchOrderId = "";

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getMerchOrderId() {
        return merchOrderId;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setMerchOrderId(String merchOrderId) {
        this.merchOrderId = merchOrderId;
    }
}
