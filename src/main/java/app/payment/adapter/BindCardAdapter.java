/*
 * Shows bound bank cards in a list view. Each row gives the bank name, a phone number masked by
 * CommonUtils.maskPhoneNumber, and the card number masked down to its last four characters, or a
 * dash when the number is empty. The list arrives via setBankCardList after construction, and
 * getCount returns zero while it is null. Rows only display data; no click handling is attached
 * here.
 */
package app.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.BankCardListBean;
import com.briderel.util.CommonUtils;

import java.util.List;

import com.calmelia.classroom.R;

public class BindCardAdapter extends BaseAdapter {

	private Context context;
	private List<BankCardListBean> bankCardList;
	private LayoutInflater inflater;
	
	public BindCardAdapter(Context context){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
	}
	

	public List<BankCardListBean> getBankCardList() {
		return bankCardList;
	}


	public void setBankCardList(List<BankCardListBean> bankCardList) {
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
		
		BindCardViewHolder bindCardViewHolder = null;
		
		// The row's text views are inflated and cached in a holder only for a new row; recycled
		// rows reuse the holder stored in the tag.
		if(convertView == null){
			
			bindCardViewHolder = new BindCardViewHolder();
			convertView = inflater.inflate(R.layout.bind_card_list_item, null);
			bindCardViewHolder.bankName = (TextView) convertView.findViewById(R.id.bankName);
			bindCardViewHolder.bankCardNo = (TextView) convertView.findViewById(R.id.bankCardNo);
			bindCardViewHolder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNumber);
			bindCardViewHolder.bankCardType = (TextView) convertView.findViewById(R.id.bankCardType);
			convertView.setTag(bindCardViewHolder);
			
		}else{
			
			bindCardViewHolder = (BindCardViewHolder) convertView.getTag();
			
		}
		
		String bankCard = bankCardList.get(position).getBankCardNo();

		// Name and phone are overwritten on every bind, so a reused row never keeps the previous
		// card's values.
		bindCardViewHolder.bankName.setText(bankCardList.get(position).getBankName());
		bindCardViewHolder.phoneNumber.setText(CommonUtils.maskPhoneNumber(bankCardList.get(position).getMobileId()));
		// For a number such as 6222020012345678, the row reads four masked groups ending in 5678,
		// whatever the original length.
		if(!TextUtils.isEmpty(bankCard)){
			
			// Mask all but the last four digits of the card number
			bindCardViewHolder.bankCardNo.setText("**** **** **** " + bankCard.substring(bankCard.length()-4));
			
		}else{
			
			// Setting the text in both branches keeps a recycled row from showing the previous
			// card's number; an empty or null number shows a dash.
			bindCardViewHolder.bankCardNo.setText("--");
			
		}
		
		return convertView;
	}
	
	class BindCardViewHolder{
		
		TextView bankName;
		TextView bankCardNo;
		TextView phoneNumber;
		TextView bankCardType;
		
	}
	
}
