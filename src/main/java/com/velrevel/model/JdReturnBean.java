/*
 * A raw reply envelope whose result is kept as JSON text, so callers parse it into a concrete bean
 * in a second step. This differs from the JdBaseBean subclasses, which hold typed results.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块接口的返回：errorCode（"0000" 为成功）、message 和 JSON 文本形式的 result.
 */
public class JdReturnBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode = "";
    private String message = "";
    /**
     * result defaults to empty, so reading an unset result yields an empty string, not null.
     */
    private String result = "";

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
