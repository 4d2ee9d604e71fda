/*
 * Lists time options as text rows. Tapping a row's label reports its index and string to
 * OnTimeSelectListener through TimeSelectClickListener. The label is found by id inside the
 * inflated item layout, and each bind sets its text and a new click listener for the current
 * position.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;

import java.util.List;

public class TimeSelectAdapter extends BaseAdapter{

	List<String> items;
	private LayoutInflater inflater;
	/**
	 * Index 0 holds black and index 1 orange, both read from resources in the constructor;
	 * setTextColors replaces the pair.
	 */
	private int[] textColors = new int[2]; 
	private int selectedIndex;	
	OnTimeSelectListener listener;

	public TimeSelectAdapter(Context context,List<String> items,OnTimeSelectListener listener){
		this.listener = listener;
		this.items = items;
		textColors[0] = context.getResources().getColor(R.color.black);
		textColors[1] = context.getResources().getColor(R.color.text_orange);
		inflater = LayoutInflater.from(context);
	}
	
	public void setTextColors(int[] textColors) {
		this.textColors = textColors;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TimeViewHolder holder = null;
		if(convertView == null) {
			holder = new TimeViewHolder();
			View item = (View) inflater.inflate(R.layout.lottery_time_select_window_item, null);
			holder.label = (TextView) item.findViewById(R.id.lottryName);
			item.setTag(holder);
			convertView = item;
		} else {
			holder = (TimeViewHolder) convertView.getTag();
		}

		holder.label.setText(items.get(position));
		holder.label.setOnClickListener(new TimeSelectClickListener(this, position));
		return convertView;
	}
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	class TimeViewHolder {
		TextView label;
	}
	
	public interface OnTimeSelectListener {
		public void onItemSelected(View view,int index,String item);
	}

}
