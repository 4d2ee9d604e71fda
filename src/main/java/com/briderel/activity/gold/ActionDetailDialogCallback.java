/*
 * Listener for the pop-up window of GoldOrderForCashActivity: in OK mode the OK button opens
 * ActionDetailActivity, and otherwise both OK and cancel just dismiss the activity's shared pop-up
 * window.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.constants.AppConstants;

class ActionDetailDialogCallback implements CommonPopWindow.PopWindowListener {
    final GoldOrderForCashActivity activity;
    final boolean isOkMode;

    ActionDetailDialogCallback(GoldOrderForCashActivity activity, boolean isOkMode) {
        this.activity = activity;
        this.isOkMode = isOkMode;
    }

    @Override
    public void OnOkClick() {
        if (isOkMode) {
            Intent actionDetailIntent = new Intent();
            actionDetailIntent.setClass(activity, ActionDetailActivity.class);
            // The link adds two query parameters to the quota data URL: the channel read from the
            // "addInfo" store (an empty string if it is absent) and the app version.
            actionDetailIntent.putExtra("linkUrl", AppConstants.quotaDataUrl + "?channel=" + activity.shellRW.readString("addInfo", "channel", "") + "&version=" + AppConstants.appVersion);
            activity.startActivity(actionDetailIntent);
        } else {
            activity.commonPopWindow.dismiss();
        }

    }

    @Override
    public void OnCancleClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void OnDismiss() {
    }
}
