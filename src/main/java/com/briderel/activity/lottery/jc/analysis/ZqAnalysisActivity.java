/*
 * Shows a football match analysis screen with five swipeable pages and fills each page from server
 * replies. onCreate builds the pages and gives every page's sub-tab clicks to onTabClickListener.
 * That listener requests a page's data only while the page's slot in the inherited Isfirst flags
 * is still true. Each reply reaches errorCode_SUCCESS and is routed by request code in initData,
 * which parses it into the matching bean and hands it to an init method that builds header charts
 * for that page; the flag is then cleared so the request is not sent again. Against and live
 * replies also update the shared header: names, logos, ranks, score, clock, and a repeating live
 * timer that isTimerStart keeps from starting twice.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.component.analysis.AnalysisAgainstContentLayout;
import com.briderel.component.analysis.AnalysisChartArrowLayout;
import com.briderel.component.analysis.AnalysisChartCircleLayout;
import com.briderel.component.analysis.AnalysisChartColumnLayout;
import com.briderel.component.analysis.AnalysisChartTransverseLayout;
import com.briderel.component.analysis.AnalysisMatchContentLayout;
import com.briderel.component.analysis.AnalysisOuPeiContentLayout;
import com.briderel.component.analysis.AnalysisProfitAndLossLayout;
import com.briderel.component.analysis.AnalysisYaPanContentLayout;
import com.briderel.component.analysis.BaseAnalysisLayout;
import com.briderel.constants.AppConstants;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.analysis.MatchDataBean;
import com.briderel.model.analysis.OuPeiData;
import com.briderel.model.analysis.ProfitLossBean;
import com.briderel.model.analysis.YaPanData;
import com.briderel.model.analysis.ZqLiveBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事分析页面
 *
 */
public class ZqAnalysisActivity extends ZqAnalysisBaseActivity {

    //顶部ViewPager标签
    private String[] tabNames;
    /**
     * Only registers the back button; the activity itself is passed as the click listener, so
     * through its base class it implements View.OnClickListener.
     */
    private void initView() {
        addListener();
    }

    private void addListener() {
        backFinishBtn.setOnClickListener(this);
    }

    /**
     * Inflates the five pages with no parent, sets each up, and hands them with their titles to
     * mSlidingView. The order of viewList has to match tabNames: index 0 is the against page and
     * index 4 the profit-loss page, the same order as the Isfirst slots cleared in initData.
     */
    private void initViewPage() {

        List<View> viewList = new ArrayList<View>();
        //各个layout view
        analysisAgainstContentLayout = (AnalysisAgainstContentLayout) layoutInflater.inflate(R.layout.analysis_zq_against_layout, null);
        analysisMatchContentLayout = (AnalysisMatchContentLayout) layoutInflater.inflate(R.layout.analysis_zq_match_layout, null);
        analysisOuPeiContentLayout = (AnalysisOuPeiContentLayout) layoutInflater.inflate(R.layout.analysis_zq_ou_pei_layout, null);
        analysisYaPanContentLayout = (AnalysisYaPanContentLayout) layoutInflater.inflate(R.layout.analysis_zq_ya_pan_layout, null);
        // The profit-loss page is kept as a plain View because its chart layout and scroll view
        // sit inside it and are looked up by id in initProfitLossView.
        View profitLossView = layoutInflater.inflate(R.layout.analysis_zq_profit_loss_layout, null);

        // Each content page gets the shared onTabClickListener here; without it, that page's
        // sub-tab clicks would trigger no data request.
        initAgainstView();
        initMatchLayout();
        initOuPeiView();
        initYaPanView();
        initProfitLossView(profitLossView);

        viewList.add(analysisAgainstContentLayout);
        viewList.add(analysisMatchContentLayout);
        viewList.add(analysisOuPeiContentLayout);
        viewList.add(analysisYaPanContentLayout);
        viewList.add(profitLossView);

        tabNames = new String[]{"对阵", "赛事", "欧赔", "亚盘", "盈亏"};
        mSlidingView.initViews(tabNames, viewList, analysisContentLayout, 15, getResources().getColor(R.color.slidingView_title_color));
        mSlidingView.setTitleHeight(40.0F);
        mSlidingView.setContentBackground(R.drawable.common_lottery_bg);
        // The cursor is one tab wide, the screen width divided by the five titles, e.g. a
        // 1080-pixel screen gives 216 pixels.
        mSlidingView.setCursor(publicMethod.getScreenWidth() / tabNames.length, 0, R.drawable.comm_corsor);
        mSlidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        addSlideViewListener();
    }

