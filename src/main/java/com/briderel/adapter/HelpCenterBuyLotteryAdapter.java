/*
 * Turns two parallel string lists into an expandable list: each title is a group, and the string
 * at the same index in contents is that group's only child. The counts tolerate a null list and a
 * contents list shorter than titles, so a title without a matching answer becomes a group that
 * cannot open instead of throwing. Group and child rows are inflated once and then reused, with
 * only their text rewritten on each bind.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;

import java.util.List;

/**
 * 帮助中心“购彩说明”：每个问题一组，展开后是它的回答（titles 与 contents 按下标对应）.
 */
public class HelpCenterBuyLotteryAdapter extends BaseExpandableListAdapter {

	private final List<String> titles;
	private final List<String> contents;
	private final LayoutInflater inflater;

	public HelpCenterBuyLotteryAdapter(Context context, List<String> titles, List<String> contents) {
		this.titles = titles;
		this.contents = contents;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Gives exactly one child when contents has an entry at this index and zero otherwise; for
		// example, three titles with two contents leave the third group empty.
		return contents != null && groupPosition < contents.size() ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return titles.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored because a group never has more than one child.
		return contents.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With at most one child per group this is always 0, so child ids are unique only within
		// their group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are derived from positions, so they stay stable only while neither list is reordered
		// after the adapter is built.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_help_center_buy_lottery_group, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.helpCenterGroupTitle);
		title.setText(titles.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_help_center_buy_lottery_child, parent, false);
		}
		TextView content = (TextView) convertView.findViewById(R.id.helpCenterChildContent);
		content.setText(contents.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answers are read-only text, so child rows take no clicks.
		return false;
	}
}
