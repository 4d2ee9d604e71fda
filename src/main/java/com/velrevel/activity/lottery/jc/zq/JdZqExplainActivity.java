/*
 * Shows the analysis screen for one football match as four sliding pages: match analysis,
 * standings, odds with Kelly figures, and a web page. onCreate builds every page once and stores
 * the lists, headers and web view in fields, with the inherited header views adjusted in
 * initViews. Data arrives through the listener and callback methods, and handleAnalysisResponse
 * routes each result by its tag to the matching list. Each list gets an adapter on its first
 * result, and later results only swap that adapter's data. The work relies on state inherited from
 * the base activity, such as lotNo, dataType, the team ids and the Isfirst flags.
 */
package com.velrevel.activity.lottery.jc.zq;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.velrevel.activity.lottery.jc.JdJcExplainBaseActivity;
import com.velrevel.componet.JdJcAnalysisProfitLossLayout;
import com.velrevel.model.JdBaseBean;
import com.velrevel.model.JdJCAnalysisBean;
import com.velrevel.model.JdJCAnalysisDataBean;
import com.velrevel.model.JdJCAnalysisItemBean;
import com.velrevel.model.JdJcOuYaBean;
import com.velrevel.model.JdOuYaDataBean;
import com.squareup.picasso.Picasso;

import adapter.AnalysisAdapter;
import adapter.LetgoalAdapter;
import adapter.SxpanAdapter;
import adapter.StandardAdapter;
import adapter.QuestionAnswerWatcher;
import adapter.RealNameWatcher;
import adapter.CertIdWatcher;

import callback.AnalysisCallback;

import listener.AnalysisDataListener;
import listener.ListDataListener;

import util.CommonUtil;
import util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity passes itself as the click listener, the error-handler callback and the context, so
 * all response routing goes through this one object.
 */
public class JdZqExplainActivity extends JdJcExplainBaseActivity implements View.OnClickListener, AnalysisCallback, AnalysisDataListener, ListDataListener {
	StandardAdapter standardAdapter;
	LetgoalAdapter letgoalAdapter;
	SxpanAdapter sxpanAdapter;
	/**
	 * This CertIdWatcher serves as the second list's adapter only when European odds are shown.
	 */
	CertIdWatcher standardYaAdapter;
	/**
	 * This single adapter is shared by the Asian-handicap and sxpan branches, so switching between
	 * them replaces its data rather than creating a second adapter.
	 */
	RealNameWatcher secondListAdapter;
	private AnalysisAdapter analysisAdapter;
	/**
	 * There is one adapter per standings tab (total, home, guest), each bound to its own ListView
	 * in bindScoreLists.
	 */
	private QuestionAnswerWatcher allScoreAdapter;
	private QuestionAnswerWatcher homeScoreAdapter;
	private QuestionAnswerWatcher guestScoreAdapter;
	/**
	 * The line under the first odds tab starts visible; the second tab's line is only captured
	 * here.
	 */
	TextView oddsTabLine;
	TextView oddsSecondTabLine;
	private RadioGroup oddsTopGroup;
	ListView listOne;
	ListView listTwo;
	private ListView allScoreList;
	private ListView homeScoreList;
	private ListView guestScoreList;
	private TextView initOddsText;
	private TextView instanceOddsText;
	private LinearLayout kellyOuHeaderLayout;
	private LinearLayout kellyYaHeaderLayout;
	private LinearLayout kellySxpanHeaderLayout;
	/**
	 * These are the content ids for the two odds tabs, and index i feeds addOddsTab(i, …). They
	 * are filled in initViews, which must run before setupSlidingView reads them.
	 */
	protected int[] tabLayoutIds;
	/**
	 * This holds the latest odds list from whichever odds branch ran last; each branch overwrites
	 * it.
	 */
	ArrayList<JdOuYaDataBean> ouYaDataList;

	/**
	 * The length of this array also sets the cursor width in setupSlidingView.
	 */
	protected String[] slidingTitles;

	private JdJcAnalysisProfitLossLayout profitLossLayout;

