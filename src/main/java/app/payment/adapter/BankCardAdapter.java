/*
 * Feeds a list of bank cards into a list view. Each row shows the bank name, the last four
 * characters of the card number and a check box. The list arrives through setBankCardList after
 * construction, and until then the adapter reports zero rows. Each check box gets a
 * BankCardClickListener for its position. That listener clears every card's click flag through
 * clearSelection, flags the tapped card and redraws, so the click flags stored in the list items
 * decide which box appears checked.
 */
package app.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briderel.model.BankCardInfo;

import java.util.List;

import com.calmelia.classroom.R;

public class BankCardAdapter extends BaseAdapter {

	/**
	 * Package-private so BankCardClickListener can cast it to the hosting BankCardListActivity and
	 * report the chosen card id.
	 */
	Context context;
	/**
	 * Shared with BankCardClickListener, which changes the items' click flags directly; it stays
	 * null until setBankCardList is called.
	 */
	List<BankCardInfo> bankCardList;
	private LayoutInflater inflater;
	
	public BankCardAdapter(Context context){
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		
	}
	
	public List<BankCardInfo> getBankCardList() {
		return bankCardList;
	}

	public void setBankCardList(List<BankCardInfo> bankCardList) {
		this.bankCardList = bankCardList;
	}

	@Override
	public int getCount() {
		
		return bankCardList == null ? 0 : bankCardList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankCardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		BankCardViewHolder bankCardViewHolder = null;
		
		// Rows are recycled: a new view is inflated and its child views cached in a holder tag
		// only when convertView is null, and otherwise the cached holder is reused.
		if(convertView == null){
			
			bankCardViewHolder = new BankCardViewHolder();
			convertView = inflater.inflate(R.layout.add_card_list_item, null);
			bankCardViewHolder.bankNameView = (TextView) convertView.findViewById(R.id.bankName);
			bankCardViewHolder.bankCardNoView = (TextView) convertView.findViewById(R.id.bankCardNo);
			bankCardViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.selectorCardCheckBox);
			convertView.setTag(bankCardViewHolder);
			
		}else{
			
			bankCardViewHolder = (BankCardViewHolder) convertView.getTag();
			
		}
		
		// The check box is set in both branches on every bind, because a recycled row may still
		// show the previous card's state.
		if(bankCardList.get(position).isClick()){
			
			bankCardViewHolder.checkBox.setChecked(true);
			
		}else{
			
			bankCardViewHolder.checkBox.setChecked(false);
			
		}
		
		String bankCard = bankCardList.get(position).getBankCardNo();
		
		bankCardViewHolder.bankNameView.setText(bankCardList.get(position).getBankName());
		if(!TextUtils.isEmpty(bankCard)){
			
			// Only the last four digits of the card number are shown
			bankCardViewHolder.bankCardNoView.setText("(尾号"+bankCard.substring(bankCard.length()-4)+")");
			
		}
		
		// A new listener is attached on each bind so the recycled check box reports the position
		// it shows now, not the one it was inflated for.
		bankCardViewHolder.checkBox.setOnClickListener(new BankCardClickListener(this, position));
		
		return convertView;
	}

	class BankCardViewHolder{
		
		TextView bankNameView;
		TextView bankCardNoView;
		CheckBox checkBox;
		
	}
	
	/**
	 * Resets every card's click flag so that, once the listener flags the tapped card, only that
	 * card stays selected; the list must already be set.
	 */
	final void clearSelection(){
		
		for(int i=0; i< bankCardList.size(); i++){
			
			bankCardList.get(i).setClick(false);
			
		}
		
	}
	
}
