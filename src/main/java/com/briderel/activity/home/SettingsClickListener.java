/*
 * Handles the settings button of StartActivity's no-connection dialog. It opens the general
 * settings screen on API levels above 10 and wireless settings otherwise, then closes the splash
 * activity.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

class SettingsClickListener implements DialogInterface.OnClickListener {
    StartActivity activity;

    SettingsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT > 10) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        activity.finish();
    }
}
