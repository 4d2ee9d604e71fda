/*
 * Binds up to five match records into rows showing league, shortened match time, two colour-coded
 * team names and an interval label. CommonAdapter supplies the row view from layoutId and calls
 * convert for each shown record. useHomeColors decides which side's type code gets highlighted.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.MatchRecordBean;

import common.CommonAdapter;
import holder.ViewHolderHelper;

import java.util.List;

public class FutureMatchAdapter extends CommonAdapter<MatchRecordBean> {
	
	private boolean useHomeColors;
	
	public FutureMatchAdapter(Context context, List<MatchRecordBean> beans, boolean useHomeColors) {
		super(context, beans);
		this.useHomeColors = useHomeColors;
		this.layoutId = R.layout.analysis_record_expand_child_future_battle_item;
	}
	
	/**
	 * Swaps the list without calling notifyDataSetChanged, so the rows change only when the
	 * adapter is next redrawn.
	 */
	public void setBeans(List<MatchRecordBean> beans) {
		dataList = beans;
	}
	
	@Override
	public int getDataCount() {
		if (null == dataList) {
			return 0;
		} else {
			// Caps the rows at five: 8 records show 5 rows, 3 records show 3.
			return dataList.size() > 5 ? 5 : dataList.size();
		}
	}

	@Override
	public void convert(ViewGroup parent, ViewHolderHelper helper, MatchRecordBean bean, int position) {
		helper.setText(R.id.leagueName, bean.getLeagueName());
		// Values longer than ten characters keep characters 2 to 9, so a value shaped "yyyy-MM-dd
		// HH:mm" becomes "yy-MM-dd"; shorter or null values are shown as given.
		if (bean.getMatchTime() != null && bean.getMatchTime().length() > 10) {
			helper.setText(R.id.matchTime, bean.getMatchTime().substring(2, 10));
		} else {
			helper.setText(R.id.matchTime, bean.getMatchTime());
		}
		bindTeamName((TextView) helper.getView(R.id.homeTeam), bean.getHomeName(), bean.gethType());
		bindTeamName((TextView) helper.getView(R.id.guestTeam), bean.getAwayName(), bean.getaType());
		// Shown as "隔N天", the interval in days; an empty or null interval leaves the text as it
		// was.
		if (!TextUtils.isEmpty(bean.getIntervalDays())) {
			helper.setText(R.id.results, "隔" + bean.getIntervalDays()+"天");
		}
	}

	private void bindTeamName(TextView textView, String teamName, String teamType) {
		if (textView != null) {
			textView.setText(teamName);
			textView.setTextColor(context.getResources().getColor(resolveColor(teamType)));
		}
	}
	
	/**
	 * With useHomeColors only type "1" turns red; without it only type "2" turns blue; every other
	 * value, null included, stays gray2.
	 */
	private int resolveColor(String teamType) {
		int color = R.color.gray2;
		if (useHomeColors) {
			if ("1".equals(teamType)) {
				color = R.color.common_item_text_red_color;
			}
		} else {
			if ("2".equals(teamType)) {
				color = R.color.blue_lan1;
			}
		}
		return color;
		
	}
}
