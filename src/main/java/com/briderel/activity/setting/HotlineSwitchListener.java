/*
 * Delegates to SettingActivity.toggleShock and then records the "settings_shock" event, so the
 * event is logged after the setting has changed.
 */
package com.briderel.activity.setting;

import android.view.View;

import com.briderel.util.StatisticsUtil2;

/**
 * 震动开关本身的点击：和点击整行一样切换震动设置并保存.
 */
class HotlineSwitchListener implements View.OnClickListener {

    final SettingActivity owner;

    HotlineSwitchListener(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleShock();
        StatisticsUtil2.onEvent(owner, "settings_shock");
    }
}
