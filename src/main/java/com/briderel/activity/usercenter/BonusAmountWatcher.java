/*
 * Watches the amount field of BonusIncreasedActivity. It shows the clear icon only while the field
 * has text and strips a leading zero. For each non-empty amount it asks the activity to calculate
 * the bonus, then sets the message line.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BonusAmountWatcher implements TextWatcher {

	final BonusIncreasedActivity baseContext;

	BonusAmountWatcher(BonusIncreasedActivity bonusIncreasedActivity) {
		this.baseContext = bonusIncreasedActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(baseContext.investmentInput.getText().toString())) {
			baseContext.clearAmountImage.setVisibility(View.GONE);
		} else {
			baseContext.clearAmountImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		try {
			String thirdStr = s.toString();
			// A lone "0" becomes empty and "05" becomes "5". setText fires this watcher again, so
			// "005" is trimmed over two passes.
			if (thirdStr.length() == 1 && thirdStr.startsWith("0")) {
				baseContext.investmentInput.setText("");
			} else if (thirdStr.length() > 1 && thirdStr.startsWith("0")) {
				baseContext.investmentInput.setText(thirdStr.subSequence(1, thirdStr.length()));
			}
			baseContext.investmentInput.setSelection(thirdStr.length());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(baseContext.investmentInput.getText().toString())) {
			int amount = Integer.valueOf(baseContext.investmentInput.getText().toString());
			baseContext.calculateBonus(amount);

			// Amounts under 100 get a fixed encouragement line. At 100 or more the line shows
			// bonusRate, which is read after calculateBonus(amount) has run.
			if (amount < 100) {
				baseContext.bonusMessageShow.setText("每一笔增值就离梦想更近一步");
			} else {

				StringBuffer sb = new StringBuffer();
				sb.append("本次增值可获得").append(baseContext.bonusRate + "元彩金");
				baseContext.bonusMessageShow.setText(sb);
			}

		}

	}

}
