/*
 * Holds the common envelope fields, errorCode and message, that the module's response beans
 * inherit. Status is therefore read the same way for any response type.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块分析页的应答基类：服务器信封的 errorCode 与 message.
 */
public class JdBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both default to empty strings, so an unset field reads as empty rather than null.
     */
    private String errorCode = "";
    private String message = "";

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