    private void initAgainstView() {

        analysisAgainstContentLayout.setRwSharePreference(sharedPreferences);//初始化配置数据
        analysisAgainstContentLayout.setTabClickListener(onTabClickListener);
        // The against page picks its starting tab from isFromLottery, the same flag that later
        // decides how the score header and live timer behave.
        analysisAgainstContentLayout.setDefaultTab(isFromLottery);
    }

    private void initMatchLayout() {

        analysisMatchContentLayout.setTabClickListener(onTabClickListener);
    }

    private void initOuPeiView() {
        analysisOuPeiContentLayout.setTabClickListener(onTabClickListener);
    }

    private void initYaPanView() {

        analysisYaPanContentLayout.setTabClickListener(onTabClickListener);
        // The handicap page is the only content page given lottId before any data arrives; the
        // others receive it through setEventKey when their reply is handled.
        analysisYaPanContentLayout.setLottId(lottId);
    }

    private void initProfitLossView(View view) {

        analysisProfitAndLossLayout = (AnalysisProfitAndLossLayout) view.findViewById(R.id.jcBiFaLayout);
        profitScrollView = (NestedScrollView) view.findViewById(R.id.profitScrollView);
    }

    /**
     * Stops the pull-to-refresh first, so this happens for every reply, including an unknown code
     * that matches no branch and only closes the dialog. Each branch clears its flag only after
     * its page has been filled, so if parsing or filling throws, the flag stays true and the next
     * tab click asks again; errorCode_SUCCESS then closes the dialog instead of the dismiss at the
     * end.
     */
    private void initData(ReturnBean returnBean, String requestCode) {

        mRefreshLayout.refreshComplete();
        if ("againstDataRequest".equals(requestCode)) {
            againstDataBean = JsonUtils.fromJson(returnBean.getValue(), AgainstDataBean.class);
            initAgainstData(againstDataBean);
            Isfirst[0] = false;
        } else if ("liveDataRequest".equals(requestCode)) {
            ZqLiveBean zqAnalysisBean = JsonUtils.fromJson(returnBean.getValue(), ZqLiveBean.class);
            initLiveData(zqAnalysisBean);
            // The live reply has its own flag, isLiveReqFirst, rather than an Isfirst slot; the
            // against-tab branch of onTabClickListener checks it.
            isLiveReqFirst = false;
        } else if ("matchDataRequest".equals(requestCode)) {
            MatchDataBean matchDataBean = JsonUtils.fromJson(returnBean.getValue(), MatchDataBean.class);
            initMatchData(matchDataBean);
            Isfirst[1] = false;
        } else if ("ouPeiDataRequest".equals(requestCode)) {
            OuPeiData ouPeiDatas = JsonUtils.fromJson(returnBean.getValue(), OuPeiData.class);
            initOuPeiData(ouPeiDatas);
            Isfirst[2] = false;
        } else if ("yaPanDataRequest".equals(requestCode)) {
            YaPanData yaPanData = JsonUtils.fromJson(returnBean.getValue(), YaPanData.class);
            initYaPanData(yaPanData);
            Isfirst[3] = false;
        } else if ("profitLossRequest".equals(requestCode)) {
            ProfitLossBean profitLossBean = JsonUtils.fromJson(returnBean.getValue(), ProfitLossBean.class);
            // Profit-loss data goes straight to its layout with no header charts, unlike the other
            // four pages.
            analysisProfitAndLossLayout.setData(profitLossBean, lottId, event);
            Isfirst[4] = false;
        }
        CommonUtils.dismissDialog(mProgressDialog);
    }

