/*
 * Shows a flat history of draws from the inherited prizeInfos list, one row per draw with a short
 * issue label and the winning numbers. Rows alternate between white and a tinted background, and a
 * draw without winning numbers shows the waiting-for-draw text in gray. The context, inflater and
 * data come from LotteryTrendAdapter.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;

/**
 * 快乐十分右上角历史开奖平铺列表适配器
 * 
 */
public class HappyTenListAdapter extends LotteryTrendAdapter {

	public HappyTenListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return prizeInfos == null ? 0 : prizeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return prizeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HappyTenListHolder holder = null;
		if (convertView == null) {
			holder = new HappyTenListHolder();
			convertView = inflater.inflate(R.layout.happy_ten_lottry_list_item, null);
			holder.batchCodeView = (TextView) convertView.findViewById(R.id.batchCode);
			holder.lotteryLineView = (TextView) convertView.findViewById(R.id.lotteryLine);
			holder.winCodeView = (TextView) convertView.findViewById(R.id.winCode);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemImg);
			convertView.setTag(holder);
		} else {
			holder = (HappyTenListHolder) convertView.getTag();
		}
		

		// Even positions get white and odd positions the trend background, which stripes the rows.
		if (position % 2 == 0) {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(
					R.color.eleven_history_trend_bg));
		}

	
		
		String issue = prizeInfos.get(position).getBatchCode();
		String code = prizeInfos.get(position).getWinCode();
	
		if(!TextUtils.isEmpty(issue)){
			// Only issues longer than two characters are relabeled, keeping the last three
			// characters plus the period suffix, e.g. "12345" shows "345期"; shorter or empty
			// issues leave the view's previous text untouched.
			if (issue.length() > 2) {
				issue = issue.substring(issue.length() - 3);
				holder.batchCodeView.setText(issue+"期");
			}
		}

		// An empty or null code means the draw has not happened yet; the text color is set in both
		// branches because views are recycled.
		if (TextUtils.isEmpty(code)) {
			holder.winCodeView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
			holder.winCodeView.setText("等待开奖");
		} else {
			try {
				// Comma-separated codes are joined with two spaces, e.g. "03,07,11" becomes "03
				// 07  11".
				String[] codeNums = code.split(",");
				String codeStr = "";
				for(int i=0;i<codeNums.length;i++){
					codeStr += codeNums[i];
					if(i!=codeNums.length-1){
						codeStr+="  ";
					}
				}
				holder.winCodeView.setTextColor(context.getResources().getColor(R.color.common_item_text_red_color));
				holder.winCodeView.setText(codeStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	class HappyTenListHolder {
		TextView batchCodeView;
		TextView lotteryLineView;
		TextView winCodeView;
		LinearLayout itemLayout;
		TextView spareText1;
		TextView spareText2;
		TextView spareText3;
		TextView spareText4;
		TextView spareText5;
		TextView spareText6;
		TextView spareText7;
		TextView spareText8;
	}
}
