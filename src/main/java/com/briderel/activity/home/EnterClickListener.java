/*
 * Enter button of StartActivity's no-network dialog. It hands control to
 * StartActivity.navigateAfterSplash and does not close the dialog itself.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;

/**
 * 无网络对话框的进入：不联网直接进入应用.
 */
class EnterClickListener implements DialogInterface.OnClickListener {
    StartActivity activity;

    EnterClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.navigateAfterSplash();
    }
}
