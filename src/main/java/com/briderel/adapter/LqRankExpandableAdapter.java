/*
 * Drives an expandable list of league standings with two fixed groups, east and west, where each
 * child is one team's row from the matching list in the rank bean. Group headers are recycled
 * through a view holder. Team rows are inflated anew each time, and each row is colored red, blue
 * or grey by whether its team name matches one of the two names passed to the constructor.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.LqRankDetailBean;
import com.briderel.model.LqRankItemBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 篮球数据分析 -- 积分排名
 *
 */
public class LqRankExpandableAdapter  extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private LqRankItemBean rankItem;
	/**
	 * Its length fixes the group count at two, and positions 0 and 1 pick the east and west lists
	 * in getChildrenCount and buildRankRow.
	 */
	private String[] titles = new String[] { "东部排名", "西部排名" };
	/**
	 * A row whose team name equals this gets the red text color; blueTeamName does the same for
	 * blue.
	 */
	private String redTeamName;// red
	private String blueTeamName;// blue

	public LqRankExpandableAdapter(Context context, LqRankItemBean rankItem, String redTeamName, String blueTeamName) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rankItem = rankItem;
		this.redTeamName = redTeamName;
		this.blueTeamName = blueTeamName;
	}

	@Override
	public int getGroupCount() {
		return titles.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Starts at 1, which is what any position other than 0 or 1 returns; a null list gives 0
		// children, and an exception while reading rankItem is logged and the value held so far is
		// returned.
		int childrenCount = 1;
		try {
			switch (groupPosition) {
			case 0:
				childrenCount = rankItem.getEastList() == null ? 0 : rankItem.getEastList().size();
				break;
			case 1:
				childrenCount = rankItem.getWestList() == null ? 0 : rankItem.getWestList().size();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return childrenCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return titles[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null for every child; rows are built from rankItem directly in buildRankRow, not
		// through this lookup.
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
		// Ids are the positions themselves, as returned by getGroupId and getChildId.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// Only group headers reuse convertView; the holder keeps the looked-up views in the tag,
		// so a recycled header skips the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
			holder = new GroupViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.zq_explain_title_txt);
			holder.subTitleLayout = convertView.findViewById(R.id.zq_explain_title_subTitle_layout);
			holder.guestTeamTitle = (TextView) convertView.findViewById(R.id.zq_explain_guestteam_title);
			holder.homeTeamTitle = (TextView) convertView.findViewById(R.id.zq_explain_hometeam_title);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.zq_explain_title_img);
			holder.groupBackground = (RelativeLayout) convertView.findViewById(R.id.common_group_item_bg);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.groupBackground.setBackgroundResource(R.drawable.jcfx_item_title_bg);
		holder.titleText.setText(titles[groupPosition]);

		// The arrow points up while the group is expanded and down while it is collapsed.
		if (isExpanded)
			holder.arrowImage.setImageResource(R.drawable.buy_jczq_title_up);
		else
			holder.arrowImage.setImageResource(R.drawable.buy_jczq_title_down);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		// An exception while building a row is logged, and the incoming convertView is returned
		// unchanged.
		try {
			switch (groupPosition) {
			case 0:
			case 1:
				convertView = buildRankRow(groupPosition,childPosition, convertView,isLastChild);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * 构造 积分榜 排名
	 *
	 * @param groupPosition
	 * @param childPosition
	 * @param convertView
	 * @param isLastChild
	 * @return
	 */
	private View buildRankRow(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
		// A new row is inflated on every call, so visibility and color settings never leak between
		// teams.
		convertView = inflater.inflate(R.layout.lq_analysis_lrank_layout, null);
		
		LinearLayout titleLayout = (LinearLayout) convertView.findViewById(R.id.zq_explain_matches_title_layout);
		View firstView = convertView.findViewById(R.id.firstView);
		View lastView = convertView.findViewById(R.id.lastView);
		
		List<LqRankDetailBean> teamList = null;
		if (groupPosition == 0) {
			teamList = rankItem.getEastList();
			if(childPosition == 0){
				firstView.setVisibility(View.VISIBLE);
			}else{
				firstView.setVisibility(View.GONE);
			}
			if(childPosition == teamList.size() - 1){
				lastView.setVisibility(View.VISIBLE);
			}else{
				lastView.setVisibility(View.GONE);
			}
		} else if (groupPosition == 1) {
			teamList = rankItem.getWestList();
		}
		
		
		// This block runs for both groups and sets the spacers again, so the header and top spacer
		// show only on child 0 and the bottom spacer only on the last team in the list.
		if (childPosition == 0) {
			firstView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			firstView.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
		}
		
		
		if (childPosition == teamList.size() - 1) {
			lastView.setVisibility(View.VISIBLE);
		} else {
			lastView.setVisibility(View.GONE);
		}

		LqRankDetailBean rankDetail = teamList.get(childPosition);
		// The color is chosen once per row from the team name and applied to every cell, so a
		// highlighted team's whole row stands out.
		int colorRes = teamColorRes(rankDetail.getTeamName());
		
		// winPct is a fraction turned into a one-decimal percentage, e.g. "0.625" becomes "62.5".
		// A non-numeric or null value leaves the cell empty.
		String winPct = rankDetail.getWinPct();
		DecimalFormat df = new DecimalFormat("0.0");
		try {
			winPct = df.format(Double.parseDouble(winPct) * 100) + "%";
		} catch (Exception e) {
			winPct = "";
		}
		
		setRankText(convertView, R.id.zq_explain_matches_item_desc, rankDetail.getConference(),colorRes);
		setRankText(convertView, R.id.zq_explain_matches_item_tem, rankDetail.getTeamName(),colorRes);
		setRankText(convertView, R.id.zq_explain_matches_item_sheng, rankDetail.getLossess() + rankDetail.getWins() + "",colorRes);
		setRankText(convertView, R.id.zq_explain_matches_item_ping, rankDetail.getWins() + "",colorRes);
		setRankText(convertView, R.id.zq_explain_matches_item_fu, rankDetail.getLossess() + "",colorRes);
		setRankText(convertView, R.id.zq_explain_matches_item_score, winPct,colorRes);

		return convertView;
	}



	/**
	 * 根据队名区分开 本队 和 客队的颜色
	 *
	 * @param teamName
	 * @return
	 */
	private int teamColorRes(String teamName) {
		// Unlike ExplainRecommendAdapter.teamColorRes, a name matching neither highlight name
		// turns grey instead of keeping the neutral data color; only null or empty names keep the
		// neutral color.
		int teamColorRes = R.color.jc_xi_data_text;
		if (teamName == null || "".equals(teamName))
			return teamColorRes;
		if (teamName.equals(redTeamName)) {
			teamColorRes = R.color.common_item_text_red_color;
		} else if (teamName.equals(blueTeamName)) {
			teamColorRes = R.color.blue_lan1;
		}else{
			teamColorRes = R.color.gray2;
		}
		return teamColorRes;
	}

	private void setRankText(View v, int id, String text, int colorRes) {
		TextView tv = (TextView) v.findViewById(id);
		// Empty text leaves the layout's color as it is; since rows are always inflated anew,
		// there is no earlier color to clear.
		if (TextUtils.isEmpty(text)) {
			tv.setText("");
		} else {
			tv.setText(text);
			tv.setTextColor(context.getResources().getColor(colorRes));
		}
	}

	/**
	 * Caches the header views of one group row so a recycled header can be refilled without
	 * looking them up again.
	 */
	class GroupViewHolder {
		TextView titleText;
		View subTitleLayout;
		TextView guestTeamTitle;
		TextView homeTeamTitle;
		ImageView arrowImage;
		RelativeLayout groupBackground;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Team rows are display-only: no child can be selected.
		return false;
	}
}
