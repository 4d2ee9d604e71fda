/*
 * Applies a dropdown pick in ZhuihaoQueryActivity. The chosen position selects lotNo from lotNos,
 * which must stay index-aligned with the shown lotNames. The title is then updated, and the
 * current tab is cleared and reloaded from page 1.
 */
package com.briderel.activity.usercenter;

import com.calmelia.classroom.R;
import com.briderel.component.DropdownPicker;

class ZhuihaoLotteryPickListener implements DropdownPicker.DropdownPickListener {
	final ZhuihaoQueryActivity baseContext;

	ZhuihaoLotteryPickListener(ZhuihaoQueryActivity zhuihaoQueryActivity) {
		this.baseContext = zhuihaoQueryActivity;
	}

	@Override
	public void onItemPicked(int position, String value) {
		// A position outside lotNos throws here and is caught before any other field changes.
		try {
			// 记住当前的选择
			baseContext.lotNo = baseContext.lotNos.get(position);
			baseContext.selectedLotteryIndex = position;
			baseContext.titleText.setText(value);
			baseContext.clearCurrentAdapter();
			baseContext.queryByLotNo(baseContext.lotNo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDismiss() {
		// Restores the down arrow that onClick turned up when the picker opened.
		baseContext.topArrowImage.setBackgroundResource(R.drawable.comm_arrow_down);
	}

}
