package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.ActivityQueryBean;

import java.util.List;

/**
 * 热门活动列表适配器：每项显示活动标题和起止时间.
 */
public class ActionListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ActivityQueryBean> actionList;

	public ActionListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setActionList(List<ActivityQueryBean> actionList) {
		this.actionList = actionList;
	}

	@Override
	public int getCount() {
		return actionList != null ? actionList.size() : 0;
	}

	@Override
	public ActivityQueryBean getItem(int position) {
		return actionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.information_action_list_item, parent, false);
			holder = new ActionHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_action_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_action_time);
			convertView.setTag(holder);
		} else {
			holder = (ActionHolder) convertView.getTag();
		}
		ActivityQueryBean actionBean = actionList.get(position);
		holder.titleView.setText(actionBean.getTitle());
		// 与活动详情页一样显示"开始时间至结束时间"，没有时间时不显示
		if (TextUtils.isEmpty(actionBean.getCreateTime()) && TextUtils.isEmpty(actionBean.getEndTime())) {
			holder.timeView.setVisibility(View.GONE);
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(actionBean.getCreateTime() + "至" + actionBean.getEndTime());
		}
		return convertView;
	}

	static class ActionHolder {
		TextView titleView;
		TextView timeView;
	}
}