    /**
     * Fills the shared header first, then builds up to three horizontal charts in a fixed order:
     * home/away, recent results, recent tech. A null section is skipped, so the list holds zero to
     * three views and the later charts move up.
     */
    private void initAgainstData(AgainstDataBean againstDataBean) {

        initTopView(againstDataBean);

        List<View> viewList = new ArrayList<View>();
        if (againstDataBean.getHomeAway() != null) {
            AnalysisChartTransverseLayout againstChartLayout = new AnalysisChartTransverseLayout(mContext);
            againstChartLayout.setContentData(againstDataBean.getHomeAway());
            viewList.add(againstChartLayout);
        }

        if (againstDataBean.getRecentResult() != null) {
            AnalysisChartTransverseLayout againstChartLayout = new AnalysisChartTransverseLayout(mContext);
            againstChartLayout.setContentData(againstDataBean.getRecentResult());
            viewList.add(againstChartLayout);
        }

        if (againstDataBean.getRecentTech() != null) {
            AnalysisChartTransverseLayout againstChartLayout = new AnalysisChartTransverseLayout(mContext);
            againstChartLayout.setContentData(againstDataBean.getRecentTech());
            viewList.add(againstChartLayout);
        }

        // The page gets its event keys before the header views and the data, the same order the
        // match, odds and handicap pages use.
        analysisAgainstContentLayout.setEventKey(lottId, event);
        analysisAgainstContentLayout.setHeaderData(viewList);
        analysisAgainstContentLayout.setAgainstData(againstDataBean);
    }

    /**
     * Sends live data to the against page and updates the score header. Which branch runs decides
     * whether the repeating timer starts, and isTimerStart keeps either branch from starting it a
     * second time.
     */
    private void initLiveData(ZqLiveBean zqAnalysisBean) {
        analysisAgainstContentLayout.setEventKey(lottId, event);
        analysisAgainstContentLayout.setLiveData(zqAnalysisBean);

        //设置比分
        if (isFromLottery) {
            // Lottery path: score and clock change, and the timer starts, only while isProcessing
            // accepts the state; any other state leaves the header as initTopView set it.
            if (isProcessing(zqAnalysisBean.getState())) {
                if (!isTimerStart) {
                    isTimerStart = true;
                    jcAnalysisLiveService.startTimer(60L, countTimeRequestNo);
                }
                changeMatchState(zqAnalysisBean);
            }
        } else {
            // Other path: state "17" shows VS, AppConstants.numberFour shows the score with the
            // finished label, and every other state shows the score and the progressed time.
            if ("17".equals(zqAnalysisBean.getState())) {
                vsText.setText("VS");
            } else if (AppConstants.numberFour.equals(zqAnalysisBean.getState())) {
                vsText.setText(zqAnalysisBean.getScore());
                gameTime.setText("已完赛");
            } else {
                vsText.setText(zqAnalysisBean.getScore());
                if (!TextUtils.isEmpty(zqAnalysisBean.getProgressedTime())) {
                    if (PublicMethod.isNumber(zqAnalysisBean.getProgressedTime())) {
                        gameTime.setText(zqAnalysisBean.getProgressedTime() + "'");
                    } else {
                        gameTime.setText(zqAnalysisBean.getProgressedTime());
                    }
                }
            }
            // Here the timer starts for every state except numberFour and numberTen, "17"
            // included; e.g. a numberTen state shows the score but starts no timer.
            if (!AppConstants.numberFour.equals(zqAnalysisBean.getState()) && !AppConstants.numberTen.equals(zqAnalysisBean.getState())) {
                if (!isTimerStart) {
                    isTimerStart = true;
                    jcAnalysisLiveService.startTimer(60L, countTimeRequestNo);
                }
            }
        }
    }

    /**
     * 改变赛事比赛的状态
     *
     * @param zqAnalysisBean
     */
    private void changeMatchState(ZqLiveBean zqAnalysisBean) {
        vsText.setText(zqAnalysisBean.getScore());
        // A numeric progressed time gets an apostrophe, e.g. "67" becomes "67'"; a value that is
        // not a number is shown as it is, and an empty value leaves the previous clock text in
        // place.
        if (!TextUtils.isEmpty(zqAnalysisBean.getProgressedTime())) {
            if (PublicMethod.isNumber(zqAnalysisBean.getProgressedTime())) {
                gameTime.setText(zqAnalysisBean.getProgressedTime() + "'");
            } else {
                gameTime.setText(zqAnalysisBean.getProgressedTime());
            }
        }
    }

