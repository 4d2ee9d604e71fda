/*
 * Keeps the lot number a row was bound with, so a tap calls the adapter's startLottery with it.
 */
package ui.goldlottery;

import android.view.View;

class GoldLotteryClickListener implements View.OnClickListener {
	final GoldLotteryAdapter adapter;
	final String lotNo;

	GoldLotteryClickListener(GoldLotteryAdapter adapter, String lotNo) {
		this.adapter = adapter;
		this.lotNo = lotNo;
	}
	
	@Override
	public void onClick(View view) {
		adapter.startLottery(lotNo);
	}
}
