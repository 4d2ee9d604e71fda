/*
 * Handles a tap on a bank card row's check box: it makes the tapped card the only flagged one,
 * redraws the list, and passes the card's id to the hosting BankCardListActivity.
 */
package app.payment.adapter;

import android.view.View;

import com.briderel.recharge.acitivity.BankCardListActivity;

class BankCardClickListener implements View.OnClickListener{
	
	final BankCardAdapter adapter;
	final int position;
	
	BankCardClickListener(BankCardAdapter adapter, int position){
		
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View view) {
		
		adapter.clearSelection();
		adapter.bankCardList.get(position).setClick(true);
		adapter.notifyDataSetChanged();
		((BankCardListActivity)adapter.context).setSelectedCardId(adapter.bankCardList.get(position).getId());
		
	}
	
}
