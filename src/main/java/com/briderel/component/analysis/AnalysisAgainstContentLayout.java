/*
 * Shows a match-analysis page with four tabs (record, lineup, live, reference), each backed by its
 * own content adapter that is swapped into mHeaderFooterAdapter when the header reports a tab
 * click. initView builds every adapter with placeholder sections; setAgainstData and setLiveData
 * later fill those sections from the fetched beans, and a null bean fills each section with a
 * single null item instead. Record sections are built by getFilterData, which keeps a capped
 * number of matches and tallies them through filterSPF; a choice made in the filter popup comes
 * back through changeAdapterData, which rebuilds one section from the stored againstDataBean.
 * Section expand and collapse events refresh the current adapter and log a tracking event tagged
 * with eventKey, which setEventKey fills.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calmelia.classroom.R;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.adapter.BaseRecyclerAdapter;
import com.briderel.adapter.analysis.AnalysisLineupExpandListAdapter;
import com.briderel.adapter.analysis.AnalysisLiveExpandListAdapter;
import com.briderel.adapter.analysis.AnalysisRecordExpandListAdapter;
import com.briderel.adapter.analysis.BaseAnalysisExpandableRecyclerViewAdapter;
import com.briderel.adapter.analysis.ReferenceAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.constants.AppConstants;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.analysis.AgainstHandleData;
import com.briderel.model.analysis.MatchRecordBean;
import com.briderel.model.analysis.ZqLiveBean;
import com.briderel.util.StatisticsUtil;
import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.RoboGuice;

/**
 * Acts as the section-state listener for all three expandable adapters and the sticky header, and
 * as the tab listener for its own header.
 */
public class AnalysisAgainstContentLayout extends BaseAnalysisListLayout<Object> implements BaseRecyclerAdapter.SectionStateListener , BaseAnalysisLayout.TabClickListener{

    /**
     * These action strings are sent by AnalysisAgainstHeader on a tab click and matched in
     * onTabClicked.
     */
    public static final String CLICK_ACTION_RECORD = "action_against_record";
    public static final String CLICK_ACTION_LINEUP = "action_against_lineup";
    public static final String CLICK_ACTION_LIVE = "action_against_live";
    public static final String CLICK_ACTION_REFERENCE = "action_against_reference";

    /**
     * Starts on the record action to match initView making mRecordAdapter the first content
     * adapter; onSectionStateChanged reads it to choose which tracking events to send.
     */
    private String mAction = CLICK_ACTION_RECORD;

    private BaseAnalysisExpandableRecyclerViewAdapter mRecordAdapter;
    private BaseAnalysisExpandableRecyclerViewAdapter mLineupAdapter;
    private BaseAnalysisExpandableRecyclerViewAdapter mLiveAdapter;

    /**
     * Held as AdapterCallbacks rather than as an expandable adapter; onTabClicked tests for
     * ReferenceAdapter to decide when the web footer is shown.
     */
    private AdapterCallbacks mReferenceAdapter;


    @BindView(R.id.rl_content)
    protected RelativeLayout stickyHeader;

    /**
     * Indexes 0, 1 and 2 line up with record sections 0, 1 and 2, and setRecordData reads them
     * when it rebuilds those sections.
     */
    boolean[] isFilterMatch = {false,false,false};//历史交锋、近期A队、近期B队的联赛筛选是否被选中
    boolean[] isFilterTeam = {false,false,false};//历史交锋、近期A队、近期B队的主客场筛选是否被选中

    /**
     * Built by setEventKey as "service,matchId" and passed with every tracking call and to the
     * header gallery.
     */
    String eventKey = "";

    private FilterSettingsDialog filterPopWindow;

    /**
     * Handed on to the filter popup in setRwSharePreference.
     */
    ShellRW sharedPreferences;//缓存机制

    /**
     * Kept so that a filter change can rebuild one record section without a new request; null
     * until setAgainstData runs.
     */
    private AgainstDataBean againstDataBean;

    public AnalysisAgainstContentLayout(@NonNull Context context) {
        super(context);
    }

