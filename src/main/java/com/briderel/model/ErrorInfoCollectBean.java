/*
 * Three-field error report with plain accessors. Unlike the other beans, these fields have no ""
 * default, so each getter returns null until its setter is called.
 */
package com.briderel.model;

/**
 * 上报给服务器的错误信息.
 */
public class ErrorInfoCollectBean {

    private String type;
    private String body;
    private String errorInfo;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
}
