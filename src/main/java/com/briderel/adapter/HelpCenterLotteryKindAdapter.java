/*
 * Shows one lottery name per row from a list of strings, reusing each inflated row and only
 * resetting its text. A null list yields an empty list rather than an error, and getItem returns
 * the name string for whatever item click listener the page sets.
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

/**
 * 帮助中心“彩种说明”列表：每行一个彩种名称，点击由列表的 OnItemClickListener 处理.
 */
public class HelpCenterLotteryKindAdapter extends BaseAdapter {

	private final List<String> names;
	private final LayoutInflater inflater;

	public HelpCenterLotteryKindAdapter(Context context, List<String> names) {
		this.names = names;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never called for it.
		return names == null ? 0 : names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_help_center_lottery_kind_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.lotteryKindName);
		name.setText(names.get(position));
		return convertView;
	}
}
