/*
 * Cancel button handler for RegisterActivity's service-terms dialog. Like the confirm handler, it
 * only dismisses the dialog.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * 用户服务协议对话框：取消.
 */
class ServiceClauseCancelListener implements DialogInterface.OnClickListener {

    final RegisterActivity activity;

    ServiceClauseCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
