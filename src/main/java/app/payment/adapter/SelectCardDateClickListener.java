package app.payment.adapter;

import android.view.View;

import com.briderel.recharge.acitivity.BindBankCardAndPayActivity;

/**
 * Makes a tapped date the only one checked and sends its title to the hosting activity.
 */
class SelectCardDateClickListener implements View.OnClickListener {

	final SelectCardDateAdapter adapter;
	final int position;
	
	SelectCardDateClickListener(SelectCardDateAdapter selectCardDateAdapter,
			int position) {
		adapter = selectCardDateAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		
		// Clearing has to come before setting, or the tapped date would be unchecked again.
		adapter.clearSelection();
		adapter.maps.get(position).put("rechargeType", true);
		// Redraws the check boxes; the context must be a BindBankCardAndPayActivity or the next
		// cast fails.
		adapter.notifyDataSetChanged(); 
		((BindBankCardAndPayActivity)adapter.context).setCardDate(adapter.bindType, (String)adapter.maps.get(position).get("title"));
		
	}
	
}