	private Context activityContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything below sits in one try, so an exception while building the views skips the
		// explainTag, index maps and intent extras, and the activity still opens.
		super.onCreate(savedInstanceState);
		try {
			initViews();
			setupSlidingView();
			explainTag = "zqexplain";
			initTabIndexMaps();
			// The league and season ids from the intent can be null when the extras are missing; a
			// successful jzAnalysisData response overwrites both.
			leagueId = JdZqExplainActivity.this.getIntent().getStringExtra("leagueId");
			seasonId = JdZqExplainActivity.this.getIntent().getStringExtra("seasonId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		// Resource ids are looked up by name through ResourceHelper rather than through generated
		// R constants.
		tabLayoutIds = new int[] { ResourceHelper.getInstance(this).getId("oddsDataLayout"), ResourceHelper.getInstance(this).getId("kellyDataLayout") };
		// Header views from the base layout not used on this screen are hidden, and the centred
		// title is shown instead.
		imageTopTexture.setVisibility(View.GONE);
		container_all_kind.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topSelectBtn.setVisibility(View.GONE);
		topCenterTitle.setText("足球分析");
		backFinishBtn.setOnClickListener(this);
		setRefreshListener();
	}

	private void setupSlidingView() {
		// The order of the views added to this list must match slidingTitles, because the sliding
		// view pairs them by position.
		List<View> view = new ArrayList<View>();
		View queryLayout = layoutInflater.inflate(ResourceHelper.getInstance(this).getLayout("recommend_analysis_info_query"), null);
		View liveBroadcastLayout = layoutInflater.inflate(ResourceHelper.getInstance(this).getLayout("recommend_buy_jczq_live_brocast_layout"), null);
		View oddsDetaillayout = layoutInflater.inflate(ResourceHelper.getInstance(this).getLayout("recommend_analysis_odds_query"), null);
		View mfLayout = layoutInflater.inflate(ResourceHelper.getInstance(this).getLayout("recommend_analysis_mf_date"), null);

		initAnalysisQueryView(queryLayout);
		// setupScoreTabs assigns tabHost, so it must run before bindScoreLists, which searches
		// inside that TabHost.
		setupScoreTabs(liveBroadcastLayout);
		setupOddsTabs(oddsDetaillayout);
		bindScoreLists();
		slidingTitles = new String[] { "分析", "积分榜", "赔率", "内参" };
		bindMfViews(mfLayout);
		view.add(queryLayout);
		view.add(liveBroadcastLayout);
		view.add(oddsDetaillayout);
		view.add(mfLayout);
		mJdSlidingView.initSlidingView(slidingTitles, view, slidingViewLayout, 15,
				JdZqExplainActivity.this.getResources().getColor(ResourceHelper.getInstance(this).getColor("orange4")));
		mJdSlidingView.setTabHeight(40.0F);
		mJdSlidingView.setTabBackground(ResourceHelper.getInstance(this).getDrawable("recommend_common_lottery_bg"));
		// Each tab's cursor spans an equal share of the screen; with a screen 1080 px wide and
		// four titles, the cursor is 270 px wide.
		mJdSlidingView.initCursor(CommonUtil.getScreenWidth(this) / slidingTitles.length, 0, ResourceHelper.getInstance(this).getDrawable("comm_corsor"));
		mJdSlidingView.setTitleBackground(ResourceHelper.getInstance(this).getDrawable("slidingview_title_bg"));
		setSlidingViewListener();
	}

	private void setupScoreTabs(View liveBroadcastLayout) {
		// setup() must be called on a TabHost found in an inflated layout before any tab is added.
		tabHost = (TabHost) liveBroadcastLayout.findViewById(ResourceHelper.getInstance(this).getId("zQTabHost"));
		tabHost.setup();
		String[] scoreStrings = new String[] { "总积分", "主场积分", "客场积分" };
		// listViewIds comes from the base class, and entries 0 to 2 supply the content of the
		// three standings tabs.
		for (int i = 0; i < scoreStrings.length; i++)
			addScoreTab(i, scoreStrings[i], listViewIds[i]);
	}

	// 添加Tab页

	public void addScoreTab(int index, String title, int contentId) {
		// A fresh indicator view is inflated for each tab, because one view cannot be the
		// indicator of two tabs.
		TextView textView = (TextView) layoutInflater.inflate(ResourceHelper.getInstance(this).getLayout("recommend_jc_analysisy_textview"), null);

		textView.setText(title);
		// Index 0 gets the left-edge background, 1 the middle one, and any other index the
		// right-edge one; with three tabs this forms a segmented bar.
		if (index == 0) {
			textView.setBackgroundDrawable(activityContext.getResources().getDrawable(ResourceHelper.getInstance(this).getDrawable("recommend_odds_top_tab_leftbg_selector")));
		} else if (index == 1) {
			textView.setBackgroundDrawable(activityContext.getResources().getDrawable(ResourceHelper.getInstance(this).getDrawable("recommend_odds_top_tab_midbg_selector")));
		} else {
			textView.setBackgroundDrawable(activityContext.getResources().getDrawable(ResourceHelper.getInstance(this).getDrawable("recommend_odds_top_tab_rightbg_selector")));
		}

		// Tags follow the pattern "tab" + index, for example "tab2" for the guest standings tab.
		TabSpec tabSpec = tabHost.newTabSpec("tab" + index).setIndicator(textView).setContent(contentId);
		tabHost.addTab(tabSpec);
		// The listener is replaced on every call, so only the instance set by the last addScoreTab
		// stays attached.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	// 赔率
	private void setupOddsTabs(View oddsDetaillayout) {
		// This binds listOne, listTwo and the header views before the odds tabs are built.
		bindOddsViews(oddsDetaillayout);
		oddsTopGroup = (RadioGroup) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("oddsTopBtnGroup"));
		oddsTopGroup.setOnCheckedChangeListener(new OddsCheckedListener(this));
		oddsTabHost = (TabHost) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("oddsDataTabHost"));
		oddsTabHost.setup();
		String[] oddsStrings = new String[] { "赔率数据", "凯利指数" };
		for (int i = 0; i < oddsStrings.length; i++)
			addOddsTab(i, oddsStrings[i], tabLayoutIds[i]);
		// Because the listener is attached after addTab has already selected the first tab, that
		// initial selection never reaches it.
		oddsTabHost.setOnTabChangedListener(new OddsTabChangeListener(this));

	}

