/*
 * Basketball analysis page opened from a match row, showing a ranking page and an odds page inside
 * the base class's sliding view. Every load goes through loadLq, which posts to the server on a
 * worker thread and hands the parsed reply to showResult on the UI thread. The "ranking" tag fills
 * the overall ranking list and team names and then re-fires the rank tab listener. Odds tags fill
 * the detail adapter pair for the current dataType, and results for any other type are ignored.
 */
package com.velrevel.activity.lottery.lq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.velrevel.activity.lottery.jc.JdJcExplainBaseActivity;
import com.velrevel.model.JdBaseBean;
import com.velrevel.model.JdJCAnalysisBean;
import com.velrevel.model.JdLqRankingBean;
import com.velrevel.model.JdOuYaDataBean;
import com.velrevel.model.JdReturnBean;

import java.util.ArrayList;
import java.util.List;

import fd.AwayRankAdapter;
import fd.HomeRankAdapter;
import fd.LetgoalDetailAdapter;
import fd.LetgoalDetailTailAdapter;
import fd.StandardDetailAdapter;
import fd.StandardDetailTailAdapter;
import fd.SxpanDetailAdapter;
import fd.SxpanDetailTailAdapter;
import http.HttpCommonInterface;
import roboguice.RoboGuice;
import util.CommonUtil;
import util.ResourceHelper;

/**
 * 推荐模块篮球分析页（竞彩篮球对阵行的“分析”打开，extras：event 比赛日+编号，lotNo）：
 * 积分榜（总、主场、客场，RankTabChangeListener）与赔率明细（标准盘、让球盘、胜负盘，SubTabRadioListener），
 * 数据取自服务器的 getLqRanking、getLqOddsDetail.
 */
public class JdLqExplainActivity extends JdJcExplainBaseActivity implements View.OnClickListener {

    Context context = this;
    PublicMethod publicMethod;
    int rankTabIndex;
    JdLqRankingBean rankingBean;
    ExpandableListView rankingListView;
    ExpandableListView homeRankingListView;
    ExpandableListView awayRankingListView;
    HomeRankAdapter rankAdapter;
    HomeRankAdapter homeRankAdapter;
    AwayRankAdapter awayRankAdapter;
    ListView detailListView;
    ListView detailTailListView;
    TextView leftListText;
    StandardDetailAdapter standardDetailAdapter;
    StandardDetailTailAdapter standardDetailTailAdapter;
    LetgoalDetailAdapter letgoalDetailAdapter;
    LetgoalDetailTailAdapter letgoalDetailTailAdapter;
    SxpanDetailAdapter sxpanDetailAdapter;
    SxpanDetailTailAdapter sxpanDetailTailAdapter;
    RankTabChangeListener rankTabChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injection happens before super.onCreate, so publicMethod is already set while the
        // base class's onCreate runs.
        publicMethod = RoboGuice.getInjector(getApplication()).getInstance(PublicMethod.class);
        super.onCreate(savedInstanceState);
        ResourceHelper res = ResourceHelper.getInstance(this);
        imageTopTexture.setVisibility(View.GONE);
        container_all_kind.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterTitle.setText("篮球分析");
        backFinishBtn.setOnClickListener(this);

