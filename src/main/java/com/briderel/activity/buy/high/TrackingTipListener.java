/*
 * Listener built by showTipDialog; whatever the tag, its dismiss callback is where the owner's
 * pageSwitchEnabled, cleared by showDialog, is set back to true.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

/**
 * 智能追号的提示框：只有 "bindpsw" 的确定有动作（去绑定支付密码）.
 */
class TrackingTipListener implements CommonPopWindow.PopWindowListener {

    final IntelligentTrackingNumber owner;

    final String tag;

    TrackingTipListener(IntelligentTrackingNumber owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void OnOkClick() {
        if ("bindpsw".equals(tag)) {
            owner.openPayPasswordSetup();
        }
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
        owner.pageSwitchEnabled = true;
    }
}
