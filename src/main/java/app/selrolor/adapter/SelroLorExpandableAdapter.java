/*
 * Drives an expandable list of matches grouped by date. Each header shows the first match's day
 * and week plus the group size; each child row shows the teams, their icons, a score or start
 * time, and home and guest odds cells. The groups list is kept by reference and read on every
 * bind. Child rows attach OddsSelectListener and AllPlayClickListener, which reach back through
 * the package-visible context to open the bet popup or another screen. Most binding helpers catch
 * and print exceptions, so a bad bean leaves its row partly filled instead of stopping the list.
 */
package app.selrolor.adapter;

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
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.ShapeTextView;
import com.briderel.component.gunqiu.SelroLorAgainstOddsLayout;
import com.briderel.model.gunqiu.SelroLorBean;
import com.briderel.util.PublicMethod;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelroLorExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Package-visible so the listener classes in this package can start activities from it or cast
	 * it to SelroLorActivity.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<List<SelroLorBean>> groups;
	
	public SelroLorExpandableAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 按日期分组的比赛；列表对象直接保存，调用方可就地清空后 notifyDataSetChanged.
	 */
	public void setData(List<List<SelroLorBean>> groups) {
		this.groups = groups;
	}

	public List<List<SelroLorBean>> getData() {
		return groups;
	}

	@Override
	public int getGroupCount() {
		// A null groups list counts as no groups. The other position-based methods read groups
		// directly, so they assume it is set whenever positions exist.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<SelroLorBean> group = groups.get(groupPosition);
		// A null entry inside the list counts as an empty group.
		return group == null ? 0 : group.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups == null ? null : groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups == null ? null : groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, which is acceptable only because hasStableIds returns
		// false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		List<SelroLorBean> gList=groups.get(groupPosition);
		
		JcGroupViewHolders.GroupViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new JcGroupViewHolders.GroupViewHolder();
			convertView = inflater.inflate(R.layout.buy_instant_quess_group_item_layout, null);

			viewHolder.titleIcon = (ImageView) convertView.findViewById(R.id.buy_jczq_title_icon);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.buy_jc_textview);
			viewHolder.divider = convertView.findViewById(R.id.buy_jc_item_divider);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JcGroupViewHolders.GroupViewHolder) convertView.getTag();
		}

		// An empty group keeps whatever title and arrow its recycled header last showed.
		if(gList.size() != 0){
			StringBuffer sb = new StringBuffer();
			// The title comes from the first match only, so every match in a group is taken to
			// share its day and week. With 3 matches it reads: formatted day, two spaces, week,
			// two spaces, "3", then the jc_main_btn_text string.
			sb.append(PublicMethod.formatDay(gList.get(0).getDay())).append("  ").append(gList.get(0).getWeek())
					.append("  ").append(gList.size()).append(context.getString(R.string.jc_main_btn_text));

			viewHolder.titleText.setText(sb.toString());

			if (isExpanded) {
				viewHolder.titleIcon.setImageResource(R.drawable.buy_jczq_title_up);
			} else {
				viewHolder.titleIcon.setImageResource(R.drawable.buy_jczq_title_down);
			}
		}

		return convertView;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SelroLorViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new SelroLorViewHolder();
			convertView = inflater.inflate(R.layout.instant_quess_list_item_layout, null);
			
			viewHolder.allPlayLayout = (LinearLayout) convertView.findViewById(R.id.selroLorAllPlay);
			
			viewHolder.homeOdds = (SelroLorAgainstOddsLayout) convertView.findViewById(R.id.homeTeamInfo);
			viewHolder.guestOdds = (SelroLorAgainstOddsLayout) convertView.findViewById(R.id.guestTeamInfo);
			
			viewHolder.matchInfo = (TextView) convertView.findViewById(R.id.matchInfo);
			viewHolder.homeIcon = (ImageView) convertView.findViewById(R.id.homeTeamIcon);
			viewHolder.homeName = (TextView) convertView.findViewById(R.id.homeTeamName);
			viewHolder.guestIcon = (ImageView) convertView.findViewById(R.id.guestTeamIcon);
			viewHolder.guestName = (TextView) convertView.findViewById(R.id.guestTeamName);
			viewHolder.homeScore = (TextView) convertView.findViewById(R.id.homoeTeamScore);
			viewHolder.guestScore = (TextView) convertView.findViewById(R.id.guestTeamScore);
			viewHolder.matchScore = (ShapeTextView) convertView.findViewById(R.id.matchScore);
			viewHolder.startTime = (TextView) convertView.findViewById(R.id.startTime);
			viewHolder.notStartedLayout = (RelativeLayout) convertView.findViewById(R.id.notStartedLayout);
			viewHolder.currentScoreLayout = (RelativeLayout) convertView.findViewById(R.id.currentScoreLayout);
			viewHolder.bottomDivider = (ImageView) convertView.findViewById(R.id.bottomDivide);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.statePromtString);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SelroLorViewHolder) convertView.getTag();
		}
		
		SelroLorBean bean = groups.get(groupPosition).get(childPosition);
		
		String matchLabel = bean.getTeamId() + " " + bean.getLeague();
		viewHolder.matchInfo.setText(matchLabel);
		
		loadTeamIcon(bean.getHomeIcon(), viewHolder.homeIcon);
		loadTeamIcon(bean.getGuestIcon(), viewHolder.guestIcon);
		
		setTextOrEmpty(bean.getHomeTeam(), viewHolder.homeName);
		setTextOrEmpty(bean.getGuestTeam(), viewHolder.guestName);
		
		bindMatchState(bean, viewHolder);

		// Both cells share the handicap. The home cell gets the home odds with the hud flag, and
		// the guest cell gets the away odds with aud. Lot number and play state are passed empty.
		// These getOdds calls sit outside any try, so getOdds must not return null.
		bindOddsLayout(viewHolder.homeOdds, "", bean.getOdds().getHomeOdds(), bean.getOdds().getHandicap(), bean.getOdds().getHud(), "");
		bindOddsLayout(viewHolder.guestOdds, "", bean.getOdds().getAwayOdds(), bean.getOdds().getHandicap(), bean.getOdds().getAud(), "");
		
		// Listeners are rebuilt on each bind so a recycled row reports its current positions and
		// bean.
		setOddsSelectListener(viewHolder.homeOdds, groupPosition, childPosition);
		setOddsSelectListener(viewHolder.guestOdds, groupPosition, childPosition);
		
		setAllPlayClickListener(viewHolder.allPlayLayout, bean);
		updateDivider(viewHolder, groupPosition, childPosition);
		
		return convertView;
	}
	
	private void updateDivider(SelroLorViewHolder viewHolder, int groupPosition, int childPosition) {
		try {
			// Only the last child of a group shows the bottom divider; in a group of 4 that is
			// child 3.
			if (groups.get(groupPosition).size() - 1 == childPosition) {
				viewHolder.bottomDivider.setVisibility(View.VISIBLE);
			} else {
				viewHolder.bottomDivider.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void bindOddsLayout(SelroLorAgainstOddsLayout layout, String lotNo, String playOdds, String rangQiu, String playLiftFlag, String playState) {
		try {
			layout.setLotNo(lotNo);
			layout.setPlayOdds(playOdds);
			layout.setRangQiu(rangQiu);
			layout.setPlayLiftFlag(playLiftFlag);
			layout.setPlayState(playState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * State 0 shows the start-time block. States 2 and 4 show the score with a blank status. State
	 * 5 shows the score block with blank scores and status. Any other state shows the score with
	 * the bean's duration as the status.
	 */
	private void bindMatchState(SelroLorBean bean, SelroLorViewHolder viewHolder) {
		try {
			int state = bean.getState();
			if (state == 0) {  // 未开赛显示开赛时间
				bindNotStarted(bean, viewHolder);
			} else if (state == 2) {
				bindScore(bean, viewHolder);
				setStatusText(viewHolder, "");
			} else if (state == 4) {
				bindScore(bean, viewHolder);
				setStatusText(viewHolder, "");
			} else if (state == 5) {
				viewHolder.homeScore.setText("");
				viewHolder.guestScore.setText("");
				setStatusText(viewHolder, "");
				viewHolder.notStartedLayout.setVisibility(View.GONE);
				viewHolder.currentScoreLayout.setVisibility(View.VISIBLE);
			} else {
				bindScore(bean, viewHolder);
				setStatusText(viewHolder, bean.getDuration());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The start-time block and the score block are exclusive. Each state path sets both
	 * visibilities, so a recycled row never shows both.
	 */
	private void bindNotStarted(SelroLorBean bean, SelroLorViewHolder viewHolder) {
		viewHolder.startTime.setText(orEmpty(bean.getMatchDate()));
		viewHolder.notStartedLayout.setVisibility(View.VISIBLE);
		viewHolder.currentScoreLayout.setVisibility(View.GONE);
		viewHolder.statusText.setVisibility(View.VISIBLE);
	}
	
	private void bindScore(SelroLorBean bean, SelroLorViewHolder viewHolder) {
		try {
			viewHolder.notStartedLayout.setVisibility(View.GONE);
			viewHolder.currentScoreLayout.setVisibility(View.VISIBLE);
			
			String scoreStr = bean.getScore();
			// An empty score blanks both score views so a recycled row does not keep an old score.
			if (TextUtils.isEmpty(scoreStr)) {
				viewHolder.homeScore.setText("");
				viewHolder.guestScore.setText("");
			} else if (scoreStr.contains("")) {
				String homeScore = scoreStr.split("")[0];
				String guestScore = scoreStr.split("")[1];
				viewHolder.homeScore.setText(orEmpty(homeScore));
				viewHolder.guestScore.setText(orEmpty(guestScore));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The status text is written into the matchScore view, not the statusText view.
	 */
	private void setStatusText(SelroLorViewHolder viewHolder, String status) {
		try {
			if (!TextUtils.isEmpty(status) && !PublicMethod.isSpecialValue(status) && !(!TextUtils.isEmpty(status) && status.contains(""))) {
				status = status + "";
			}
			viewHolder.matchScore.setText(status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null and empty both become an empty string, so setText never receives null.
	 */
	private String orEmpty(String str) {
		return TextUtils.isEmpty(str) ? "" : str;
	}
	
	private void setTextOrEmpty(String str, TextView textView) {
		textView.setText(orEmpty(str));
	}
	
	/**
	 * With a URL, the default team icon serves as both placeholder and error image. Without one,
	 * the default is loaded directly, which also replaces any icon left on a recycled row.
	 */
	private void loadTeamIcon(String urlString, ImageView imageView) {
		if (!TextUtils.isEmpty(urlString)) {
			Picasso.with(context).load(urlString)
            .placeholder(R.drawable.live_team_deafult_icon).error(R.drawable.live_team_deafult_icon).into(imageView);
		} else {
			Picasso.with(context).load(R.drawable.live_team_deafult_icon).into(imageView);
		}
	}
	
	class SelroLorViewHolder {
		LinearLayout allPlayLayout;
		SelroLorAgainstOddsLayout homeOdds;
		SelroLorAgainstOddsLayout guestOdds;
		TextView matchInfo;
		ImageView homeIcon;
		TextView homeName;
		ImageView guestIcon;
		TextView guestName;
		TextView homeScore;
		TextView guestScore;
		ShapeTextView matchScore;
		TextView startTime;
		RelativeLayout notStartedLayout;
		RelativeLayout currentScoreLayout;
		ImageView bottomDivider;
		TextView statusText;
	}
	
	private void setOddsSelectListener(SelroLorAgainstOddsLayout layout, int groupPosition, int childPosition) {
		try {
			layout.setOnSelecterListener(new OddsSelectListener(this, groupPosition, childPosition, layout));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setAllPlayClickListener(LinearLayout allPlayLayout, SelroLorBean bean) {
		try {
			allPlayLayout.setOnClickListener(new AllPlayClickListener(this, bean));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * getGroups and setGroups use the same field as getData and setData, so either pair works.
	 */
	public List<List<SelroLorBean>> getGroups() {
		return groups;
	}

	public void setGroups(List<List<SelroLorBean>> groups) {
		this.groups = groups;
	}

}
