/*
 * Cancel button of StartActivity's no-network dialog. Any click finishes StartActivity, whichever
 * button index is passed.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;

/**
 * 无网络对话框的取消：退出.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    StartActivity activity;

    CancelClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
