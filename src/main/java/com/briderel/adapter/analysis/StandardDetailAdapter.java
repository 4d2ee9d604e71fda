/*
 * List adapter for standard odds detail rows, each showing home win, draw and guest win values
 * plus an update time. Each value has its own up/down code that picks an arrow, a colour and a
 * text weight. Rows reuse the shared odds-detail layout through a tag-held holder, and setBeans
 * replaces the list and calls notifyDataSetChanged.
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
import com.briderel.model.analysis.OddsDetailBean;

import java.util.List;

public class StandardDetailAdapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;
	private List<OddsDetailBean> beans;
	private Context context;
	
	
	public StandardDetailAdapter(Context context,List<OddsDetailBean> beans) {
		mLayoutInflater = LayoutInflater.from(context);
		this.beans = beans;
		this.context = context;
	}

	public void setBeans(List<OddsDetailBean> beans) {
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
		
		OddsDetailViewHolder viewHolder;
		if(convertView == null){
			// Inflated only for a new row; the holder in the tag lets recycled rows skip the seven
			// findViewById lookups.
			convertView =  mLayoutInflater.inflate(R.layout.listview_item_odds_detail, null);
			viewHolder = new OddsDetailViewHolder();
			viewHolder.winText = (TextView) convertView.findViewById(R.id.current_sheng_cent);
			viewHolder.drawText = (TextView) convertView.findViewById(R.id.current_ping_cent);
			viewHolder.lossText = (TextView) convertView.findViewById(R.id.current_fu_cent);
			viewHolder.firstArrow = (TextView) convertView.findViewById(R.id.first_arrow);
			viewHolder.secondArrow = (TextView) convertView.findViewById(R.id.second_arrow);
			viewHolder.thirdArrow = (TextView) convertView.findViewById(R.id.three_arrow);
			viewHolder.updateTimeText = (TextView) convertView.findViewById(R.id.lastUpdateTime);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OddsDetailViewHolder) convertView.getTag();
		}
		
		// The bean is fetched once and reused for the three values, the update time and the three
		// up/down codes.
		OddsDetailBean bean = beans.get(position);
		viewHolder.winText.setText(bean.getHomeWin());
		viewHolder.drawText.setText(bean.getStandOff());
		viewHolder.lossText.setText(bean.getGuestWin());
		
		viewHolder.updateTimeText.setText(bean.getUpdateTime());
		
		// Code "2" gives a down arrow with green bold text, "1" an up arrow with red bold text.
		// Any other value, null included, falls to the last branch.
		if("2".equals(bean.getHomeWinUpdown())){
			viewHolder.firstArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}else if("1".equals(bean.getHomeWinUpdown())){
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
		
		// The draw value uses the middle arrow with the same code mapping, so all three columns
		// can show a change.
		if("2".equals(bean.getStandoffUpdown())){
			viewHolder.secondArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.drawText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.drawText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else if("1".equals(bean.getStandoffUpdown())){
			viewHolder.secondArrow.setBackgroundResource(R.drawable.uparrow);
			viewHolder.drawText.setTextColor(context.getResources().getColor(R.color.sign_red));
			viewHolder.drawText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}else{
			viewHolder.secondArrow.setBackgroundResource(0);
			viewHolder.drawText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
			viewHolder.drawText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		
		// Same mapping applied to the guest win value and the third arrow.
		if("2".equals(bean.getGuestWinUpdown())){
			viewHolder.thirdArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.lossText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else if("1".equals(bean.getGuestWinUpdown())){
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
	class OddsDetailViewHolder {

		private TextView winText;

		private TextView drawText;

		private TextView lossText;
		
		private TextView firstArrow;
		
		private TextView secondArrow;
		
		private TextView thirdArrow;
		
		private TextView updateTimeText;

	}

}
