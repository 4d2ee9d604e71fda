/*
 * Grid adapter that shows one label per string in items and highlights the cell at selectedIndex
 * with a pressed background, while every other cell gets the normal one. setItems and
 * setSelectedIndex each change state and then call notifyDataSetChanged so the grid redraws.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;

import java.util.List;

public class FilterGridAdapter extends BaseAdapter{

	private Context context;

	private LayoutInflater inflater;
	
	private List<String> items;
	
	/**
	 * Starts at 0, so the first cell is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex = 0;
	
	public FilterGridAdapter(Context context, List<String> items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	public void setItems(List<String> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells instead of failing.
		return null == items ? 0 : items.size();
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
		CompanyFilterViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.analysis_ya_pan_filter_list_item, null);
			viewHolder = new CompanyFilterViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.companyName);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CompanyFilterViewHolder) convertView.getTag();
		}
		// Shows only the text before the first hyphen, so "abc-12" shows "abc" and a string with
		// no hyphen is shown whole.
		viewHolder.nameText.setText(items.get(position).split("-")[0]);
		// Both branches set a background because a recycled cell otherwise keeps the highlight
		// from its last position.
		if(position == this.selectedIndex){
			viewHolder.nameText.setBackgroundResource(R.drawable.common_btn_click);
		}else {
			viewHolder.nameText.setBackgroundResource(R.drawable.common_btn_normal);
		}
		return convertView;
	}

	class CompanyFilterViewHolder{
		private TextView nameText;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}
}
