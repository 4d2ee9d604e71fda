/*
 * Dispatches messages for the single-match betting screen by their what code, working directly on
 * that screen's fields. Code 1 resets the countdown under the screen's stored request code and
 * fetches match data again. Code 2 shows a remaining time that arrives as a Long in obj. Code 3
 * reads a server reply from the message bundle and passes its code and text to the shared pay-code
 * handling. Any exception thrown while handling a message is printed and goes no further than this
 * handler.
 */
package com.briderel.activity.gold.gunqiu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briderel.util.CommonUtils;

class ActivityMessageHandler extends Handler {

    final SelroLorActivity activity;

    ActivityMessageHandler(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    activity.countDownTimer.reset(activity.countTimeRequestCode);
                    activity.requestMatchData();
                    break;
                case 2:
                    // Unboxing needs obj to be a non-null Long; a null or another type throws into
                    // the catch below.
                    long countDownTime = (Long) msg.obj;
                    activity.setCountDownText(countDownTime);
                    break;
                case 3:
                    Bundle data = msg.getData();
                    String message = data.getString("message");
                    String messageCode = data.getString("code");
                    String requestCode = data.getString("requestCode");
                    // Calling equals on the stored code copes with a bundle that has no
                    // requestCode. Only a reply to the info request closes the progress dialog and
                    // lets bets be submitted again.
                    if (activity.infoRequestCode.equals(requestCode)) {
                        CommonUtils.dismissDialog(activity.progressDialog);
                        activity.progressDialog = null;
                        activity.canSubmitBet = true;
                    }
                    CommonUtils.handleSpecialPayCode(activity, messageCode, message);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
