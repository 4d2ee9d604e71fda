/*
 * Feeds an expandable list for a basketball match analysis with up to four groups: a
 * recommendation card, head-to-head games, recent results and upcoming games. The constructor
 * reads every list, both team names and the win/loss counts from the analysis bean once, and it
 * decides whether the recommendation group exists. getChildrenCount and getChildView both read the
 * recommendEmpty flag, so every group position shifts down by one when the card is hidden. The
 * recent and upcoming groups join the home team's list and then the guest team's list into one run
 * of children, with a header row where each team's part begins. Every child row is inflated anew,
 * and its text cells are colored by whether they match the home or guest team name.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.JCAnalysisItemBean;
import com.briderel.model.recommendBean;
import com.briderel.util.PublicMethod;

import java.util.List;

/**
 * 篮球数据分析 心水推荐、历史交锋、近期战绩、未来比赛
 * 
 */
public class ExplainRecommendAdapter extends ExplainBaseAdapter {

	/**
	 * The home lists come first and the guest lists second when the recent and upcoming groups map
	 * child positions onto them; their child counts are the two sizes added together.
	 */
	private List<JCAnalysisItemBean> homePreSchedules;// 本队近期赛事
	private List<JCAnalysisItemBean> guestPreSchedules;
	private List<JCAnalysisItemBean> homeAfterSchedules;// 之后赛事
	private List<JCAnalysisItemBean> guestAfterSchedules;
	private List<JCAnalysisItemBean> preClashSchedules;// 历史交锋赛事
	private recommendBean recommend;// 推荐的数据

	/**
	 * loadData swaps this for a three-title array when there is no recommendation content, so its
	 * length always matches the number of groups getChildrenCount handles.
	 */
	private String[] tabTitles = new String[] { "心水推荐", "历史交锋", "近期战绩", "未来比赛" };
	// 交锋 和 近期战绩的参数
	private String guestPreWinCount = "";
	private String guestPreLoseCount = "";
	private String homePreWinCount = "";
	private String homePreLoseCount = "";
	private String guestRecentTotal = "";// 近期战绩的场次
	private String homeRecentTotal = "";// 近期战绩的场次

	private String homeTeamName = "";// 本队名称
	private String guestTeamName = "";// 客队名称

	/**
	 * Stays true when the recommend bean is null, so buildRecommendView is only reached with a
	 * non-null recommend.
	 */
	private boolean recommendEmpty = true;// 心水推荐数据是否为空, 为空则不展示"心水推荐"

	public ExplainRecommendAdapter(Context context, JCAnalysisDataBean bean) {
		super(context, bean);
		loadData();
		// This must come after loadData, because loadData may replace tabTitles; assigning first
		// would keep four titles while only three groups have content.
		this.groupTitles = tabTitles;

	}

