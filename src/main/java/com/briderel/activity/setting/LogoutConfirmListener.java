/*
 * Each confirm creates a new LogoutTask on SettingActivity, since an AsyncTask instance can be
 * executed only once.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindowListener;

/**
 * 退出提示框的确定按钮：发起退出登录请求.
 */
class LogoutConfirmListener implements CommonPopWindowListener {

    final SettingActivity owner;

    LogoutConfirmListener(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void confirmButtonClick() {
        owner.new LogoutTask().execute();
    }
}
