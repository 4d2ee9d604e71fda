/*
 * Runs one version check on a worker thread by sending AppConstants.appVersion, parsing the reply
 * and forwarding it to the owning service unless isHandled claims it. Any exception is printed and
 * the listeners hear nothing.
 */
package com.briderel.controller.service;

import com.briderel.constants.AppConstants;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

class VersionUpdateTask implements Runnable {
	final VersionUpdateService owner;
	final String tag;

	VersionUpdateTask(VersionUpdateService owner, String tag) {
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public void run() {
		try {
			String response = owner.httpCommonInterface.checkVersion(AppConstants.appVersion);
			ReturnBean returnBean = JsonUtils.fromJson(response, ReturnBean.class);
			if (!owner.isHandled(returnBean)) {
				owner.notifyListeners(returnBean, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
