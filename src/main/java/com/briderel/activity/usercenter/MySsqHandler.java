/*
 * Handles two messages for MySsqActivity. Code 1 reveals the expired tip and sets the status text
 * to "已到期" (expired). Code 2 reads a code and message from the bundle and shows them in a prompt
 * dialog only when handleSpecialPayCode does not handle them. Exceptions are printed and dropped.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briderel.util.CommonUtils;

class MySsqHandler extends Handler {
    final MySsqActivity activity;

    MySsqHandler(MySsqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    this.activity.expiredTipView.setVisibility(View.VISIBLE);
                    this.activity.expiryStatusText.setText("已到期");
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    String msgString = bundle.getString("message");
                    String code = bundle.getString("code");
                    if (!CommonUtils.handleSpecialPayCode(this.activity, code, msgString)) {
                        this.activity.showPromptDialog("提示", msgString, false, "确定", "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