	private void initTabIndexMaps() {
		// The current index values are stored under fixed string keys; threeTabIndexMap holds both
		// the sub index and the third-level index.
		subTabIndexMap.put("subTabIndex", subTabIndex);
		threeTabIndexMap.put("subTabIndex", subTabIndex);
		threeTabIndexMap.put("threeTabIndex", threeTabIndex); 
	}

	/**
	 * The hint strings match the dataType values that handleAnalysisResponse checks. Any other
	 * hint only shows the tab host and leaves the labels and headers as they were. For a known
	 * hint, exactly one of the three Kelly headers ends up visible.
	 */
	void switchOddsDetail(String hintStr) {
		oddsTabHost.setVisibility(View.VISIBLE);
		if ("standardDetail".equals(hintStr)) {
			initOddsText.setText("初始赔率");
			instanceOddsText.setText("即时赔率");
			kellyOuHeaderLayout.setVisibility(View.VISIBLE);
			kellyYaHeaderLayout.setVisibility(View.GONE);
			kellySxpanHeaderLayout.setVisibility(View.GONE);
		} else if ("letgoalDetail".equals(hintStr)) {
			initOddsText.setText("初始盘口");
			instanceOddsText.setText("即时盘口");
			kellyOuHeaderLayout.setVisibility(View.GONE);
			kellyYaHeaderLayout.setVisibility(View.VISIBLE);
			kellySxpanHeaderLayout.setVisibility(View.GONE);
		} else if ("sxpanDetail".equals(hintStr)) {
			initOddsText.setText("初始盘口");
			instanceOddsText.setText("即时盘口");
			kellyOuHeaderLayout.setVisibility(View.GONE);
			kellyYaHeaderLayout.setVisibility(View.GONE);
			kellySxpanHeaderLayout.setVisibility(View.VISIBLE);
		}
	}


