/*
 * Static string checks; isValid parses the whole response into ReturnBean and accepts it only when
 * errorCode is exactly "0000".
 */
package com.briderel.util;

import com.briderel.model.ReturnBean;

/**
 * 检查接口返回是否完整：能解析且errorCode为"0000".
 */
public class ActionValidator {

    /** 选项卡的动作名：非空才有效. */
    public static boolean validate(String action) {
        return action != null && action.length() > 0;
    }

    public static boolean isValid(String response) {
        ReturnBean returnBean = JsonUtils.parseObject(response, ReturnBean.class);
        // Empty, null or unparseable input makes parseObject return null, which counts as invalid
        // instead of throwing.
        return returnBean != null && "0000".equals(returnBean.getErrorCode());
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
