/*
 * Listener for the customer-service off-hours notice whose confirm does nothing beyond the popup
 * closing itself.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindowListener;

/**
 * 客服非工作时间提示框的“我知道了”：只关闭提示，不拨号.
 */
class RealNameWatcher implements CommonPopWindowListener {

    final SettingActivity owner;

    RealNameWatcher(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void confirmButtonClick() {
        // 提示框在点击确定后自行关闭，这里没有其它动作
    }
}
