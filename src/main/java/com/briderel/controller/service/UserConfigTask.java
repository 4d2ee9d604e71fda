/*
 * Performs one UserConfigInfoService lookup on a worker thread. It picks the HTTP call by kind,
 * parses the reply into a ReturnBean, and passes it to notifyListeners unless isHandled claims it
 * first.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

/**
 * UserConfigInfoService 的一次请求.
 */
class UserConfigTask implements Runnable {
	final UserConfigInfoService owner;
	final int kind;
	final String userNo;
	final String tag;

	UserConfigTask(UserConfigInfoService owner, int kind, String userNo, String tag) {
		this.owner = owner;
		this.kind = kind;
		this.userNo = userNo;
		this.tag = tag;
	}

	@Override
	public void run() {
		// Any exception, including one thrown by a listener, is printed and swallowed, so the
		// remaining listeners hear nothing for this request.
		try {
			String response;
			switch (kind) {
			case UserConfigInfoService.SERVICE_TIME:
				response = owner.httpCommonInterface.getServiceTime();
				break;
			case UserConfigInfoService.NICK_NAME:
				response = owner.httpCommonInterface.getNickNameState(userNo);
				break;
			default:
				response = owner.httpCommonInterface.getUserLevel(userNo);
				break;
			}
			ReturnBean returnBean = JsonUtils.fromJson(response, ReturnBean.class);
			if (!owner.isHandled(returnBean)) {
				owner.notifyListeners(kind, returnBean, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
