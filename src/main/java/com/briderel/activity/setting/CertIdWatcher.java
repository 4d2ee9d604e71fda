/*
 * Holds its SettingActivity and implements the qiyukf unread-count callback with an empty body, so
 * count changes touch no state.
 */
package com.briderel.activity.setting;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

/**
 * 七鱼客服未读消息数监听：设置页登记它只为在页面存续期间接收客服的未读通知，
 * 页面上没有未读角标，所以数目不做显示.
 */
class CertIdWatcher implements UnreadCountChangeListener {

    final SettingActivity owner;

    CertIdWatcher(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onUnreadCountChange(int count) {
    }
}
