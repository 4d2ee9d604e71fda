/*
 * Clears the activity's image-code retry flag each time the dialog it is attached to is dismissed,
 * whatever closed it.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * 对话框关闭时重置刷新标记
 */
class FindBackPasswordDismissListener implements DialogInterface.OnDismissListener {

	final FindBackPasswordActivity activity;

	FindBackPasswordDismissListener(FindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.imageCodeRetry = false;
	}
}
