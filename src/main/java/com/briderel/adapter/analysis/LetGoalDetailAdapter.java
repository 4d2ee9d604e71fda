/*
 * List adapter for odds detail rows, each showing an up value, a goal name in the middle, a down
 * value and an update time. Rows reuse the shared odds-detail layout. The two side values get an
 * arrow and colour from their up/down codes, and the middle arrow is always hidden. setBeans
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

public class LetGoalDetailAdapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;
	private List<OddsDetailBean> beans;
	private Context context;
	
	public LetGoalDetailAdapter(Context context,List<OddsDetailBean> beans) {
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
		
		OddsUpDownViewHolder viewHolder;
		if(convertView == null){
			// Inflated only for a new row; the holder in the tag lets recycled rows skip the seven
			// findViewById lookups.
			convertView =  mLayoutInflater.inflate(R.layout.listview_item_odds_detail, null);
			viewHolder = new OddsUpDownViewHolder();
			viewHolder.winText = (TextView) convertView.findViewById(R.id.current_sheng_cent);
			viewHolder.drawText = (TextView) convertView.findViewById(R.id.current_ping_cent);
			viewHolder.lossText = (TextView) convertView.findViewById(R.id.current_fu_cent);
			viewHolder.firstArrow = (TextView) convertView.findViewById(R.id.first_arrow);
			viewHolder.secondArrow = (TextView) convertView.findViewById(R.id.second_arrow);
			viewHolder.thirdArrow = (TextView) convertView.findViewById(R.id.three_arrow);
			viewHolder.updateTimeText = (TextView) convertView.findViewById(R.id.lastUpdateTime);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OddsUpDownViewHolder) convertView.getTag();
		}
		// The middle column holds the goal name rather than a changing odds value, so its arrow is
		// hidden on every bind, recycled rows included.
		viewHolder.secondArrow.setVisibility(View.GONE);
		
		OddsDetailBean bean = beans.get(position);
		viewHolder.winText.setText(bean.getUpOdds());
		viewHolder.drawText.setText(bean.getGoalName());
		viewHolder.lossText.setText(bean.getDownOdds());
		
		viewHolder.updateTimeText.setText(bean.getUpdateTime());
		
		//胜的升降箭头
		if("2".equals(bean.getUpOddsUpdown())){
			viewHolder.firstArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}else if("1".equals(bean.getUpOddsUpdown())){
			viewHolder.firstArrow.setBackgroundResource(R.drawable.uparrow);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.sign_red));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}else{
			// Background resource 0 removes the arrow drawable, leaving the arrow cell blank.
			viewHolder.firstArrow.setBackgroundResource(0);
			viewHolder.winText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
			viewHolder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		
		//负的升降箭头
		if("2".equals(bean.getDownOddsUpdown())){
			viewHolder.thirdArrow.setBackgroundResource(R.drawable.downarrow);
			viewHolder.lossText.setTextColor(context.getResources().getColor(R.color.sign_green));
			viewHolder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); 
		}else if("1".equals(bean.getDownOddsUpdown())){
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
	 * Cached row views for one inflated row; the class is stored as the row's tag and fetched
	 * again when the row is recycled.
	 */
	class OddsUpDownViewHolder {

		private TextView winText;

		private TextView drawText;

		private TextView lossText;
		
		private TextView firstArrow;
		
		private TextView secondArrow;
		
		private TextView thirdArrow;
		
		private TextView updateTimeText;

	}

}
