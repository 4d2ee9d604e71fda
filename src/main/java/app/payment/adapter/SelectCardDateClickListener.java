/*
 * Handles a tap on a date row's check box. It makes that row the only checked one, redraws, and
 * passes the adapter's bindType and the row's title to the hosting activity. When the context is a
 * CommonBindBankCardAndPayActivity, that activity receives them; any other context is cast to
 * BindBankCardAndPayActivity.
 */
package app.payment.adapter;

import android.view.View;

import com.briderel.recharge.acitivity.BindBankCardAndPayActivity;
import com.briderel.recharge.acitivity.CommonBindBankCardAndPayActivity;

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
		
		adapter.clearSelection();
		adapter.maps.get(position).put("rechargeType", true);
		// Redraws the check boxes; the date goes to whichever card page shows the popup.
		adapter.notifyDataSetChanged(); 
		String title = (String) adapter.maps.get(position).get("title");
		if (adapter.context instanceof CommonBindBankCardAndPayActivity) {
			((CommonBindBankCardAndPayActivity) adapter.context).setCardDate(adapter.bindType, title);
		} else {
			((BindBankCardAndPayActivity) adapter.context).setCardDate(adapter.bindType, title);
		}
		
	}
	
}
