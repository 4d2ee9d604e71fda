/*
 * Handles the buttons of the registration gift popup shown on PersonalActivity: OK opens the
 * coupon list, cancel starts MainActivity on its first tab, and dismissing does nothing.
 */
package com.briderel.activity;

import android.content.Intent;

import com.briderel.activity.home.MainActivity;
import com.briderel.component.CommonPopWindow;

/**
 * 注册礼包弹窗：“查看礼包”打开我的优惠券，“返回首页”回到购彩大厅标签.
 */
class RegisterGiftDialogListener implements CommonPopWindow.PopWindowListener {

    final PersonalActivity activity;

    RegisterGiftDialogListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.openCouponList();
    }

    @Override
    public void OnCancleClick() {
        // The two extras are read by MainActivity: isTurnByHtml marks the redirect and
        // mainTabIndex 0 selects the first tab.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isTurnByHtml", true);
        intent.putExtra("mainTabIndex", 0);
        activity.startActivity(intent);
    }

    @Override
    public void OnDismiss() {
    }
}
