/*
 * Starts a new MainActivity.RefreshTask for each message it handles, whatever the message carries.
 */
package com.briderel.activity.home;

import android.os.Handler;
import android.os.Message;

class MainRefreshHandler extends Handler {
    final MainActivity mainActivity;

    MainRefreshHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        mainActivity.new RefreshTask().execute("");
    }
}
