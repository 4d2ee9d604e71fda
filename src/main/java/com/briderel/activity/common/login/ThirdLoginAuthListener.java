/*
 * Turns a third-party authorization result into a call to the activity's union-login service, or
 * into a toast on error or cancel. On success it takes openid and access_token from the returned
 * map. It then maps the platform to a channel tag and passes these on together with the activity's
 * thirdLoginTag.
 */
package com.briderel.activity.common.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录授权回调
 */
class ThirdLoginAuthListener implements UMAuthListener {

    final UserLoginActivity loginActivity;

    ThirdLoginAuthListener(UserLoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // If data is null, the union login is still called with these initial values. A platform
        // other than QQ, Sina or WeChat keeps the initial channel tag.
        String oid = "";
        String channelTag = "";
        String token = "";
        if (data != null) {
            // Map.get returns null for a missing key, so a map without openid or access_token
            // passes null on.
            oid = data.get("openid");
            token = data.get("access_token");
            if (SHARE_MEDIA.QQ.equals(platform)) {
                channelTag = "qq";
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                channelTag = "weibo";
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                channelTag = "wechat";
            }
        }
        loginActivity.userThirdLoginService.unionLogin("login", "unionLoginNew", loginActivity.thirdLoginTag, channelTag, oid, token);
    }

    @Override
    public void onError(SHARE_MEDIA medium, int code, Throwable e) {
        loginActivity.showThirdLoginToast(medium, "失败了");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        loginActivity.showThirdLoginToast(platform, "取消了");
    }
}
