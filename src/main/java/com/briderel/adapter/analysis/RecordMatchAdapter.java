/*
 * Binds a capped number of past match records into rows showing league, shortened match time,
 * colour-coded team names, full and half scores, and a two-character result label. CommonAdapter
 * supplies the row view from layoutId and calls convert for each shown record. type chooses which
 * side's team type code is highlighted.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.MatchRecordBean;

import common.CommonAdapter;
import holder.ViewHolderHelper;

import java.util.List;

public class RecordMatchAdapter extends CommonAdapter<MatchRecordBean> {
	
	private int type;
	
	/**
	 * The 6 is always replaced by the constructor argument.
	 */
	private int defaultDataCount = 6;
	
	public RecordMatchAdapter(Context context, List<MatchRecordBean> beans, int type, int defaultDataCount) {
		super(context, beans);
		this.type = type;
		this.defaultDataCount = defaultDataCount;
		this.layoutId = R.layout.analysis_record_expand_child_last_battle_item;
	}
	
	public void setBeans(List<MatchRecordBean> beans) {
		dataList = beans;
	}

	@Override
	public int getDataCount() {
		if (null == dataList) {
			return 0;
		} else {
			// Caps the rows at defaultDataCount: with a cap of 6, 10 records show 6 rows and 4
			// records show 4.
			return dataList.size() > defaultDataCount ? defaultDataCount : dataList.size();
		}
	}

	@Override
	public void convert(ViewGroup parent, ViewHolderHelper helper, MatchRecordBean bean, int position) {
		helper.setText(R.id.leagueName, bean.getLeagueName());
		// Values longer than ten characters keep characters 2 to 9, so "yyyy-MM-dd HH:mm" becomes
		// "yy-MM-dd"; shorter or null values are shown as given.
		if (bean.getMatchTime() != null && bean.getMatchTime().length() > 10) {
			helper.setText(R.id.matchTime, bean.getMatchTime().substring(2, 10));
		} else {
			helper.setText(R.id.matchTime, bean.getMatchTime());
		}
		bindTeamName((TextView) helper.getView(R.id.homeTeam), bean.getHomeName(), bean.gethType());
		bindTeamName((TextView) helper.getView(R.id.guestTeam), bean.getAwayName(), bean.getaType());
		helper.setText(R.id.gameScore, bean.getScore());
		helper.setText(R.id.halfCourt, bean.getHalfScore());
		// Half-time label first, then full-time: half "1" and full "0" show "平胜", and two unknown
		// codes show "--".
		helper.setText(R.id.results, toResultLabel(bean.getHalfResult()) + toResultLabel(bean.getResult()));
	}

	private void bindTeamName(TextView textView, String teamName, String teamType) {
		if (textView != null) {
			textView.setText(teamName);
			textView.setTextColor(context.getResources().getColor(resolveColor(teamType)));
		}
	}
	
	private int resolveColor(String teamType) {
		// Type 0 colours both sides (code "1" red, "2" blue), type 1 only code "1" red, type 2
		// only code "2" blue; any other type or code falls through to gray2.
		switch (type) {
		//主客
		case 0:
			if ("1".equals(teamType)) {
				return R.color.common_item_text_red_color;
			} else if ("2".equals(teamType)){
				return R.color.blue_lan1;
			}
			break;
		//主队
		case 1:
			if ("1".equals(teamType)) {
				return R.color.common_item_text_red_color;
			}
			break;
		//客队
		case 2:
			if ("2".equals(teamType)) {
				return R.color.blue_lan1;
			}
			break;
		default:
			break;
		}
		return R.color.gray2;
	}
	
	/**
	 * Maps "0" to 胜, "1" to 平 and "2" to 负; null or any other value gives "-".
	 */
	private String toResultLabel(String result) {
		String label = "-";
		if ("2".equals(result)) {
			label = "负";
		} else if ("1".equals(result)) {
			label = "平";
		} else if ("0".equals(result)) {
			label = "胜";
		}
		return label;
	}
}