    public AnalysisAgainstContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalysisAgainstContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_against_content_layout;
    }

    @Override
    protected void initView(){
        super.initView();
        //筛选弹窗
        filterPopWindow = new FilterSettingsDialog(mContext);
        //初始化各个adapter
        initRecord();
        initLineup();
        initLive();
        initReference();

        // The record tab is the initial content, matching the starting value of mAction.
        mCurrentAdapter = mRecordAdapter;
        setAdapter();
        // The sticky header reports section toggles to this class and filter taps to
        // AnalysisHeaderCallback; the scroll listener passes scroll events on to it.
        AnalysisStickyHeaderHelper stickHeaderHelper = new AnalysisStickyHeaderHelper(mRecyclerView,stickyHeader);
        stickHeaderHelper.setHeaderViewType(R.layout.analysis_expand_view_group_title_item);
        stickHeaderHelper.setSectionStateListener(this);
        stickHeaderHelper.setFilterListener(new AnalysisHeaderCallback(this));
        mRecyclerView.addOnScrollListener(new AnalysisScrollListener(this, stickHeaderHelper));
    }

    @Override
    protected String getRequestCode() {
        return "againstDataRequest";
    }

    /** 直播轮询：重新请求对阵与直播数据. */
    public void getAgainstData() {
        getData();
    }

    public void getLiveData() {
        // Live data is refetched through the injected service under its own request code, separate
        // from the against request.
        RoboGuice.getInjector(mContext).getInstance(ZqAnalysisDataService.class).refetch("liveDataRequest");
    }

    @Override
    protected void initHeaderView() {
        // Tab clicks in the header are routed to onTabClicked in this class.
        mHeaderView = AnalysisAgainstHeader.inflater(mContext);
        ((AnalysisAgainstHeader)mHeaderView).setTabClickListener(this);
    }

    @Override
    protected void initFooterView() {

    }

    @Override
    public void setHeaderData(List<View> headViews) {
        ((AnalysisAgainstHeader)mHeaderView).setEventKey(eventKey);
        ((AnalysisAgainstHeader)mHeaderView).setData(headViews);
    }

    @Override
    public void setData(Object data) {

    }

    public void setRwSharePreference(ShellRW rwSharePreference){
        // filterPopWindow is created in initView, so this must be called after initView has run.
        this.sharedPreferences = rwSharePreference;
        filterPopWindow.setPrefs(sharedPreferences);
    }

    /**
     * For a match that is not over (isEnd false) the header checks the live tab and the live
     * adapter becomes the content; for a finished match the current adapter stays as it is and is
     * simply refreshed.
     */
    public void setDefaultTab(boolean isEnd) {
        ((AnalysisAgainstHeader)mHeaderView).setDefaultTab(isEnd);
        if (!isEnd) {
            mCurrentAdapter = mLiveAdapter;
        }
        mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);
        mHeaderFooterAdapter.refresh();
    }

    public void setEventKey(String service, String matchId) {
        // For example, service "zq" and matchId "123" give "zq,123".
        eventKey = service + "," + matchId;
    }

    public void setAgainstData(AgainstDataBean againstData){
        this.againstDataBean = againstData;
        // Each record and lineup section gets the same one-element list holding null, so every
        // section still holds an item rather than the null list left there by the init step.
        if(againstData==null){
            List<Object> noData = new ArrayList<>();
            noData.add(null);
            mRecordAdapter.setSection(0,"",noData);
            mRecordAdapter.setSection(1,"",noData);
            mRecordAdapter.setSection(2,"",noData);
            mRecordAdapter.setSection(3,"",noData);
            mRecordAdapter.setSection(4,"",noData);
            mRecordAdapter.notifyDataChanged();

            mLineupAdapter.setSection(0,"",noData);
            mLineupAdapter.setSection(1,"",noData);
            mLineupAdapter.setSection(2,"",noData);
            mLineupAdapter.setSection(3,"",noData);
            mLineupAdapter.setSection(4,"",noData);
            mLineupAdapter.notifyDataChanged();
        }else {
            setRecordData(againstData);
            setLineupData(againstData);
        }
    }

    /**
     * Each section receives a one-element list wrapping one AgainstHandleData; history keeps at
     * most 6 matches, recent sections 10 and future sections 5. Away sections pass isRevert true
     * and isHome false. Any exception, such as a null name, is printed and leaves the sections
     * that had not yet been set unchanged.
     */
    private void setRecordData(AgainstDataBean againstData){
        try {
            String homeName = againstData.getHomeName();
            String awayName = againstData.getAwayName();
            List<Object> hisData = new ArrayList<>();
            hisData.add(getFilterData(againstData.getHisClash(),false,isFilterMatch[0],isFilterTeam[0],true,6));
            List<Object> homeRecentData = new ArrayList<>();
            homeRecentData.add(getFilterData(againstData.getHomeRecent(),false,isFilterMatch[1],isFilterTeam[1],true,10));
            List<Object> awayRecentData = new ArrayList<>();
            awayRecentData.add(getFilterData(againstData.getAwayRecent(),true,isFilterMatch[2],isFilterTeam[2],false,10));
            List<Object> homeFutureData = new ArrayList<>();
            homeFutureData.add(getFilterData(againstData.getHomeFuture(),false,false,false,true,5));
            List<Object> awayFutureData = new ArrayList<>();
            awayFutureData.add(getFilterData(againstData.getAwayFuture(),true,false,false,false,5));

            ((AnalysisRecordExpandListAdapter)mRecordAdapter).setLabels(againstData.getHomeId(),againstData.getAwayId());
            mRecordAdapter.setSection(0,"", hisData);
            // Recent and future titles are built by appending the team name to the fixed prefix,
            // for example "近期：" plus the home name.
            mRecordAdapter.setSection(1,"近期：" + homeName, homeRecentData);
            mRecordAdapter.setSection(2,"近期：" + awayName, awayRecentData);
            mRecordAdapter.setSection(3,"未来赛程：" + homeName, homeFutureData);
            mRecordAdapter.setSection(4,"未来赛程：" + awayName, awayFutureData);
            mRecordAdapter.notifyDataChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every lineup section gets the whole bean as its only item.
     */
    private void setLineupData(AgainstDataBean againstData){
        List<Object> stateData = new ArrayList<>();
        stateData.add(againstData);

        List<Object> regionalOverViewData = new ArrayList<Object>();
        regionalOverViewData.add(againstData);

        List<Object> averageAgeValueData = new ArrayList<Object>();
        averageAgeValueData.add(againstData);

        List<Object> startingLineupData = new ArrayList<Object>();
        startingLineupData.add(againstData);

        List<Object> teamInjuriesData = new ArrayList<Object>();
        teamInjuriesData.add(againstData);

        mLineupAdapter.setSection(0,"", regionalOverViewData);
        mLineupAdapter.setSection(1,"", averageAgeValueData);
        mLineupAdapter.setSection(2,"", startingLineupData);

        // Only the section 3 title depends on the state string: "17" gives the predicted-starters
        // title, and any other value, null included, gives the official-starters title.
        if("17".equals(againstData.getState())){
            mLineupAdapter.setSection(3,"两队预测首发", stateData);
        }else{
            mLineupAdapter.setSection(3,"两队正式首发", stateData);
        }

        mLineupAdapter.setSection(4,"", teamInjuriesData);
        mLineupAdapter.notifyDataChanged();
    }

    public void setLiveData(ZqLiveBean zqLiveBean){
        // With no live bean, both sections hold one null item and the match state and score are
        // cleared to empty strings.
        if(zqLiveBean == null){
            List<Object> tmp = new ArrayList<Object>();
            tmp.add(null);
            mLiveAdapter.setSection(0,"",tmp);
            mLiveAdapter.setSection(1,"",tmp);
            ((AnalysisLiveExpandListAdapter)mLiveAdapter).setMatchInfo("","");
            mLiveAdapter.notifyDataChanged();
        }else{
            List<Object> event = new ArrayList<Object>();
            // Events and technical statistics are each wrapped whole as the single item of their
            // section.
            event.add(zqLiveBean.getEvents());
            List<Object> technic = new ArrayList<Object>();
            technic.add(zqLiveBean.getTechnic());
            mLiveAdapter.setSection(0,"",  event);
            mLiveAdapter.setSection(1, "",technic);
            ((AnalysisLiveExpandListAdapter)mLiveAdapter).setMatchInfo(zqLiveBean.getState(), zqLiveBean.getScore());
            mLiveAdapter.notifyDataChanged();
        }
    }

    /**
     * Sections 0 to 2 are given an extra true flag that sections 3 and 4 lack; these are the same
     * three sections that the filter arrays cover.
     */
    private void initRecord(){
        mRecordAdapter = new AnalysisRecordExpandListAdapter(mContext);
        mRecordAdapter.setSectionStateListener(this);

        mRecordAdapter.setSection(0,"历史交锋",null,true); //历史交锋
        mRecordAdapter.setSection(1,"近期：",null,true); //近期
        mRecordAdapter.setSection(2,"近期：",null,true); //近期
        mRecordAdapter.setSection(3,"未来赛程：",null); //未来赛程
        mRecordAdapter.setSection(4,"未来赛程：",null); //未来赛程
        mRecordAdapter.notifyDataChanged();

        mRecordAdapter.setFilterListener(new AgainstFilterListener(this));
    }

    private void initLineup(){
        mLineupAdapter = new AnalysisLineupExpandListAdapter(mContext);
        mLineupAdapter.setSectionStateListener(this);

        mLineupAdapter.setSection(0,"阵容概览", null); //阵容概览
        mLineupAdapter.setSection(1,"平均年龄身价(首发)",null); //平均年龄身价
        mLineupAdapter.setSection(2,"首发阵容",null); //首发阵容
        mLineupAdapter.setSection(3,"两队预测首发",null); //两队预测首发
        mLineupAdapter.setSection(4,"两队伤停",null); //两队伤停
        mLineupAdapter.notifyDataChanged();
    }

    private void initLive(){
        mLiveAdapter = new AnalysisLiveExpandListAdapter(mContext);
        mLiveAdapter.setSectionStateListener(this);

        mLiveAdapter.setSection(0,"比赛事件",null); //比赛事件
        mLiveAdapter.setSection(1,"技术统计",null); //技术统计
        mLiveAdapter.notifyDataChanged();
    }

    private void initReference(){
        mReferenceAdapter = new ReferenceAdapter(mContext);
    }
    /**
     * The footer is inflated once and then reused; its layout params are reset to full width and
     * wrap height on each call.
     */
    private void initReferenceFooter(){
        if (mFooterView==null) {
            mFooterView = AnalysisReferenceFooter.inflater(mContext);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(params);
    }

    /**
     * The data type chooses the base URL, and matchId is appended to it; type "8" loads a bundled
     * asset page, and any other type passes an empty URL. Within this class mFooterView is created
     * only by initReferenceFooter, so that must have run first.
     */
    public void setMFData(String dataType,String matchId){
        String url = "";
        if ("5".equals(dataType)) {
            url = AppConstants.neiCanBidUrl + matchId;
        } else if ("1".equals(dataType)) {
            url = AppConstants.neiCanMidUrl + matchId;
        } else if ("6".equals(dataType)) {
            url = AppConstants.neiCanIdUrl + matchId;
        } else if ("8".equals(dataType)) {
            url = "file:///android_asset/nodata.html";
        }
        ((AnalysisReferenceFooter)mFooterView).setUrl(url);
    }

    /**
     * 点击任意Tab被触发
     */
    @Override
    public void onTabClicked(String action) {
        // An action that matches no case leaves mCurrentAdapter unchanged, but the adapter is
        // still refreshed and the action is still forwarded.
        mAction = action;
        switch (action){
            case CLICK_ACTION_RECORD:
                mCurrentAdapter = mRecordAdapter;
                StatisticsUtil.track(mContext, "Dz_zhanji", eventKey);
                break;
            case CLICK_ACTION_LINEUP:
                mCurrentAdapter = mLineupAdapter;
                StatisticsUtil.track(mContext, "Dz_zhenrong", eventKey);
                break;
            case CLICK_ACTION_LIVE:
                mCurrentAdapter = mLiveAdapter;
                StatisticsUtil.track(mContext, "Dz_zhibo", eventKey);
                break;
            case CLICK_ACTION_REFERENCE:
                mCurrentAdapter = mReferenceAdapter;
                StatisticsUtil.track(mContext, "Dz_neican", eventKey);
                break;
        }
        // The footer belongs only to the reference tab. The hasFooter check stops repeat visits
        // from adding it twice, and switching to any other tab removes it.
        if(mCurrentAdapter instanceof ReferenceAdapter){
            initReferenceFooter();
            if(!mHeaderFooterAdapter.hasFooter(mFooterView)){
                mHeaderFooterAdapter.addFooter(mFooterView);
            }
        }else{
            if(mFooterView!=null){
                mHeaderFooterAdapter.removeFooter(mFooterView);
            }
        }
        // The new content adapter is attached before the refresh, so the list redraws from it.
        mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);
        mHeaderFooterAdapter.refresh();

        // The click is passed on to the outer tabClickListener after the local switch is done.
        if(tabClickListener!=null ){
            tabClickListener.onTabClicked(action);
        }
    }

    @Override
    public void onSectionStateChanged(BaseRecyclerAdapter.SectionItem section, boolean expanded) {
        // RecyclerView throws if its adapter is notified while it is computing a layout, so a
        // toggle that arrives at that moment is dropped and the section keeps its old state.
        if(!mRecyclerView.isComputingLayout()) {
            // RecyclerView 未在计算布局时才通知数据变更
            if(mCurrentAdapter instanceof BaseRecyclerAdapter){
                // The flag is set before the notify so that the rebuild sees the new expanded
                // state.
                section.expanded = expanded;
                ((BaseRecyclerAdapter) mCurrentAdapter).notifyDataChanged();
                mHeaderFooterAdapter.refresh();
                //展开/收起统计
                if (mAction.equals(CLICK_ACTION_RECORD)) {
                    switch (section.getSectionType()) {
                        case 0:
                            StatisticsUtil.track(mContext, "Dz_zjlishizl", eventKey);
                            break;
                        case 1:
                            StatisticsUtil.track(mContext, "Dz_zjjinqizl", eventKey);
                            break;
                        case 2:
                            StatisticsUtil.track(mContext, "Dz_zjjinqikl", eventKey);
                            break;
                        case 3:
                            StatisticsUtil.track(mContext, "Dz_zjweilaizl", eventKey);
                            break;
                        case 4:
                            StatisticsUtil.track(mContext, "Dz_zjweilaikl", eventKey);
                            break;
                    }

                } else if (mAction.equals(CLICK_ACTION_LIVE)) {
                    switch (section.getSectionType()) {
                        case 0:
                            StatisticsUtil.track(mContext, "Dz_zbsjl", eventKey);
                            break;
                        case 1:
                            StatisticsUtil.track(mContext, "Dz_zbjsl", eventKey);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 筛选
     */
    final void filterListener(int type, final int position) {
        //弹窗
        filterPopWindow.setType(type);
        filterPopWindow.show();

        filterPopWindow.setListener(new AnalysisFilterCallback(this, type));
    }

    /**
     * 筛选数据展示
     */
    final void changeAdapterData(int sectionType, boolean isMateFilter, boolean isTeamFilter) {
        // Does nothing until setAgainstData has stored a bean. Otherwise it rebuilds only the
        // chosen section, with the same caps as setRecordData and the filter flags passed in, and
        // replaces that section's title with an empty string.
        if (againstDataBean != null) {
            List<Object> hisData = new ArrayList<>();
            switch (sectionType) {
                case 0: //历史交锋
                    hisData.add(getFilterData(againstDataBean.getHisClash(),false,isMateFilter,isTeamFilter,true,6));
                    mRecordAdapter.setSection(0,"", hisData);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 1: //近期A队
                    hisData.add(getFilterData(againstDataBean.getHomeRecent(),false,isMateFilter,isTeamFilter,true,10));
                    mRecordAdapter.setSection(1,"", hisData);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 2: //近期B队
                    hisData.add(getFilterData(againstDataBean.getAwayRecent(),true,isMateFilter,isTeamFilter,false,10));
                    mRecordAdapter.setSection(2,"", hisData);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 3: //未来赛程A队
                    hisData.add(getFilterData(againstDataBean.getHomeFuture(),false,isMateFilter,isTeamFilter,true,5));
                    mRecordAdapter.setSection(3,"", hisData);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
                case 4: //未来赛程B队
                    hisData.add(getFilterData(againstDataBean.getAwayFuture(),false,isMateFilter,isTeamFilter,false,5));
                    mRecordAdapter.setSection(4,"", hisData);
                    mRecordAdapter.notifyDataChanged();
                    mRecordAdapter.refresh();
                    break;
            }
        }
    }

    /**
     * 过滤数据
     * @param isRevert A、B队胜平负、亚指需要反转
     */
    private static AgainstHandleData getFilterData(List<MatchRecordBean> dataList,boolean isRevert,boolean isFilterMate,boolean isFilterTeam,boolean isHome,int length){
        // A null list gives null. Beans are checked in order, and count goes up only for kept
        // beans. For example, with length 6, the team filter on and isHome true, ten matches of
        // which four have isHome "1" keep all four; twelve such matches keep only the first six.
        // Any exception is printed and gives null.
        if(dataList==null){
            return null;
        }
        try {
            int matchResult[] = {0, 0, 0};
            int teamMatchResult[] = {0, 0, 0};
            AgainstHandleData againstHandleData = new AgainstHandleData();
            List<MatchRecordBean> fiterList = new ArrayList<>();

            int count = 0;
            for (MatchRecordBean bean : dataList) {
                if (count >= length) {
                    break;
                }

                // "1".equals(...) is false for null, so a bean with a null isHome is treated as
                // away and one with a null isCurrLeague fails the league check.
                if (isFilterMate && isFilterTeam) {
                    //是否要主客、联赛筛选
                    if (isHome) {	//是否主队
                        if ("1".equals(bean.getIsHome()) && "1".equals(bean.getIsCurrLeague())) {
                            fiterList.add(bean);
                            filterSPF(bean, isRevert, matchResult, teamMatchResult);
                            count++;
                        }
                    } else {
                        if (!"1".equals(bean.getIsHome()) && "1".equals(bean.getIsCurrLeague())) {
                            fiterList.add(bean);
                            filterSPF(bean, isRevert, matchResult, teamMatchResult);
                            count++;
                        }
                    }
                } else if (isFilterTeam) {
                    //是否要主客筛选
                    if (isHome) {	//是否主队
                        if ("1".equals(bean.getIsHome())) {
                            fiterList.add(bean);
                            filterSPF(bean, isRevert, matchResult, teamMatchResult);
                            count++;
                        }
                    } else {
                        if (!"1".equals(bean.getIsHome())) {
                            fiterList.add(bean);
                            filterSPF(bean, isRevert, matchResult, teamMatchResult);
                            count++;
                        }
                    }
                } else if (isFilterMate) {
                    //是否要联赛筛选
                    if ("1".equals(bean.getIsCurrLeague())) {
                        fiterList.add(bean);
                        filterSPF(bean, isRevert, matchResult, teamMatchResult);
                        count++;
                    }
                } else if (!isFilterMate && !isFilterTeam) {
                    fiterList.add(bean);
                    filterSPF(bean, isRevert, matchResult, teamMatchResult);
                    count++;
                }
            }
            // The kept beans go into the result together with two three-slot tallies filled by
            // filterSPF.
            againstHandleData.setMatchRecordList(fiterList);
            againstHandleData.setMatchResult(matchResult);
            againstHandleData.setTeamMatchResult(teamMatchResult);
            return againstHandleData;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * matchResult counts every bean: slot 0 gets isHome "1" with result "0", or any other isHome
     * with result "2"; slot 1 gets result "1"; slot 2 gets the remaining pairings. Both branches
     * fill matchResult the same way. isRevert only chooses which beans teamMatchResult also
     * counts: isHome "1" beans when it is false, and all other beans when it is true. For example,
     * with isRevert false, isHome "0" and result "2", only matchResult[0] goes up. A result
     * outside "0", "1" and "2" adds nothing.
     */
    private static void filterSPF(MatchRecordBean bean,boolean isRevert,int[] matchResult,int[] teamMatchResult){
        if(!isRevert){
            if ("1".equals(bean.getIsHome())) {//A队为主队
                if ("0".equals(bean.getResult())) {//前半部为主队，后半部为客队，主胜
                    matchResult[0]++;
                    teamMatchResult[0]++;
                } else if ("1".equals(bean.getResult())) {//平
                    matchResult[1]++;
                    teamMatchResult[1]++;
                } else if ("2".equals(bean.getResult())) {//前半部为主队，后半部为客队，客胜
                    matchResult[2]++;
                    teamMatchResult[2]++;
                }
            } else {//A队为客队
                if ("0".equals(bean.getResult())) {//前半部为主队，后半部为客队，主胜
                    matchResult[2]++;
                } else if ("1".equals(bean.getResult())) {//平
                    matchResult[1]++;
                } else if ("2".equals(bean.getResult())) {//前半部为主队，后半部为客队，客胜
                    matchResult[0]++;
                }
            }
        }else{
            if ("1".equals(bean.getIsHome())) {//A队为主队
                if ("0".equals(bean.getResult())) {//前半部为主队，后半部为客队，主胜
                    matchResult[0]++;
                } else if ("1".equals(bean.getResult())) {//平
                    matchResult[1]++;
                } else if ("2".equals(bean.getResult())) {//前半部为主队，后半部为客队，客胜
                    matchResult[2]++;
                }
            } else {//A队为客队
                if ("0".equals(bean.getResult())) {//前半部为主队，后半部为客队，主胜
                    matchResult[2]++;
                    teamMatchResult[2]++;
                } else if ("1".equals(bean.getResult())) {//平
                    matchResult[1]++;
                    teamMatchResult[1]++;
                } else if ("2".equals(bean.getResult())) {//前半部为主队，后半部为客队，客胜
                    matchResult[0]++;
                    teamMatchResult[0]++;
                }
            }
        }
    }
}
