/*
 * Fetches the config through requestConfig, parses it as ReturnBean and passes it with the tag to
 * the startup listeners unless isHandled returns true. Exceptions are only printed.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

class FetchConfigTask implements Runnable {
	final AppStartupService owner;
	final String tag;
	
	FetchConfigTask(AppStartupService owner, String tag) {
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public void run() {
		try {
			String fetchResponse = owner.httpCommonInterface.requestConfig();
			ReturnBean returnBean = JsonUtils.fromJson(fetchResponse, ReturnBean.class);
			if (!owner.isHandled(returnBean)) {
				owner.notifyListeners(returnBean, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
