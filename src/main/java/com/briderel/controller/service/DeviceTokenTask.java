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
			// Polls every two seconds with no limit until the push SDK reports a registration id;
			// this thread is held until then.
			while (waitForDeviceToken) {
				deviceToken = PushAgent.getInstance(context).getRegistrationId();
				if (!TextUtils.isEmpty(deviceToken)) {
					waitForDeviceToken = false;
				} else {
					Thread.sleep(2000);
				}
			}

			AppConstants.deviceToken = deviceToken;
			owner.shellRW.write("addInfo", "deviceToken", AppConstants.deviceToken);
			// hide progress
			owner.notifyReady();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
