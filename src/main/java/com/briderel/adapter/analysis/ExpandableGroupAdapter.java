/*
 * Base adapter for an expandable list whose group headers show a title from groupNames, an up or
 * down arrow for the expanded state and an optional screen button. Subclasses fill groupNames, may
 * turn on showScreenButton, and override the child methods and onScreenClick. A tap on the button
 * goes through GroupScreenClickListener back into onScreenClick with that header's group position.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;

public abstract class ExpandableGroupAdapter extends BaseExpandableListAdapter {

	protected LayoutInflater inflater;
	
	protected Context context;
	//组标题数组
	protected String[] groupNames = new String[]{};
	
	/**
	 * Read on every header bind, so a change takes effect the next time headers are redrawn.
	 */
	protected boolean showScreenButton = false;
	
	public ExpandableGroupAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getGroupCount() {
		return groupNames.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupTitleViewHolder holder = null;
		if (convertView == null) {
			// Inflated only for a new header; the holder stored in the tag lets recycled headers
			// skip the findViewById lookups.
			convertView = inflater.inflate(R.layout.analysis_expand_view_group_title_item, null);
			holder = new GroupTitleViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.groupTitle);
			holder.screenButton = convertView.findViewById(R.id.screenBtn);
			holder.arrowTip = (ImageView) convertView.findViewById(R.id.arrowTip);
			convertView.setTag(holder);
		} else {
			holder = (GroupTitleViewHolder) convertView.getTag();
		}
		holder.titleText.setText(groupNames[groupPosition]);
		if (showScreenButton) {
			holder.screenButton.setVisibility(View.VISIBLE);
			// A new listener is set on each bind so that a recycled header reports its current
			// group position, not the one it was first built for.
			holder.screenButton.setOnClickListener(new GroupScreenClickListener(this, groupPosition));
		} else {
			holder.screenButton.setVisibility(View.GONE);
		}
		// Both branches set the image because a recycled header otherwise keeps the arrow of the
		// group it showed before.
		if (isExpanded) {
			holder.arrowTip.setImageResource(R.drawable.buy_jczq_title_up);
		} else {
			holder.arrowTip.setImageResource(R.drawable.buy_jczq_title_down);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Empty hook, called through GroupScreenClickListener when a group's screen button is tapped;
	 * subclasses override it to react.
	 */
	protected void onScreenClick(int groupPosition) {
	}

	class GroupTitleViewHolder {
    	TextView titleText;
    	View screenButton;
    	ImageView arrowTip;
    }
}