    /**
     * Builds up to three charts for the match page. Each title is the league name plus a fixed
     * suffix, e.g. league "L" gives "L场均进球数". The title is written into the bean itself before the
     * bean goes to the chart layout.
     */
    private void initMatchData(MatchDataBean matchDataBean) {

        List<View> viewList = new ArrayList<View>();
        if (matchDataBean.getSpf() != null) {
            AnalysisChartColumnLayout chartLayout = new AnalysisChartColumnLayout(mContext);
            matchDataBean.getSpf().setChartTitle(matchDataBean.getLeagueName() + "胜、平、负");
            chartLayout.setContentData(matchDataBean.getSpf());
            viewList.add(chartLayout);
        }

        if (matchDataBean.getGoal() != null) {
            AnalysisChartColumnLayout chartLayout = new AnalysisChartColumnLayout(mContext);
            matchDataBean.getGoal().setChartTitle(matchDataBean.getLeagueName() + "场均进球数");
            chartLayout.setContentData(matchDataBean.getGoal());
            viewList.add(chartLayout);
        }

        if (matchDataBean.getOther() != null) {
            // The common-results section uses a horizontal chart, while the first two use column
            // charts.
            AnalysisChartTransverseLayout chartLayout = new AnalysisChartTransverseLayout(mContext);
            matchDataBean.getOther().setChartTitle(matchDataBean.getLeagueName() + "最常见赛果");
            chartLayout.setContentData(matchDataBean.getOther());
            viewList.add(chartLayout);
        }

        analysisMatchContentLayout.setEventKey(lottId, event);
        analysisMatchContentLayout.setHeaderData(viewList);
        analysisMatchContentLayout.setData(matchDataBean);
    }

    /**
     * Probability goes to an arrow chart and odds change to a column chart. Both charts, as well
     * as the page, receive lottId and event, and null sections are skipped as on the other pages.
     */
    private void initOuPeiData(OuPeiData ouPeiData) {

        List<View> viewList = new ArrayList<View>();
        if (ouPeiData.getProbability() != null) {
            AnalysisChartArrowLayout arrowLayout = new AnalysisChartArrowLayout(mContext);
            arrowLayout.setEventKey(lottId, event);
            arrowLayout.setContentData(ouPeiData.getProbability());
            viewList.add(arrowLayout);
        }

        if (ouPeiData.getOddsChange() != null) {
            AnalysisChartColumnLayout columnLayout = new AnalysisChartColumnLayout(mContext);
            columnLayout.setEventKey(lottId, event);
            columnLayout.setContentData(ouPeiData.getOddsChange());
            viewList.add(columnLayout);
        }

        analysisOuPeiContentLayout.setEventKey(lottId, event);
        analysisOuPeiContentLayout.setHeaderData(viewList);
        analysisOuPeiContentLayout.setData(ouPeiData, event, lottId);
    }

    /**
     * Handicap and big-ball data go to circle charts that get event keys; the max-win column chart
     * gets none.
     */
    private void initYaPanData(YaPanData yaPanData) {

        List<View> viewList = new ArrayList<View>();
        if (yaPanData.getWinHandicap() != null) {
            AnalysisChartCircleLayout chartLayout = new AnalysisChartCircleLayout(mContext);
            chartLayout.setEventKey(lottId, event);
            chartLayout.setContentData(yaPanData.getWinHandicap());
            viewList.add(chartLayout);
        }

        if (yaPanData.getBigball() != null) {
            AnalysisChartCircleLayout chartLayout = new AnalysisChartCircleLayout(mContext);
            chartLayout.setEventKey(lottId, event);
            chartLayout.setContentData(yaPanData.getBigball());
            viewList.add(chartLayout);
        }

        if (yaPanData.getMaxWin() != null) {
            AnalysisChartColumnLayout columnLayout = new AnalysisChartColumnLayout(mContext);
            columnLayout.setContentData(yaPanData.getMaxWin());
            viewList.add(columnLayout);
        }

        analysisYaPanContentLayout.setEventKey(lottId, event);
        analysisYaPanContentLayout.setHeaderData(viewList);
        analysisYaPanContentLayout.setData(yaPanData, event, lottId);
    }

