/*
 * List adapter for odds change rows, each with three percentage values and a change time from a
 * SameOddsChangeBean. Each of the three values carries its own mark code that picks an arrow, a
 * colour and a text weight. Rows reuse the shared odds-detail layout through a tag-held holder,
 * and setBeans replaces the list and calls notifyDataSetChanged.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.SameOddsChangeBean;

import java.util.List;

public class SameOddsChangeAdapter2 extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<SameOddsChangeBean> beans;
	private Context context;
	
	public SameOddsChangeAdapter2(Context context,List<SameOddsChangeBean> beans) {
		mLayoutInflater = LayoutInflater.from(context);
		this.beans = beans;
		this.context = context;
	}

	public void setBeans(List<SameOddsChangeBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list draws no rows instead of failing.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SameOddsViewHolder viewHolder;
		if(convertView == null){
			// Inflated only for a new row; the holder in the tag lets recycled rows skip the seven
			// findViewById lookups.
			convertView =  mLayoutInflater.inflate(R.layout.listview_item_odds_detail, null);
			viewHolder = new SameOddsViewHolder();
			viewHolder.winText = (TextView) convertView.findViewById(R.id.current_sheng_cent);
			viewHolder.drawText = (TextView) convertView.findViewById(R.id.current_ping_cent);
			viewHolder.lossText = (TextView) convertView.findViewById(R.id.current_fu_cent);
			viewHolder.firstArrow = (TextView) convertView.findViewById(R.id.first_arrow);
			viewHolder.secondArrow = (TextView) convertView.findViewById(R.id.second_arrow);
			viewHolder.thirdArrow = (TextView) convertView.findViewById(R.id.three_arrow);
			viewHolder.updateTimeText = (TextView) convertView.findViewById(R.id.lastUpdateTime);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SameOddsViewHolder) convertView.getTag();
		}
		
		// The three columns take the win, draw and loss values in that order, left to right.
		viewHolder.winText.setText(beans.get(position).getWinPer());
		viewHolder.drawText.setText(beans.get(position).getDrawPer());
		viewHolder.lossText.setText(beans.get(position).getLossPer());
		
		viewHolder.updateTimeText.setText(beans.get(position).getChangeTime());
		
		// Mark "2" gives a down arrow with green bold text, "1" an up arrow with red bold text.
		// Any other value, null included, falls to the last branch.
		if("2".equals(beans.get(position).getWinPerMark())){
			viewHolder.firstArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else if("1".equals(beans.get(position).getWinPerMark())){
			viewHolder.firstArrow.setBackgroundResource(R.drawable.uparrow);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.sign_red));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else{
			// Resource 0 clears any arrow left from a recycled row; colour and weight are reset
			// for the same reason, so each branch sets all three properties.
			viewHolder.firstArrow.setBackgroundResource(0);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); 
		}
		
		// The draw value uses the middle arrow, which here is shown and set just like the other
		// two rather than hidden.
		if("2".equals(beans.get(position).getDrawPerMark())){
			viewHolder.secondArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.drawText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.drawText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else if("1".equals(beans.get(position).getDrawPerMark())){
			viewHolder.secondArrow.setBackgroundResource(R.drawable.uparrow);
			viewHolder.drawText.setTextColor(context.getResources().getColor(R.color.sign_red));
			viewHolder.drawText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else{
			viewHolder.secondArrow.setBackgroundResource(0);
			viewHolder.drawText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
			viewHolder.drawText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
			
		
		// Same mark mapping applied to the loss value and the third arrow.
		if("2".equals(beans.get(position).getLossPerMark())){
			viewHolder.thirdArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.lossText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else if("1".equals(beans.get(position).getLossPerMark())){
			viewHolder.thirdArrow.setBackgroundResource(R.drawable.uparrow);
			viewHolder.lossText.setTextColor(context.getResources().getColor(R.color.sign_red));
			viewHolder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else{
			viewHolder.thirdArrow.setBackgroundResource(0);
			viewHolder.lossText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
			viewHolder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		
		return convertView;
	}
	
	/**
	 * Cached row views for one inflated row, stored as the row's tag and fetched again when the
	 * row is recycled.
	 */
	class SameOddsViewHolder {

		private TextView winText;

		private TextView drawText;

		private TextView lossText;
		
		private TextView firstArrow;
		
		private TextView secondArrow;
		
		private TextView thirdArrow;
		
		private TextView updateTimeText;

	}
	
	
	
}
