/*
 * Handles the outcome of a withdrawal request on the withdrawal screen. A what of 0 means success:
 * it dismisses the password dialog, subtracts the withdrawn amount from both stored balances,
 * saves the user, opens the success screen with the formatted amounts and finishes this screen. A
 * what of 1 passes the error code and message to CommonUtils.handleSpecialPayCode, and shows a
 * toast only when the code is not special. Every path except a special code then closes the
 * progress dialog and re-enables the confirm button.
 */
package com.briderel.recharge.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;

import toast.ToastUtils;

class WithdrawMoneyHandler extends Handler {

	final WithdrawMoneyActivity activity;

	WithdrawMoneyHandler(WithdrawMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				ReturnBean returnBean = (ReturnBean) msg.obj;
				activity.presenterDialog.dismiss();
				// Both values stay 0.0 when there is no user or account. For example, a balance of
				// "100" and a withdrawal of "30" give 70.0 before formatting.
				Double balance = 0.0;
				Double drawBalance = 0.0;
				Intent jumpIntent = new Intent(activity, WithdrawMoneySuccessActivity.class);
				if (null != activity.userBean && null != activity.userBean.getUserAccountBean()) {
					balance = Double.parseDouble(activity.balance) - Double.parseDouble(activity.withdrawalMoney);
					drawBalance = Double.parseDouble(activity.drawBalance) - Double.parseDouble(activity.withdrawalMoney);
					activity.userBean.getUserAccountBean().setBalance(activity.decimalFormat.format(balance));
					activity.userBean.getUserAccountBean().setDrawBalance(activity.decimalFormat.format(drawBalance));
					activity.userUtils.saveUserBean(activity.userBean);
				}
				// A withdrawal string longer than 13 characters that ends in "." has every dot
				// removed before it is parsed. For example, "12345678901234." becomes
				// "12345678901234".
				if (activity.withdrawalMoney.length() > 13 && activity.withdrawalMoney.toString().endsWith(".")) {
					activity.withdrawalMoney = activity.withdrawalMoney.replace(".", "");
				}
				jumpIntent.putExtra("withdrawalMoney", "" + activity.decimalFormat.format(Double.valueOf(activity.withdrawalMoney)));
				jumpIntent.putExtra("balance", activity.decimalFormat.format(balance));
				jumpIntent.putExtra("drawBalance", activity.decimalFormat.format(drawBalance));
				activity.startActivity(jumpIntent);
				activity.text_drawBalance_value.setText(activity.decimalFormat.format(drawBalance));
				activity.finish();
				break;

			case 1:
				Bundle bundle = msg.getData();
				String errorMessage = bundle.getString("message");
				String errorCode = bundle.getString("code");
				// 处理特殊的错误码
				boolean isSpecialCode = CommonUtils.handleSpecialPayCode(activity, errorCode, errorMessage);
				if (!isSpecialCode) {
					ToastUtils.showToast(activity, errorMessage);
					break;
				}
				// A special code returns here, skipping the dialog dismissal and button re-enable
				// below.
				return;
			default:
				break;
			}
			// This point is reached after success, after a non-special failure and for any unknown
			// what value.
			CommonUtils.dismissDialog(activity.progressDialog);
			activity.btn_confirm.setClickable(true);
		} catch (Exception e) {
			// A parse failure on any of the amount strings lands here and is only printed, so the
			// steps after the failing line do not run.
			e.printStackTrace();
		}
	}

}
