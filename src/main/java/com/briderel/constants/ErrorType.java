package com.briderel.constants;

/**
 * 上报错误信息的类型.
 */
public class ErrorType {

    // 登录接口返回无法解析
    public static final String LOGIN = "login";
}