        View rankLayout = layoutInflater.inflate(res.getLayout("recommend_lq_rank_layout"), null);
        rankingListView = (ExpandableListView) rankLayout.findViewById(res.getId("lqRankList0"));
        homeRankingListView = (ExpandableListView) rankLayout.findViewById(res.getId("lqRankList1"));
        awayRankingListView = (ExpandableListView) rankLayout.findViewById(res.getId("lqRankList2"));
        tabHost = (TabHost) rankLayout.findViewById(res.getId("lqRankTabHost"));
        tabHost.setup();
        String[] rankTitles = { "总排名", "主场排名", "客场排名" };
        int[] rankListIds = { res.getId("lqRankList0"), res.getId("lqRankList1"), res.getId("lqRankList2") };
        for (int i = 0; i < rankTitles.length; i++) {
            // The tab tags are "tab0" to "tab2", matching the three ranking lists in order.
            tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator(rankTitles[i]).setContent(rankListIds[i]));
        }
        rankTabChangeListener = new RankTabChangeListener(this);
        tabHost.setOnTabChangedListener(rankTabChangeListener);

        View oddsLayout = layoutInflater.inflate(res.getLayout("recommend_lq_odds_layout"), null);
        detailListView = (ListView) oddsLayout.findViewById(res.getId("lqDetailList"));
        detailTailListView = (ListView) oddsLayout.findViewById(res.getId("lqDetailTailList"));
        leftListText = (TextView) oddsLayout.findViewById(res.getId("lqLeftListText"));
        ((RadioGroup) oddsLayout.findViewById(res.getId("lqOddsGroup"))).setOnCheckedChangeListener(new SubTabRadioListener(this));

        List<View> views = new ArrayList<View>();
        views.add(rankLayout);
        views.add(oddsLayout);
        // The two pages are ranking and then odds, with the text size and accent colour passed to
        // the sliding view.
        mJdSlidingView.initSlidingView(new String[] { "积分榜", "赔率" }, views, slidingViewLayout, 15,
                getResources().getColor(res.getColor("orange4")));
        mJdSlidingView.setTabHeight(40.0F);
        subTabIndexMap.put("subTabIndex", subTabIndex);
        threeTabIndexMap.put("subTabIndex", subTabIndex);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /** 打开时取积分榜（基类按“jzAnalysisData”来要） */
    @Override
    public void loadData(String tag, boolean showDialog) {
        // Whatever tag is passed, this always requests the ranking, so the base class's first load
        // shows the ranking page.
        loadLq("getLqRanking", "", "ranking");
    }

    void loadStandardDetail(boolean showDialog) {
        loadLq("getLqOddsDetail", "standard", "standardDetail");
    }

    void loadLetgoalDetail(boolean showDialog) {
        loadLq("getLqOddsDetail", "letgoal", "letgoalDetail");
    }

    void loadSxpanDetail(boolean showDialog) {
        loadLq("getLqOddsDetail", "sxpan", "sxpanDetail");
    }

    /** 明细左侧标题随盘口类型变化 */
    void setLeftList(String type) {
        leftListText.setText("standardDetail".equals(type) ? "初始赔率 / 即时赔率" : "初始盘口 / 即时盘口");
    }

    /**
     * The request runs on a plain thread because it blocks on the network. The result has to
     * return through runOnUiThread because showResult touches views.
     */
    private void loadLq(final String method, final String type, final String tag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // lottId is fixed at "7", and event comes from the base class's eventInfo. The
                // type field chooses the odds kind and is empty for the ranking.
                final String body = HttpCommonInterface.post(context, method, "lottId", "7", "event", eventInfo, "type", type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(JsonUtils.fromJson(body, JdReturnBean.class), tag);
                    }
                });
            }
        }).start();
    }

    private void showResult(JdReturnBean returnBean, String tag) {
        // The progress dialog is dismissed first, so it closes even when the reply is discarded.
        CommonUtil.dismissDialog(mProgressDialog);
        // A failed or unparsable reply is dropped without a message, and the views keep their
        // previous content.
        if (returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
            return;
        }
        if ("ranking".equals(tag)) {
            rankingBean = new JdLqRankingBean();
            rankingBean.setResult(JSON.parseObject(returnBean.getResult(), JdLqRankingBean.Ranking.class));
            HomeTeamName = rankingBean.getResult().getHomeTeam();
            GuestTeamName = rankingBean.getResult().getGuestTeam();
            homeTeamName.setText(HomeTeamName);
            guestTeamName.setText(GuestTeamName);
            noAnalysisDataView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            // The list is filled only when the server sent one. The team names and the main layout
            // are shown either way.
            if (rankingBean.getResult().getRankingList() != null) {
                rankAdapter = new HomeRankAdapter(this, rankingBean.getResult().getRankingList(), HomeTeamName, GuestTeamName);
                rankingListView.setAdapter(rankAdapter);
                for (int i = 0; i < rankAdapter.getGroupCount(); i++) {
                    rankingListView.expandGroup(i);
                }
            }
            // Calling the tab listener with the tab now showing lets it refresh that tab from the
            // new rankingBean, which must already be set.
            rankTabChangeListener.onTabChanged(tabHost.getCurrentTabTag());
        } else if (tag.equals(dataType)) {
            List<JdOuYaDataBean> list = JSON.parseArray(returnBean.getResult(), JdOuYaDataBean.class);
            if ("standardDetail".equals(tag)) {
                standardDetailAdapter.setData(list);
                standardDetailTailAdapter.setData(list);
            } else if ("letgoalDetail".equals(tag)) {
                letgoalDetailAdapter.setData(list);
                letgoalDetailTailAdapter.setData(list);
            } else {
                sxpanDetailAdapter.setData(list);
                sxpanDetailTailAdapter.setData(list);
            }
        }
    }

    /**
     * On an error the dialog is closed and nothing else changes.
     */
    @Override
    public void errorCallBack(String method, String resultinfo, String retcode, String info) {
        CommonUtil.dismissDialog(mProgressDialog);
    }

    @Override
    public void onUpdateAnalysisData(JdBaseBean bean, String tag) {
    }

    @Override
    public void errorCode_SUCCESS(JdBaseBean bean, String tag) {
    }

    @Override
    public void errorCode_SUCCESS(List<JdBaseBean> bean, String url) {
    }

    @Override
    public void errorCode_ERROR(String errorInfo) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateBaseAnalysisData(JdBaseBean bean, JdJCAnalysisBean jcBean, LinearLayout layout, String tag) {
    }

    @Override
    public void onUpdateBiFaDetail(JdBaseBean bean, String url) {
    }
}
