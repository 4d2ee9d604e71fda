/*
 * Pop-window listener for the personal screen. OK opens the coupon page through the activity and
 * records a statistics event; cancel starts MainActivity in a new task with extras asking for tab
 * 0; dismiss takes no action.
 */
package com.briderel.activity.pass.local;

import android.content.Intent;

import com.briderel.activity.home.MainActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.util.StatisticsUtil;

class PersonalDialogListener implements CommonPopWindow.PopWindowListener {
    final LocalPassPersonalActivity localPassPersonal;

    PersonalDialogListener(LocalPassPersonalActivity activity) {
        localPassPersonal = activity;
    }

    @Override
    public void OnOkClick() {
        localPassPersonal.openCouponPage();
        StatisticsUtil.recordEvent(localPassPersonal.context, "");
    }

    @Override
    public void OnCancleClick() {
        // 回到主页第一个标签
        Intent intent = new Intent(localPassPersonal.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These are the same extras LocalPassActivity.handleIntent reads to select a tab:
        // isTurnByHtml set to true and an index from 0 to 4.
        intent.putExtra("isTurnByHtml", true);
        intent.putExtra("mainTabIndex", 0);
        localPassPersonal.startActivity(intent);
    }

    @Override
    public void OnDismiss() {

    }
}
