/*
 * Shows the league tab: header charts come in through setHeaderData, and one of four standings
 * tables sits below, chosen by the action string of the header's tabs. setData keeps the whole
 * MatchDataBean, so switching tabs only picks a different table from it and needs no new request.
 * Each tab click is logged for statistics under eventKey and passed on to the outer listener.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.adapter.analysis.MatchIntegralAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.model.analysis.MatchDataBean;
import com.briderel.model.analysis.ScoreBoardBean;
import com.briderel.util.StatisticsUtil;
import com.calmelia.classroom.R;

import java.util.List;

/**
 * 赛事选项卡：联赛图表（头部的图表轮播），下面是积分榜：总积分、主场、客场、近六场，由头部的选项卡切换.
 */
public class AnalysisMatchContentLayout extends BaseAnalysisListLayout<MatchDataBean> implements BaseAnalysisLayout.TabClickListener {

    private MatchIntegralAdapter integralAdapter;
    private MatchDataBean matchData;
    /**
     * Kept across setData calls so refreshed data still shows the table the user picked.
     */
    private String currentAction = "action_match_all_integral";
    private String eventKey = "";

    public AnalysisMatchContentLayout(Context context) {
        super(context);
    }

    public AnalysisMatchContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalysisMatchContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_ou_pei_content_layout;
    }

    @Override
    protected String getRequestCode() {
        return "matchDataRequest";
    }

    @Override
    protected void initView() {
        super.initView();
        integralAdapter = new MatchIntegralAdapter(mContext);
        // Handed to the base class as the current adapter before setAdapter() is called.
        mCurrentAdapter = integralAdapter;
        setAdapter();
    }

    @Override
    protected void initHeaderView() {
        mHeaderView = AnalysisMatchHeader.inflater(mContext);
        ((AnalysisMatchHeader) mHeaderView).setTabClickListener(this);
    }

    @Override
    protected void initFooterView() {
    }

    public void setEventKey(String lottId, String event) {
        // Joins both parts with a comma, e.g. lottId "A" and event "B" give "A,B"; the same key
        // goes to the header and to every statistics event.
        eventKey = lottId + "," + event;
    }

    @Override
    public void setHeaderData(List<View> headViews) {
        ((AnalysisMatchHeader) mHeaderView).setEventKey(eventKey);
        ((AnalysisMatchHeader) mHeaderView).setData(headViews);
    }

    @Override
    public void setData(MatchDataBean data) {
        matchData = data;
        showIntegral();
    }

    /** 按当前选项卡显示积分榜；没有数据时显示“暂无数据”. */
    private void showIntegral() {
        List<ScoreBoardBean> rows = null;
        if (matchData != null) {
            switch (currentAction) {
                case "action_match_home_integral":
                    rows = matchData.getHomeIntegral();
                    break;
                case "action_match_guest_integral":
                    rows = matchData.getGuestIntegral();
                    break;
                case "action_match_six_integral":
                    rows = matchData.getSixIntegral();
                    break;
                // Covers the all-standings action and any action not listed above.
                default:
                    rows = matchData.getAllIntegral();
                    break;
            }
        }
        AnalysisMatchHeader header = (AnalysisMatchHeader) mHeaderView;
        // With data but an empty table the tabs stay visible so another table can be chosen; with
        // no data at all they are hidden. In both cases the no-data view is shown and the list is
        // emptied.
        if (rows == null || rows.isEmpty()) {
            header.setTabsVisiable(matchData == null ? View.GONE : View.VISIBLE);
            header.setDefaultView(View.VISIBLE);
            integralAdapter.setData(null);
        } else {
            header.setTabsVisiable(View.VISIBLE);
            integralAdapter.setData(rows);
        }
        // Needed after every table change so the wrapped list redraws.
        mHeaderFooterAdapter.refresh();
    }

    @Override
    public void onTabClicked(String action) {
        // Stored before showIntegral(), which reads it to pick the table.
        currentAction = action;
        StatisticsUtil.recordEventWithKey(mContext, "Ss_jifen", eventKey);
        showIntegral();
        if (tabClickListener != null) {
            tabClickListener.onTabClicked(action);
        }
    }
}
