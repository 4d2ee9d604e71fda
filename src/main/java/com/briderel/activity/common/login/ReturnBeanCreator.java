/*
 * Confirm button handler for RegisterActivity's service-terms dialog. A click only dismisses the
 * dialog and changes no other state.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * 用户服务协议对话框：确定（已阅读），关闭对话框.
 */
class ReturnBeanCreator implements DialogInterface.OnClickListener {

    final RegisterActivity activity;

    ReturnBeanCreator(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
