package com.briderel.util;

import com.briderel.model.ReturnBean;

/**
 * 检查接口返回是否完整：能解析且errorCode为"0000".
 */
public class ActionValidator {

    public static boolean isValid(String response) {
        ReturnBean returnBean = JsonUtils.parseObject(response, ReturnBean.class);
        return returnBean != null && "0000".equals(returnBean.getErrorCode());
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
