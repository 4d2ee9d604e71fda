/*
 * Popup listener for the UCF payment result. OK finishes the activity and sets RESULT_OK first
 * when paySuccess is true. On failure no result is set, so the caller receives the default
 * RESULT_CANCELED.
 */
package com.briderel.recharge.acitivity;

import android.app.Activity;

import com.briderel.component.CommonPopWindow;

/**
 * ucf支付结果回调
 */
class UcfQuickPayDialogCallback implements CommonPopWindow.PopWindowListener {
    final UcfQuickPayConfirmActivity activity;

    UcfQuickPayDialogCallback(UcfQuickPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        // paySuccess is read when OK is tapped, not when the popup was built.
        if (activity.paySuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
