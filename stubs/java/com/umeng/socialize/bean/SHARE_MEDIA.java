// Stand-in for the Umeng share SDK's SHARE_MEDIA (not served by any registry here): the share platforms
// the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE, QZONE;

    @Override
    public String toString() {
        return name();
    }
}
