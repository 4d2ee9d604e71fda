/*
 * A Runnable that aligns the withdrawal success description: left-aligned when the text wraps to
 * more than one line, centred when it fits on one line.
 */
package com.briderel.recharge.acitivity;

import android.view.Gravity;

class SuccessDescriptionGravityTask implements Runnable {
	final WithdrawMoneySuccessActivity activity;

	SuccessDescriptionGravityTask(WithdrawMoneySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// getLineCount returns 0 before the TextView is laid out, and that case falls into the
		// centred branch.
		if (activity.rechargeDescription.getLineCount() > 1) {
			activity.rechargeDescription.setGravity(Gravity.LEFT);
		} else {
			activity.rechargeDescription.setGravity(Gravity.CENTER);
		}
	}
}
