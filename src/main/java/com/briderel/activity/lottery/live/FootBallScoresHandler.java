/*
 * On every message, restarts the activity's dialog countdown at 60 with the activity context and,
 * unless the terminal code is "3", queries scores again. Any exception is printed and swallowed,
 * so one failure does not escape the handler.
 */
package com.briderel.activity.lottery.live;

import android.os.Handler;
import android.os.Message;

class FootBallScoresHandler extends Handler {
    final FootBallScoresActivity activity;

    FootBallScoresHandler(FootBallScoresActivity footBallScoresActivity) {
        activity = footBallScoresActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            this.activity.createDialog.setRunning(false);
            this.activity.createDialog.start((long) 60, this.activity.context);
            if (!"3".equals(this.activity.terminalCode))
                this.activity.queryScore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