	/**
	 * 初始化赛事信息
	 */
	private void loadData() {
		// With no analysis bean every list stays null, the counts stay empty strings and
		// recommendEmpty stays true, giving the three-group layout.
		if (analysisData == null)
			return;
		homePreSchedules = analysisData.getHomePreSchedules();
		guestPreSchedules = analysisData.getGuestPreSchedules();
		homeAfterSchedules = analysisData.getHomeAfterSchedules();
		guestAfterSchedules = analysisData.getGuestAfterSchedules();
		preClashSchedules = analysisData.getPreClashSchedules();
		JCAnalysisItemBean sche = analysisData.getSchedule();
		recommend = analysisData.getRecommend();
		/**
		 * 所有心水推荐数据 若都为空 则不显示 心水推荐选型卡
		 */
		if (recommend != null)
			recommendEmpty = TextUtils.isEmpty(recommend.getComment()) && TextUtils.isEmpty(recommend.getSfForecast())
					&& TextUtils.isEmpty(recommend.getRfsfForecast()) && TextUtils.isEmpty(recommend.getDxfForecast())
					&& TextUtils.isEmpty(recommend.getSfcForecast());
		// 设置队名
		if (sche != null) {
			homeTeamName = sche.getHomeTeam();
			guestTeamName = sche.getGuestTeam();
		}

		// 历史交锋 和 近期战绩的参数
		guestPreWinCount = analysisData.getGuestPreWinCount();
		guestPreLoseCount = analysisData.getGuestPreLoseCount();
		homePreWinCount = analysisData.getHomePreWinCount();
		homePreLoseCount = analysisData.getHomePreLoseCount();
		// 加入近期战绩的场次
		try {
			// Each total is the win count plus the loss count, e.g. 6 and 4 give "10"; a failure
			// here is caught and logged, and the totals keep their empty-string defaults.
			guestRecentTotal = (toCount(guestPreWinCount) + toCount(guestPreLoseCount)) + "";
			homeRecentTotal = (toCount(homePreWinCount) + toCount(homePreLoseCount)) + "";
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without the recommendation card the titles drop its entry, so head-to-head becomes group
		// 0.
		if (recommendEmpty) {
			tabTitles = new String[] { "历史交锋", "近期战绩", "未来比赛" };
		}

	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Group positions map to sections in the same order as getChildrenCount: without the card,
		// head-to-head is group 0; with it, group 0 is the single recommendation child and the
		// rest move down one. A position with no case returns convertView as it was passed in.
		if (recommendEmpty) {
			switch (groupPosition) {
			case 0:
				convertView = buildPreClashView(groupPosition, childPosition, convertView, isLastChild);
				break;
			case 1:
				convertView = buildPreScheduleView(groupPosition, childPosition, convertView, isLastChild);
				break;
			case 2:
				convertView = buildAfterScheduleView(groupPosition, childPosition, convertView, isLastChild);
				break;
			}
		} else {
			switch (groupPosition) {
			case 0:
				convertView = buildRecommendView(groupPosition, childPosition, convertView, isLastChild);
				break;
			case 1:
				convertView = buildPreClashView(groupPosition, childPosition, convertView, isLastChild);
				break;
			case 2:
				convertView = buildPreScheduleView(groupPosition, childPosition, convertView, isLastChild);
				break;
			case 3:
				convertView = buildAfterScheduleView(groupPosition, childPosition, convertView, isLastChild);
				break;
			}
		}

		return convertView;
	}

	/**
	 * 根据队名区分开 本队 和 客队的颜色
	 * 
	 * @param v
	 * @param id
	 * @param text
	 */
	private TextView setColoredText(View v, int id, String text) {
		// A missing view id is tolerated here: the text and color are only set when the lookup
		// finds a view.
		TextView tv = (TextView) v.findViewById(id);
		if (tv != null) {
			tv.setText(text);
			tv.setTextColor(context.getResources().getColor(teamColorRes(text)));
		}
		return tv;
	}

	/**
	 * 根据队名区分开 本队 和 客队的颜色
	 * 
	 * @param teamName
	 * @return
	 */
	private int teamColorRes(String teamName) {
		// Null or empty names, and names matching neither team, keep the neutral data color; the
		// home name is checked first, so if both team names are equal the home color is used.
		int teamColorRes = R.color.jc_xi_data_text;
		if (teamName == null || "".equals(teamName))
			return teamColorRes;
		if (teamName.equals(homeTeamName)) {
			teamColorRes = R.color.jczq_explain_hometeam_color;
		} else if (teamName.equals(guestTeamName)) {
			teamColorRes = R.color.jczq_explain_guestteam_color;
		}
		return teamColorRes;
	}

	/**
	 * The raw forecast code is never shown; it is turned into a colored HTML fragment first and
	 * then rendered through Html.fromHtml.
	 */
	private TextView setHtmlText(View v, int id, String text) {
		TextView tv = (TextView) v.findViewById(id);
		text = formatResultHtml(text);
		tv.setText(Html.fromHtml(text));
		return tv;
	}

	/**
	 * 心水推荐 胜负预测 让分胜负预测 大小分预测 胜分差预测 转换为带颜色的html
	 * 
	 * @param str
	 * @return
	 */
	private String formatResultHtml(String str) {
		// The codes are shared across forecast types, so "1" always renders as 大 whichever field
		// it came from. Home outcomes are red and guest outcomes green, e.g. "02" becomes red
		// 主胜6-10分 and "15" green 客胜21-25分; null or any unlisted code becomes a grey "--".
		if (str != null) {
			if ("3".equals(str)) {// 胜负
				str = "" + PublicMethod.colorText("主胜", "#f2384b");
			} else if ("0".equals(str)) {
				str = "" + PublicMethod.colorText("客胜", "#1ac139");
			} else if ("1".equals(str)) {// 大小
				str = "" + PublicMethod.colorText("大", "#f2384b");
			} else if ("2".equals(str)) {
				str = "" + PublicMethod.colorText("小", "#1ac139");
			} else if ("01".equals(str)) {// 胜分差
				str = "" + PublicMethod.colorText("主胜1-5分", "#f2384b");
			} else if ("02".equals(str)) {
				str = "" + PublicMethod.colorText("主胜6-10分", "#f2384b");
			} else if ("03".equals(str)) {
				str = "" + PublicMethod.colorText("主胜11-15分", "#f2384b");
			} else if ("04".equals(str)) {
				str = "" + PublicMethod.colorText("主胜16-20分", "#f2384b");
			} else if ("05".equals(str)) {
				str = "" + PublicMethod.colorText("主胜21-25分", "#f2384b");
			} else if ("06".equals(str)) {
				str = "" + PublicMethod.colorText("主胜26+分", "#f2384b");
			} else if ("11".equals(str)) {
				str = "" + PublicMethod.colorText("客胜1-5分", "#1ac139");
			} else if ("12".equals(str)) {
				str = "" + PublicMethod.colorText("客胜6-10分", "#1ac139");
			} else if ("13".equals(str)) {
				str = "" + PublicMethod.colorText("客胜11-15分", "#1ac139");
			} else if ("14".equals(str)) {
				str = "" + PublicMethod.colorText("客胜16-20分", "#1ac139");
			} else if ("15".equals(str)) {
				str = "" + PublicMethod.colorText("客胜21-25分", "#1ac139");
			} else if ("16".equals(str)) {
				str = "" + PublicMethod.colorText("客胜26+分", "#1ac139");
			} else {
				str = "" + PublicMethod.colorText("--", "#666666");
			}

		} else {
			str = "" + PublicMethod.colorText("--", "#666666");
		}
		return str;
	}

	/**
	 * 心水推荐 区块 view
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @param convertView
	 * @param isLastChild
	 * @return
	 */
	private View buildRecommendView(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
		// A new layout is inflated on every call and the passed convertView is ignored, so nothing
		// from a recycled row carries over; the schedule bean is read without a null check because
		// its league name goes straight into the view.
		convertView = inflater.inflate(R.layout.lq_analysis_recommendation, null);
		JCAnalysisItemBean schedule = analysisData.getSchedule();
		TextView commentDetails = (TextView) convertView.findViewById(R.id.commentDetails);
		TextView leagueName = (TextView) convertView.findViewById(R.id.leagueName);

		commentDetails.setText(recommend.getComment() == null ? "" : recommend.getComment());
		leagueName.setText(schedule.getLeagueName());

		setHtmlText(convertView, R.id.sfForecast, recommend.getSfForecast());
		setHtmlText(convertView, R.id.dxfForecast, recommend.getDxfForecast());
		setHtmlText(convertView, R.id.rfsfForecast, recommend.getRfsfForecast());
		setHtmlText(convertView, R.id.sfcForecast, recommend.getSfcForecast());
		return convertView;
	}

	/**
	 * 近期战绩 区块 view (本队在前, 客队在后) -- 设置title
	 */
	private View buildPreScheduleView(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
		convertView = inflater.inflate(R.layout.jc_lq_explain_preschedules_item, null);
		View firstView = convertView.findViewById(R.id.firstView);
		View lastView = convertView.findViewById(R.id.lastView);

		// The top spacer is hidden by default and shown only for a header on child 0; the bottom
		// spacer marks the last row of the whole group, not of each team's part.
		firstView.setVisibility(View.GONE);
		if (isLastChild) {
			lastView.setVisibility(View.VISIBLE);
		} else {
			lastView.setVisibility(View.GONE);
		}

		// If the home list is empty, child 0 is also the first guest row, and it takes the
		// guest-title branch. homePreSchedules must be non-null whenever this group has children.
		if (childPosition == 0 || childPosition == homePreSchedules.size()) {
			View titleLayout = convertView.findViewById(R.id.zq_explain_title_layout);
			titleLayout.setVisibility(View.VISIBLE);
			String title = "";
			String str = "";
			int colorRes;
			// Example with 3 home and 2 guest games: child 0 gets the home header built from the
			// home total and win/loss counts, e.g. "近 5场   3胜  2负", child 3 gets the guest header,
			// and children 1, 2 and 4 get no header.
			if (childPosition == 0 && homePreSchedules.size() > 0) {
				setColoredText(convertView, R.id.zq_explain_guestteam, homeTeamName);
				colorRes = R.color.jczq_explain_hometeam_color;
				str = homeRecentTotal;
				title = "近 " + str + "场";
				title = title + "   " + homePreWinCount + "胜  " + homePreLoseCount + "负";
				firstView.setVisibility(View.VISIBLE);
			} else {
				// The guest header usually sits mid-list, so its top margin from the layout is
				// cleared to keep it flush with the row above.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				titleLayout.setLayoutParams(lp);
				setColoredText(convertView, R.id.zq_explain_guestteam, guestTeamName);
				colorRes = R.color.jczq_explain_guestteam_color;
				firstView.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
				str = guestRecentTotal;
				title = "近 " + str + "场";
				title = title + "   " + guestPreWinCount + "胜  " + guestPreLoseCount + "负";
			}
			// The summary line takes the same color as the team whose header this is.
			setColoredText(convertView, R.id.zq_explain_info, title, colorRes);
			// 客队近期赛事 和 本队近期赛事 使用 同一种布局
		}
		JCAnalysisItemBean schedule;
		// Positions below the home size index the home list; later ones are offset into the guest
		// list, so with 3 home games child 4 shows guest game 1.
		if (childPosition < homePreSchedules.size()) {
			schedule = homePreSchedules.get(childPosition);
		} else {
			schedule = guestPreSchedules.get(childPosition - homePreSchedules.size());
		}

		setColoredText(convertView, R.id.zq_explain_matches_item_saishi, schedule.getLeagueName());
		setColoredText(convertView, R.id.zq_explain_matches_item_time, formatMatchTime(schedule.getMatchTime()));
		setColoredText(convertView, R.id.zq_explain_matches_item_homeTeam, schedule.getHomeTeam());
		// The score cell shows the guest score before the home score, the same order setScoreText
		// parses them in.
		setColoredText(convertView, R.id.zq_explain_matches_item_score, schedule.getGuestScore() + ":"
				+ schedule.getHomeScore());
		setColoredText(convertView, R.id.zq_explain_matches_item_guestteam, schedule.getGuestTeam());
		setColoredText(convertView, R.id.zq_explain_matches_item_sf, schedule.getResult());
		// 设置 分差 总分
		setScoreText(schedule, convertView, R.id.zq_explain_matches_item_fc, R.id.zq_explain_matches_item_zf);
		return convertView;
	}

	private View buildAfterScheduleView(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
		// Headers sit at the same positions as in the recent-results group but carry only a team
		// name: child 0 names the home team, or the guest team when the home list is empty, and
		// the first guest row names the guest team.
		convertView = inflater.inflate(R.layout.jc_zq_explain_afterschedules, null);
		View firstView = convertView.findViewById(R.id.firstView);
		View lastView = convertView.findViewById(R.id.lastView);

		firstView.setVisibility(View.GONE);
		if (isLastChild) {
			lastView.setVisibility(View.VISIBLE);
		} else {
			lastView.setVisibility(View.GONE);
		}

		if (childPosition == 0 || childPosition == homeAfterSchedules.size()) {
			View titleLayout = convertView.findViewById(R.id.zq_explain_title_layout);
			titleLayout.setVisibility(View.VISIBLE);
			if (childPosition == 0) {
				firstView.setVisibility(View.VISIBLE);
				if (homeAfterSchedules.size() == 0) {
					setColoredText(convertView, R.id.zq_explain_guestteam, guestTeamName);
				} else {
					setColoredText(convertView, R.id.zq_explain_guestteam, homeTeamName);
				}
			} else {
				// The guest header sits mid-list, so its top margin is cleared as in the
				// recent-results group.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				titleLayout.setLayoutParams(lp);
				setColoredText(convertView, R.id.zq_explain_guestteam, guestTeamName);
			}
		}
		JCAnalysisItemBean schedule;
		if (childPosition < homeAfterSchedules.size()) {
			schedule = homeAfterSchedules.get(childPosition);
		} else {
			schedule = guestAfterSchedules.get(childPosition - homeAfterSchedules.size());
		}
		// The league text comes from getSclassName here, while recent-results rows use
		// getLeagueName.
		setColoredText(convertView, R.id.zq_explain_matches_item_saishi, schedule.getSclassName());
		setColoredText(convertView, R.id.zq_explain_matches_item_time, formatMatchTime(schedule.getMatchTime()));
		setColoredText(convertView, R.id.zq_explain_matches_item_homeTeam, schedule.getHomeTeam());
		setColoredText(convertView, R.id.zq_explain_matches_item_guestTeam, schedule.getGuestTeam());
		// The cell with the lower-case id zq_explain_matches_item_guestteam shows the days until
		// the game with a 天 suffix; the guest name went to the differently cased id just above.
		setColoredText(convertView, R.id.zq_explain_matches_item_guestteam, schedule.getIntervalDays() + "天");
		return convertView;
	}

	private View buildPreClashView(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
		convertView = inflater.inflate(R.layout.jc_lq_explain_preclashschedules, null);
		// Head-to-head children map one-to-one onto preClashSchedules; the section header and the
		// top spacer appear only above child 0.
		JCAnalysisItemBean schedule = preClashSchedules.get(childPosition);
		View titleLayout = convertView.findViewById(R.id.zq_explain_matches_title_layout);
		View firstView = convertView.findViewById(R.id.firstView);
		View lastView = convertView.findViewById(R.id.lastView);
		if (childPosition == 0) {
			titleLayout.setVisibility(View.VISIBLE);
			firstView.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
			firstView.setVisibility(View.GONE);
		}

		if (isLastChild) {
			lastView.setVisibility(View.VISIBLE);
		} else {
			lastView.setVisibility(View.GONE);
		}

		setColoredText(convertView, R.id.zq_explain_matches_item_saishi, schedule.getSclassName());
		setColoredText(convertView, R.id.zq_explain_matches_item_time, formatMatchTime(schedule.getMatchTime()));
		setColoredText(convertView, R.id.zq_explain_matches_item_homeTeam, schedule.getHomeTeam());
		setColoredText(convertView, R.id.zq_explain_matches_item_score, schedule.getGuestScore() + ":"
				+ schedule.getHomeScore());
		setColoredText(convertView, R.id.zq_explain_matches_item_guestteam, schedule.getGuestTeam());
		setColoredText(convertView, R.id.zq_explain_matches_item_sf, schedule.getResult());
		// 设置 分差 总分
		setScoreText(schedule, convertView, R.id.zq_explain_matches_item_bf, R.id.zq_explain_matches_item_zf);
		return convertView;
	}

	/**
	 * 设置 分差(主队得分 - 客队得分) 和 总分
	 * 
	 * @param bean
	 */
	private void setScoreText(JCAnalysisItemBean bean, View convertView, int resId1, int resId2) {
		// Both scores are parsed as integers before either view is touched; the first view gets
		// home minus guest and the second their sum, e.g. guest 98 and home 105 give "7" and
		// "203". A null or non-numeric score throws inside the try, is logged, and leaves both
		// views with their layout text.
		TextView tv1;
		TextView tv2;
		try {
			tv1 = (TextView) convertView.findViewById(resId1);
			tv2 = (TextView) convertView.findViewById(resId2);
			int host = Integer.valueOf(bean.getGuestScore());
			int qusest = Integer.valueOf(bean.getHomeScore());
			tv1.setText(qusest - host + "");
			tv2.setText(host + qusest + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts follow the group order in getChildView; the recommendation group always has one
		// child, and the recent and upcoming groups add the home and guest sizes so child
		// positions cover both lists end to end.
		int childrenCount = 0;
		if (recommendEmpty) {
			switch (groupPosition) {
			case 0:
				childrenCount = listSize(preClashSchedules);
				break;
			case 1:
				childrenCount = listSize(homePreSchedules) + listSize(guestPreSchedules);
				break;
			case 2:
				childrenCount = listSize(homeAfterSchedules) + listSize(guestAfterSchedules);
				break;
			}
		} else {
			switch (groupPosition) {
			case 0:
				childrenCount = 1;
				break;
			case 1:
				childrenCount = listSize(preClashSchedules);
				break;
			case 2:
				childrenCount = listSize(homePreSchedules) + listSize(guestPreSchedules);
				break;
			case 3:
				childrenCount = listSize(homeAfterSchedules) + listSize(guestAfterSchedules);
				break;
			}
		}
		return childrenCount;
	}

}
