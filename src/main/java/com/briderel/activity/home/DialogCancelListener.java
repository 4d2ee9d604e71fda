/*
 * Cancel listener for StartActivity's no-network dialog, so dismissing it with the back key
 * finishes StartActivity, just as the cancel button does.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;

/**
 * 返回键关闭无网络对话框：退出.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    StartActivity activity;

    DialogCancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
