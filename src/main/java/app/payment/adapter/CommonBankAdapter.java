/*
 * Lists plain strings, such as bank names, and highlights one position with an orange text color
 * and its own background. The items and the highlighted position are fixed at construction and
 * there is no setter for the position. Each new row records its layout's original background and
 * text colors in its holder. A recycled row that moves away from the highlighted position can then
 * be restored to how it was inflated.
 */
package app.payment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.calmelia.classroom.R;

public class CommonBankAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> items;
	/**
	 * Compared with each bound position; a value outside the list's range, such as -1, leaves
	 * every row unhighlighted.
	 */
	private int selectedPosition;
	
	public CommonBankAdapter(Context context,List<String> items,int selectedPosition){
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectedPosition = selectedPosition;
	}
	
	public List<String> getItems(){
		return items;
	}
	
	@Override
	public int getCount() {
		// The list given at construction must not be null, because size is read here without a
		// check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CommonBankViewHolder commonBankViewHolder = null;
		
		if(convertView == null){
			
			commonBankViewHolder = new CommonBankViewHolder();
			convertView = inflater.inflate(R.layout.common_person_bind_bank_list_item, null);
			commonBankViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.commonPersonBindBankItemLayout);
			commonBankViewHolder.bankText = (TextView) convertView.findViewById(R.id.textCommonPersonBindBankItem);
			// Captured before any highlighting is applied, so these are the inflated defaults that
			// the non-selected branch restores.
			commonBankViewHolder.defaultBackground = commonBankViewHolder.itemLayout.getBackground();
			commonBankViewHolder.defaultTextColors = commonBankViewHolder.bankText.getTextColors();
			convertView.setTag(commonBankViewHolder);
			
		}else{
			
			commonBankViewHolder = (CommonBankViewHolder) convertView.getTag();
			
		}
		
		// Highlight the preselected item
		if(position == selectedPosition){
		
			commonBankViewHolder.itemLayout.setBackgroundResource(R.drawable.lottery_select_click);
			commonBankViewHolder.bankText.setTextColor(context.getResources().getColor(R.color.text_orange));
			
		}else{
			
			// Restoring the saved defaults removes a highlight this recycled view may still carry
			// from the selected position.
			commonBankViewHolder.itemLayout.setBackgroundDrawable(commonBankViewHolder.defaultBackground);
			commonBankViewHolder.bankText.setTextColor(commonBankViewHolder.defaultTextColors);
			
		}
		
		commonBankViewHolder.bankText.setText(items.get(position));
		
		return convertView;
	}

	class CommonBankViewHolder{
		
		TextView bankText;
		RelativeLayout itemLayout;
		Drawable defaultBackground;
		ColorStateList defaultTextColors;
		
	}
	
}
