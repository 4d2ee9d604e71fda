package com.briderel.controller.service;

import android.content.Context;
import android.text.TextUtils;

import com.briderel.constants.AppConstants;
import com.umeng.message.PushAgent;

class DeviceTokenTask implements Runnable {
	final AppStartupService owner;
	final Context context;

	DeviceTokenTask(AppStartupService owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			boolean waitForDeviceToken = true;
			String deviceToken = "";
			// Polls every two seconds, for at most a minute, until the push SDK reports a
			// registration id; without one the saved token stays and the progress is hidden anyway.
			for (int tries = 0; waitForDeviceToken && tries < 30; tries++) {
				deviceToken = PushAgent.getInstance(context).getRegistrationId();
				if (!TextUtils.isEmpty(deviceToken)) {
					waitForDeviceToken = false;
				} else {
					Thread.sleep(2000);
				}
			}

			if (!waitForDeviceToken) {
				AppConstants.deviceToken = deviceToken;
				owner.shellRW.write("addInfo", "deviceToken", AppConstants.deviceToken);
			}
			// hide progress
			owner.notifyReady();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
