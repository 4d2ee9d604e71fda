/*
 * Handles a tap on a payment method row. It first hands the method at its position to the hosting
 * RechargeActivity, then makes that method the adapter's only selected one and redraws the list.
 */
package app.payment.adapter;

import android.view.View;

import com.briderel.recharge.acitivity.RechargeActivity;

class RechargeTypeClickListener implements View.OnClickListener {

	final RechargeTypeAdapter adapter;
	final int position;
	
	RechargeTypeClickListener(RechargeTypeAdapter rechargeTypeAdapter,
			int position) {
		
		adapter = rechargeTypeAdapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View view) {
		((RechargeActivity)adapter.context).onPayTypeSelected(adapter.payTypes.get(position));
		adapter.selectPayType(position);
	}

}
