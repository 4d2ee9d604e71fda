/*
 * Shows a list of selectable date titles, each row a text and a check box. The rows are backed by
 * maps whose "title" entry is the text and whose "rechargeType" entry is the Boolean check state.
 * A click on a check box goes to SelectCardDateClickListener. That listener clears every entry
 * through clearSelection, sets the tapped one and redraws, so only that row ends up checked. The
 * bindType string is passed back with the chosen title to the hosting card-binding activity.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.calmelia.classroom.R;

public class SelectCardDateAdapter extends BaseAdapter {

	Context context;
	List<Map<String, Object>> maps;
	private LayoutInflater inflater;
	String bindType;
	
	
	
	public List<Map<String, Object>> getMaps() {
		return maps;
	}


	public void setMaps(List<Map<String, Object>> maps) {
		this.maps = maps;
	}


	public SelectCardDateAdapter(Context context, List<Map<String, Object>> maps, String bindType){
		
		this.bindType = bindType;
		this.context = context;
		
		this.maps = maps;
		this.inflater = LayoutInflater.from(this.context);
		
	}
	
	@Override
	public int getCount() {
		
		return maps == null ? 0 : maps.size();
	}

	@Override
	public Object getItem(int position) {
		
		return maps.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DateViewHolder dateViewHolder = null;
		
		if(convertView == null){
			
			dateViewHolder = new DateViewHolder();
			convertView = inflater.inflate(R.layout.select_card_date_list_item, null);
			dateViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.dateChangeCheckBox);
			dateViewHolder.dateText = (TextView) convertView.findViewById(R.id.dateString);
			convertView.setTag(dateViewHolder);
			
		}else{
			
			dateViewHolder = (DateViewHolder) convertView.getTag();
			
		}
		
		// Both entries are cast without checks: "title" must be a String and "rechargeType" a
		// non-null Boolean, or binding throws.
		dateViewHolder.dateText.setText((String)maps.get(position).get("title"));
		
		// The "rechargeType" entry holds whether this item is checked
		if((Boolean)maps.get(position).get("rechargeType")){
			
			dateViewHolder.checkBox.setChecked(true);
			
		}else{
			
			dateViewHolder.checkBox.setChecked(false);
			
		}
		
		// A new listener per bind makes a recycled check box report the position it now shows.
		dateViewHolder.checkBox.setOnClickListener(new SelectCardDateClickListener(this, position));
		
		return convertView;
	}

	class DateViewHolder{
		
		TextView dateText;
		CheckBox checkBox;
		
	}
	
	/**
	 * Sets every map's check entry to false; the caller sets the chosen entry afterwards, so
	 * exactly one stays true.
	 */
	final void clearSelection(){
		
		for(int i=0; i< maps.size(); i++){
			
			maps.get(i).put("rechargeType", false);
			
		}
		
	}
}
