/*
 * Popup listener for the recharge screen. Its behaviour depends on the button text it was built
 * with, which is compared against keys held on RechargeActivity. OK either opens a detail page or
 * finishes the activity, and cancel may open the dialer. Both paths then dismiss the shared
 * commonPopWindow.
 */
package com.briderel.recharge.acitivity;

import android.content.Intent;
import android.net.Uri;

import com.briderel.component.CommonPopWindow;
import com.briderel.constants.AppConstants;

/**
 * 自定义Dialog回调
 */
class RechargeDialogCallback implements CommonPopWindow.PopWindowListener {
    final RechargeActivity activity;
    final String buttonText;

    RechargeDialogCallback(RechargeActivity activity,String buttonText) {
        this.activity = activity;
        this.buttonText = buttonText;
    }

    @Override
    public void OnOkClick() {
        try {
            // The detail URL is quotaDataUrl followed by ?channel=<value from
            // shellRW>&version=<appVersion>. ActionDetailActivity is started by class name, with
            // that URL passed as linkUrl.
            if (activity.actionDetailKey.equals(buttonText)) { // 打开详情页面
                String url = AppConstants.quotaDataUrl + "?channel=" + activity.shellRW.a("addInfo", "channel", "") + "&version=" + AppConstants.appVersion;
                Intent i = new Intent();
                i.setClassName(activity, "com.briderel.activity.information.ActionDetailActivity");
                i.putExtra("linkUrl", url);
                activity.startActivity(i);
            } else if (activity.rechargeStateKey.equals(buttonText)) { // 关闭当前页面
                activity.finish();
            }
            // Dismiss runs after either branch and also when the text matches neither key. An
            // exception thrown before it skips the dismiss.
            activity.commonPopWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCancleClick() {
        try {
            if (activity.dialPlateKey.equals(buttonText)) { // 拨打客服电话
                // ACTION_DIAL only fills the number into the dialer, so the user still has to
                // start the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            // The popup is dismissed whether or not the dialer was opened.
            activity.commonPopWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnDismiss() {

    }
}