	private void bindOddsViews(View oddsDetaillayout) {
		listOne = (ListView) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("listviewOne"));
		listTwo = (ListView) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("listviewTwo"));
		initOddsText = (TextView) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("textInitOdds"));
		instanceOddsText = (TextView) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("textInstanceOdds"));
		kellyOuHeaderLayout = (LinearLayout) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("kellyOuHeader"));
		kellyYaHeaderLayout = (LinearLayout) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("kellyYaHeader"));
		kellySxpanHeaderLayout = (LinearLayout) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("kellySxpanHeader"));
		profitLossLayout = (JdJcAnalysisProfitLossLayout) oddsDetaillayout.findViewById(ResourceHelper.getInstance(this).getId("jcBiFaLayout"));
		// Only the first odds list reacts to item clicks; listTwo gets no click listener.
		listOne.setOnItemClickListener(new ListItemClickListener(this));
	}

	public void addOddsTab(int index, String title, int contentId) {
		// Both odds tabs inflate the same layout, so each below_line lookup finds a separate view
		// inside its own copy.
		LinearLayout customLayout = (LinearLayout) layoutInflater.inflate(ResourceHelper.getInstance(this).getLayout("recommend_jc_odds_textview"), null);
		TextView titleView = (TextView) customLayout.findViewById(ResourceHelper.getInstance(this).getId("titleView"));
		if (index == 0) {
			oddsTabLine = (TextView) customLayout.findViewById(ResourceHelper.getInstance(this).getId("below_line"));
			oddsTabLine.setVisibility(View.VISIBLE);
		} else if (index == 1) {
			oddsSecondTabLine = (TextView) customLayout.findViewById(ResourceHelper.getInstance(this).getId("below_line"));
		}
		titleView.setText(title);
		TabSpec tabSpec = oddsTabHost.newTabSpec("tab" + index).setIndicator(customLayout).setContent(contentId);
		oddsTabHost.addTab(tabSpec);
	}

	private void bindScoreLists() {
		// The three lists are found through tabHost, so tabHost must already be assigned.
		allScoreList = (ListView) tabHost.findViewById(ResourceHelper.getInstance(this).getId("listview1"));
		homeScoreList = (ListView) tabHost.findViewById(ResourceHelper.getInstance(this).getId("listview2"));
		guestScoreList = (ListView) tabHost.findViewById(ResourceHelper.getInstance(this).getId("listview3"));
	}

	private void bindMfViews(View mfLayout) {
		// The web view and progress bar are fields of the base class, which it uses to show the
		// fourth page.
		mfWebView = (WebView) mfLayout.findViewById(ResourceHelper.getInstance(this).getId("web_zqmf_show"));
		mProgressBar = (ProgressBar) mfLayout.findViewById(ResourceHelper.getInstance(this).getId("progressBar"));
	}

	@Override
	public void errorCallBack(String method, String resultinfo, String retcode, String info) {
		// The shared error handler is given the dialog, callback and context again on every error
		// before it handles the codes.
		jdQmcErrorHandler.setProgressDialog(mProgressDialog);
		jdQmcErrorHandler.setCallback((AnalysisCallback) this);
		jdQmcErrorHandler.setContext((Context) this);
		jdQmcErrorHandler.handleError(method, resultinfo, retcode, info);
	}

	@Override
	public void onUpdateAnalysisData(JdBaseBean bean, String tag) {
		// The result is handed to the base handler with the "single" marker, keeping its tag.
		mHandler.sendResult(bean, tag, "single");
	}

	@Override
	public void errorCode_SUCCESS(final JdBaseBean bean, final String tag) {
		// A second try guards this entry point, even though handleAnalysisResponse catches its own
		// exceptions.
		try {
			handleAnalysisResponse(bean, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleAnalysisResponse(final JdBaseBean bean, final String tag) {
		// A branch runs only when its tag matches. The three odds branches also need dataType to
		// equal their detail type, so an odds response for another type runs no branch. Any tag
		// that reaches the end, matched or not, dismisses the progress dialog.
		try {
			if (tag.equals("jzAnalysisData")) {
				JdJCAnalysisBean jCAnalysisBean = (JdJCAnalysisBean) bean;
				// The empty-data view is hidden and the main layout shown before the null check,
				// so even a null bean reveals the main layout.
				noAnalysisDataView.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				if (jCAnalysisBean == null) {
					return;
				}
				// The schedule's ids, kind, group name and flag are copied into base-class fields
				// for later requests.
				if (jCAnalysisBean.getResult() != null) {
					leagueId = jCAnalysisBean.getResult().getSchedule().getLeagueId();
					seasonId = jCAnalysisBean.getResult().getSchedule().getSeasonId();
					kind = jCAnalysisBean.getResult().getSchedule().getKind();
					groupName = jCAnalysisBean.getResult().getSchedule().getGroupName();
					id = jCAnalysisBean.getResult().getSchedule().getId();
					flag = jCAnalysisBean.getResult().getSchedule().getExflag();
					// showTeamInfo sets homeTeamId and guestTeamId, and the adapter constructor
					// below reads them, so this call must come first.
					showTeamInfo(jCAnalysisBean.getResult().getSchedule());
					showRanking(jCAnalysisBean.getResult());
				}
				// The team ids go to the adapter only when it is built; later responses pass only
				// the new result to setData.
				if (analysisAdapter == null) {
					analysisAdapter = new AnalysisAdapter(this, jCAnalysisBean.getResult(), homeTeamId, guestTeamId);
					exListView.setAdapter(analysisAdapter);
				} else {
					analysisAdapter.setData(jCAnalysisBean.getResult());
				}
				try {
					// Every group is expanded so all sections show at once. A failure here is
					// caught locally, so the dialog dismissal below still runs.
					for (int i = 0; i < analysisAdapter.getGroupCount(); i++) {
						exListView.expandGroup(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (tag.equals("yaPanData") && "letgoalDetail".equals(dataType)) { // 亚盘数据
				// The pull-to-refresh animation ends as soon as odds data arrives for the
				// currently selected type.
				mPullToRefreshView.refreshFinish(0);
				JdJcOuYaBean response = (JdJcOuYaBean) bean;
				ouYaDataList = (ArrayList<JdOuYaDataBean>) response.getResult();
				if (letgoalAdapter == null) {
					letgoalAdapter = new LetgoalAdapter(this, response.getResult());
					listOne.setAdapter(letgoalAdapter);
				} else {
					letgoalAdapter.setData(response.getResult());
				}
				if (secondListAdapter == null) {
					// This adapter receives the same list object that was just given to the first
					// list's adapter.
					secondListAdapter = new RealNameWatcher(this, ouYaDataList);
					listTwo.setAdapter(secondListAdapter);
				} else {
					secondListAdapter.setData(ouYaDataList);
				}
			} else if (tag.equals("ouZhiData") && "standardDetail".equals(dataType)) { // 欧指数据
				mPullToRefreshView.refreshFinish(0);
				JdJcOuYaBean response = (JdJcOuYaBean) bean;
				ouYaDataList = (ArrayList<JdOuYaDataBean>) response.getResult();
				if (standardAdapter == null) {
					standardAdapter = new StandardAdapter(this, response.getResult());
					listOne.setAdapter(standardAdapter);
				} else {
					standardAdapter.setData(response.getResult());
				}
				if (standardYaAdapter == null) {
					standardYaAdapter = new CertIdWatcher(this, ouYaDataList);
					listTwo.setAdapter(standardYaAdapter);
				} else {
					standardYaAdapter.setData(ouYaDataList);
				}
				// Only the European-odds branch clears Isfirst[2]; the two handicap branches leave
				// it set.
				Isfirst[2] = false;
			} else if (tag.equals("sxPanData") && "sxpanDetail".equals(dataType)) {
				mPullToRefreshView.refreshFinish(0);
				JdJcOuYaBean response = (JdJcOuYaBean) bean;
				ouYaDataList = (ArrayList<JdOuYaDataBean>) response.getResult();
				if (sxpanAdapter == null) {
					sxpanAdapter = new SxpanAdapter(this, response.getResult());
					listOne.setAdapter(sxpanAdapter);
				} else {
					sxpanAdapter.setData(response.getResult());
				}
				if (secondListAdapter == null) {
					secondListAdapter = new RealNameWatcher(this, ouYaDataList);
					listTwo.setAdapter(secondListAdapter);
				} else {
					secondListAdapter.setData(ouYaDataList);
				}
			} else if (tag.equals("allScore")) {
				JdJcOuYaBean response = (JdJcOuYaBean) bean;
				if (allScoreAdapter == null) {
					allScoreAdapter = new QuestionAnswerWatcher(this, response.getResult(), homeTeamId, guestTeamId);
					allScoreList.setAdapter(allScoreAdapter);
				} else {
					allScoreAdapter.setData(response.getResult());
				}
				// The total standings response clears Isfirst[1] as well as its own Isfenfirst[0];
				// the home and guest responses clear only their own flags.
				Isfirst[1] = false;
				Isfenfirst[0] = false;
			} else if (tag.equals("homeScore")) {
				JdJcOuYaBean response = (JdJcOuYaBean) bean;
				if (homeScoreAdapter == null) {
					homeScoreAdapter = new QuestionAnswerWatcher(this, response.getResult(), homeTeamId, guestTeamId);
					homeScoreList.setAdapter(homeScoreAdapter);
				} else {
					homeScoreAdapter.setData(response.getResult());
				}
				Isfenfirst[1] = false;
			} else if (tag.equals("guestScore")) {
				JdJcOuYaBean response = (JdJcOuYaBean) bean;
				if (guestScoreAdapter == null) {
					guestScoreAdapter = new QuestionAnswerWatcher(this, response.getResult(), homeTeamId, guestTeamId);
					guestScoreList.setAdapter(guestScoreAdapter);
				} else {
					guestScoreAdapter.setData(response.getResult());
				}
				Isfenfirst[2] = false;
			} else if (("analysisJz" + lotNo).equals(tag)) {
				updateBiFaLayout(bean);
			} else if (("analysisBd" + lotNo).equals(tag)) {
				updateBiFaLayout(bean);
			} else if (("analysisZc" + lotNo).equals(tag)) {
				updateBiFaLayout(bean);
			}
			// This is reached after any branch, matched or not, but not when an exception jumps to
			// the catch.
			CommonUtil.dismissDialog(mProgressDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateBiFaLayout(JdBaseBean bean) {
		// The layout is null when the odds page has no view with this id, and then the result is
		// dropped.
		if (profitLossLayout != null) {
			profitLossLayout.setBean(bean);
		}
	}

	private void showRanking(JdJCAnalysisDataBean jcAnalysisDataBean) {
		String homeRanking = jcAnalysisDataBean.getHomeRanking();
		String homeRankingHome = jcAnalysisDataBean.getHomeRankingHome();
		String guestRanking = jcAnalysisDataBean.getGuestRanking();
		String guestRankingGuest = jcAnalysisDataBean.getGuestRankingGuest();
		StringBuilder sb = new StringBuilder();
		// Both ranking labels are hidden only when all four values are empty. Otherwise each
		// missing value prints as "- -"; for example, a home ranking of "3" with no home-venue
		// ranking gives "排名:总3主- -".
		if (TextUtils.isEmpty(homeRanking) && TextUtils.isEmpty(homeRankingHome) && TextUtils.isEmpty(guestRanking) && TextUtils.isEmpty(guestRankingGuest)) {
			homeTeamRanking.setVisibility(View.GONE);
			guestTeamRanking.setVisibility(View.GONE);
		} else {
			sb.append("排名:总");
			homeRanking = TextUtils.isEmpty(homeRanking) ? "- -" : homeRanking;
			sb.append(homeRanking);
			homeRankingHome = TextUtils.isEmpty(homeRankingHome) ? "- -" : homeRankingHome;
			sb.append("主");
			sb.append(homeRankingHome);
			String homeRankString = sb.toString();
			StringBuilder sb2 = new StringBuilder();
			sb2.append("排名:总");
			guestRanking = TextUtils.isEmpty(guestRanking) ? "- -" : guestRanking;
			sb2.append(guestRanking);
			guestRankingGuest = TextUtils.isEmpty(guestRankingGuest) ? "- -" : guestRankingGuest;
			sb2.append("客");
			sb2.append(guestRankingGuest);
			String guestRankString = sb2.toString();
			homeTeamRanking.setVisibility(View.VISIBLE);
			guestTeamRanking.setVisibility(View.VISIBLE);
			homeTeamRanking.setText(homeRankString);
			guestTeamRanking.setText(guestRankString);
		}
	}

	// 展示上方信息
	private void showTeamInfo(JdJCAnalysisItemBean JCAnalysisItem) {
		String homeIm = JCAnalysisItem.getHomeLogo();
		String guestIm = JCAnalysisItem.getGuestLogo();
		// The team names and ids are kept in fields, because the analysis and standings adapters
		// are built from these ids.
		GuestTeamName = JCAnalysisItem.getGuestTeam();
		HomeTeamName = JCAnalysisItem.getHomeTeam();
		homeTeamId = JCAnalysisItem.getHomeTeamId();
		guestTeamId = JCAnalysisItem.getGuestTeamId();
		// An empty logo URL shows the placeholder icon instead of loading an image.
		if (!TextUtils.isEmpty(homeIm)) {
			Picasso.with(this).load(homeIm).into(homeTeamIcon);
			noHomeTeamIcon.setVisibility(View.GONE);
			homeTeamIcon.setVisibility(View.VISIBLE);
		} else {
			noHomeTeamIcon.setVisibility(View.VISIBLE);
			homeTeamIcon.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(guestIm)) {
			Picasso.with(this).load(guestIm).into(guestTeamIcon);
			guestTeamIcon.setVisibility(View.VISIBLE);
			noGuestTeamIcon.setVisibility(View.GONE);
		} else {
			noGuestTeamIcon.setVisibility(View.VISIBLE);
			guestTeamIcon.setVisibility(View.GONE);
		}
		gameTime.setText(JCAnalysisItem.getMatchTime());
		gameName.setText(JCAnalysisItem.getLeagueName());
		guestTeamName.setText(GuestTeamName);
		homeTeamName.setText(HomeTeamName);
	}

	@Override
	public void errorCode_SUCCESS(List<JdBaseBean> bean, String url) {

	}

	@Override
	public void errorCode_ERROR(String errorInfo) {
		try {
			// An error only stops the refresh animation; the progress dialog is left as it is.
			mPullToRefreshView.refreshFinish(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onUpdateBaseAnalysisData(JdBaseBean bean, JdJCAnalysisBean jcBean, LinearLayout layout, String tag) {
	}

	// 设置下拉刷新监听
	protected void setRefreshListener() {
		// RefreshListener receives the activity so that it can trigger reloads when the user pulls
		// down.
		mPullToRefreshView.setOnRefreshListener(new RefreshListener(this));
	}

	private void requestJzAnalysis( boolean showDialog) {
		// A request is sent only when lotNo is "jczq". Its tag, "analysisJz" + lotNo, sends the
		// response into updateBiFaLayout.
		if ("jczq".equals(lotNo)) {
			jdAnalysisDataService.requestAnalysisData("analysisJz", "jzData", eventInfo, "analysisJz" + lotNo, showDialog);
		}
	}

	@Override
	public void onUpdateBiFaDetail(JdBaseBean bean, String url) {
		// The URL is passed on as the tag, so the response is routed by the request URL string.
		mHandler.sendResult(bean, url, "single");
	}
}
