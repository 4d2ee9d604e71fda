/*
 * Requests launch info for key and parses it as ReturnBean. Unlike the other fetch tasks, a bean
 * that isHandled accepts starts launch-data loading, and only an unhandled bean reaches the
 * listeners.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import http.ServerUrls;

class FetchUserInfoTask implements Runnable {
	final AppStartupService owner;
	final String key;
	final String tag;

	FetchUserInfoTask(AppStartupService owner, String key, String tag) {
		this.owner = owner;
		this.key = key;
		this.tag = tag;
	}

	@Override
	public void run() {
		try {
			String accountResponse = owner.httpCommonInterface.requestLaunchInfo(key);

			ReturnBean returnBean = JsonUtils.fromJson(accountResponse, ReturnBean.class);
			if(owner.isHandled(returnBean)) {
				if(ServerUrls.startupKey.equals(key)) {
					if (returnBean != null) {
						// Two loads start only for the startup key and a non-null bean: one with a
						// value read from the addInfo store (default ""), and one with a fixed
						// value and bean "h5".
						owner.fetchLaunchData(owner.context, owner.shellRW.read("addInfo", "s.lechuangmingcai.com", ""), "");
						owner.fetchLaunchData(owner.context, "m.app.example", "h5");
					}
				}
			} else {
				owner.notifyListeners(returnBean, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