    /**
     * Fills the header that all pages share, from the against reply; a null bean leaves the header
     * untouched. The team ids and league title are set before the try block, so they stay even if
     * a later step throws; the remaining steps stop at the first exception, which is only printed.
     */
    private void initTopView(AgainstDataBean againstDataBean) {

        if (againstDataBean != null) {

            homeTeamId = againstDataBean.getHomeId();
            guestTeamId = againstDataBean.getAwayId();
            analysisTitle.setText(againstDataBean.getLeagueName());

            try {
                // An empty logo URL loads the default icon directly; a non-empty one shows that
                // icon while loading and also if loading fails.
                if (!TextUtils.isEmpty(againstDataBean.getHomeLogo())) {
                    Picasso.with(mContext).load(againstDataBean.getHomeLogo()).placeholder(R.drawable.live_team_deafult_icon)
                            .error(R.drawable.live_team_deafult_icon).into(homeTeamIcon);
                } else {
                    Picasso.with(mContext).load(R.drawable.live_team_deafult_icon).into(homeTeamIcon);
                }
                if (!TextUtils.isEmpty(againstDataBean.getAwayLogo())) {
                    Picasso.with(mContext).load(againstDataBean.getAwayLogo()).placeholder(R.drawable.live_team_deafult_icon)
                            .error(R.drawable.live_team_deafult_icon).into(guestTeamIcon);
                } else {
                    Picasso.with(mContext).load(R.drawable.live_team_deafult_icon).into(guestTeamIcon);
                }
                homeTeam.setText(againstDataBean.getHomeName());
                guestTeam.setText(againstDataBean.getAwayName());

                /**
                 * 总排名、主（客）排名
                 */
                if (TextUtils.isEmpty(againstDataBean.getHomeRank()) && TextUtils.isEmpty(againstDataBean.getHomeHomeRank())) {
                    // INVISIBLE, not GONE, is used only when both ranks are empty, so the label
                    // keeps its space in the layout.
                    homeRanking.setVisibility(View.INVISIBLE);
                } else {
                    // A missing rank is shown as "-", e.g. overall rank "3" with no home rank
                    // gives "总 3 主 -".
                    homeRanking.setVisibility(View.VISIBLE);
                    homeRanking.setText("总 " + ((TextUtils.isEmpty(againstDataBean.getHomeRank()) ? "-" : againstDataBean.getHomeRank())
                            + " 主 " + (TextUtils.isEmpty(againstDataBean.getHomeHomeRank()) ? "-" : againstDataBean.getHomeHomeRank())));
                }
                if (TextUtils.isEmpty(againstDataBean.getAwayRank()) && TextUtils.isEmpty(againstDataBean.getAwayAwayRank())) {
                    guestRanking.setVisibility(View.INVISIBLE);
                } else {
                    guestRanking.setVisibility(View.VISIBLE);
                    // The guest label follows the same rule, using the away ranks and the 客
                    // marker.
                    guestRanking.setText("总 " + ((TextUtils.isEmpty(againstDataBean.getAwayRank()) ? "-" : againstDataBean.getAwayRank())
                            + " 客 " + (TextUtils.isEmpty(againstDataBean.getAwayAwayRank()) ? "-" : againstDataBean.getAwayAwayRank())));
                }

                // Lottery path: state "17" shows VS and part of the match time, "4" shows the
                // score with the finished label, and other states show the score and progressed
                // time. Outside the lottery path, only the match time for state "17" is set here,
                // and the score is left to initLiveData.
                if (isFromLottery) {
                    if ("17".equals(againstDataBean.getState())) {
                        vsText.setText("VS");
                        if (!TextUtils.isEmpty(againstDataBean.getMatchTime()) && againstDataBean.getMatchTime().length() > 15) {
                            // The length check above 15 keeps substring(5, 16) in range; it keeps
                            // the 11 characters at indexes 5 through 15, e.g. of a 19-character
                            // time string.
                            gameTime.setText(againstDataBean.getMatchTime().substring(5, 16));
                        }
                    } else if ("4".equals(againstDataBean.getState())) {
                        vsText.setText(againstDataBean.getScore());
                        gameTime.setText("已完赛");
                    } else {
                        vsText.setText(againstDataBean.getScore());
                        if (!TextUtils.isEmpty(againstDataBean.getProgressedTime())) {
                            if (PublicMethod.isNumber(againstDataBean.getProgressedTime())) {
                                gameTime.setText(againstDataBean.getProgressedTime() + "'");
                            } else {
                                gameTime.setText(againstDataBean.getProgressedTime());
                            }
                        }
                    }
                } else {
                    if ("17".equals(againstDataBean.getState()) && !TextUtils.isEmpty(againstDataBean.getMatchTime())
                            && againstDataBean.getMatchTime().length() > 15) {
                        // Same cut as in the lottery path, applied only for state "17".
                        gameTime.setText(againstDataBean.getMatchTime().substring(5, 16));
                    }
                }

                /**
                 * 第几轮几组 第几赛季 第几轮
                 */
                if (TextUtils.isEmpty(againstDataBean.getGroup())) {
                    // With no group, the label is season, "赛季 " and round; with a group it is
                    // round, group and "组 ", e.g. round "R" and group "A" give "R A组 ".
                    gameGroup.setText(againstDataBean.getSeason() + "赛季 " + againstDataBean.getRound());
                } else {
                    gameGroup.setText(againstDataBean.getRound() + " " + againstDataBean.getGroup() + "组 ");
                }
                // Runs last, after all header texts have changed, and is skipped if any earlier
                // step in the try throws.
                moveHelper.update();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any state not in the list, null included, returns false, because equals on a non-null
     * constant with a null argument is false.
     */
    private boolean isProcessing(String state) {
        try {
            // states in which the match is still being played
            return AppConstants.numberOne.equals(state)
                    || AppConstants.numberThree.equals(state)
                    || AppConstants.numberTwo.equals(state)
                    || AppConstants.numberSeven.equals(state)
                    || AppConstants.numberEight.equals(state)
                    || AppConstants.numberNine.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The one listener shared by the four content pages; each sub-tab reports an action string as
     * title. A title matched by no case falls through the switch and does nothing.
     */
    private BaseAnalysisLayout.TabClickListener onTabClickListener = new BaseAnalysisLayout.TabClickListener() {

        @Override
        public void onTabClicked(String title) {
            switch (title) {
                // All three against sub-tabs share one loading rule. If the against data has not
                // arrived yet, it is requested (with its loading dialog). Otherwise the live score is
                // requested, but only if that has not been done yet. Once both flags are cleared,
                // clicking does nothing more.
                case "action_against_record":
                case "action_against_lineup":
                case "action_against_live":
                    if (Isfirst[0]) {
                        // The value passed here is always true, since this branch runs only when
                        // the flag is set.
                        requestAgainstData(Isfirst[0]);
                    } else if (isLiveReqFirst) {
                        requestScoreLiveData();
                    }
                    break;
                case "action_against_reference":// 对阵情报
                    // The reference tab has no flag, so every click passes lottId and mfInfo to
                    // the page again.
                    analysisAgainstContentLayout.setMFData(lottId, mfInfo);
                    break;
                case "action_match_all_integral":
                case "action_match_home_integral":
                case "action_match_guest_integral":
                case "action_match_six_integral":
                    if (Isfirst[1]) {
                        // The dialog is shown before the request and closed in initData or, if
                        // handling the reply throws, in errorCode_SUCCESS.
                        mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                        requestMatchData(Isfirst[1]);
                    }
                    break;
                case "action_oupei_odds":
                case "action_oupei_kelly":
                    if (Isfirst[2]) {
                        mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                        requestOuPeiData(Isfirst[2]);
                    }
                    break;
                case "action_yapan_handicap":
                case "action_yapan_kelly":
                case "action_yapan_bigsmall":
                    if (Isfirst[3]) {
                        mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                        requestYaPanData(Isfirst[3]);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // initViewPage runs after this call and reads inherited fields such as layoutInflater and
        // mSlidingView.
        super.onCreate(savedInstanceState);
        initView();
        initViewPage();
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        super.errorCode_SUCCESS(baseBean, requestCode);
        try {
            ReturnBean returnBean = (ReturnBean) baseBean;
            initData(returnBean, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.dismissDialog(mProgressDialog);
        }
    }

}
