/*
 * Shows one match's odds companies on the left and, for the chosen company, its odds movement,
 * with a second tab of same-odds cases. onCreate reads the detail kind, start position, match ids
 * and company list from the Intent and shows the matching list and header. It then registers with
 * ZqAnalysisDataService and opens the start company through the same item click listener a tap
 * uses. loadCompanyDetail asks the service for one company's detail, tagged with its position. The
 * reply comes back through onUpdateOddsDetail, moves to the UI thread and is drawn by showDetail
 * only if it still belongs to selectedPosition; onDestroy removes the listener.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.adapter.analysis.LetGoalDetailAdapter;
import com.briderel.adapter.analysis.OddsCompanyAdapter;
import com.briderel.adapter.analysis.OddsDetailAdapter;
import com.briderel.adapter.analysis.SameOddsChangeAdapter;
import com.briderel.adapter.analysis.StandardDetailAdapter;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.OddsDetailBean;
import com.briderel.model.analysis.OddsKellyBean;
import com.briderel.model.analysis.SameOddsChangeBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.ZqAnalysisListener;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 赔率详情：左边各公司（分析页传来的 oddsData），右边所选公司的赔率变化（欧赔 standardDetail、
 * 让球 letGoalDetail、大小球 sxPanDetail）；第二个选项卡为同赔（同样赔率的变化）. 打开时选中 position 那家.
 */
public class AnalysisZqOddsDetailActivity extends RoboActivity implements ZqAnalysisListener, View.OnClickListener {

    Context mContext = this;
    /**
     * Replaced by the "dataType" extra in onCreate; if that extra is absent it becomes null, which
     * every comparison below treats as a non-standard kind, so the pan list and header are shown.
     */
    String detailType = "standardDetail";
    String eventKey = "";
    private String eventId = "";
    private String lottId = "";
    /**
     * Position in companies whose detail is wanted; showDetail compares each reply's position
     * against it.
     */
    int selectedPosition;
    /**
     * Stays an empty list when no "oddsData" extra is given, so the adapter and the bounds check
     * in onCreate still work.
     */
    private ArrayList<OddsKellyBean> companies = new ArrayList<OddsKellyBean>();

    OddsCompanyAdapter companyAdapter;
    StandardDetailAdapter standardDetailAdapter;
    LetGoalDetailAdapter letGoalDetailAdapter;
    OddsDetailAdapter sxPanDetailAdapter;
    private SameOddsChangeAdapter sameOddsAdapter;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView titleText;
    @InjectView(R.id.tabHost)
    private TabHost tabHost;
    @InjectView(R.id.companyListView)
    ListView companyListView;
    @InjectView(R.id.standardListView)
    ListView standardListView;
    @InjectView(R.id.panListView)
    ListView panListView;
    @InjectView(R.id.sameListView)
    private ListView sameListView;
    @InjectView(R.id.standardHeader)
    private LinearLayout standardHeader;
    @InjectView(R.id.panHeader)
    private LinearLayout panHeader;

    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_zq_odds_detail_layout);
        detailType = getIntent().getStringExtra("dataType");
        selectedPosition = getIntent().getIntExtra("position", 0);
        eventId = getIntent().getStringExtra("eventId");
        lottId = getIntent().getStringExtra("lottId");
        eventKey = lottId + "," + eventId;
        ArrayList<OddsKellyBean> oddsData = getIntent().getParcelableArrayListExtra("oddsData");
        if (oddsData != null) {
            companies = oddsData;
        }
        backFinishBtn.setOnClickListener(this);
        // Anything other than "standardDetail" and "sxPanDetail", including "letGoalDetail", gets
        // the Asian handicap title.
        titleText.setText("standardDetail".equals(detailType) ? "欧赔详情" : "sxPanDetail".equals(detailType) ? "大小球详情" : "亚盘详情");
        // Exactly one list/header pair is visible: standard odds use standardListView, while
        // handicap and over/under share panListView.
        boolean standard = "standardDetail".equals(detailType);
        standardListView.setVisibility(standard ? View.VISIBLE : View.GONE);
        standardHeader.setVisibility(standard ? View.VISIBLE : View.GONE);
        panListView.setVisibility(standard ? View.GONE : View.VISIBLE);
        panHeader.setVisibility(standard ? View.GONE : View.VISIBLE);
        initTabs();

        // Registered before the first request below, so the reply to it has a listener.
        zqAnalysisDataService.addZqAnalysisListener(this);
        companyAdapter = new OddsCompanyAdapter(this, companies);
        companyListView.setAdapter(companyAdapter);
        OddsItemClickListener itemClickListener = new OddsItemClickListener(this);
        companyListView.setOnItemClickListener(itemClickListener);
        // Starts with no items; showDetail fills it from the "sameOdds" part of every accepted
        // reply.
        sameOddsAdapter = new SameOddsChangeAdapter(this, null);
        sameListView.setAdapter(sameOddsAdapter);
        // Guards the start position: with 3 companies, position 3 or -1 skips the automatic
        // selection, and nothing is requested until a tap.
        if (selectedPosition >= 0 && selectedPosition < companies.size()) {
            // Calls the tap listener directly so the start company takes the same path as a user
            // tap; null is passed as the row view.
            itemClickListener.onItemClick(companyListView, null, selectedPosition, selectedPosition);
        }
    }

    private void initTabs() {
        tabHost.setup();
        // Tab 0 holds the odds-change lists, tab 1 the same-odds list.
        tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator("赔率变化").setContent(R.id.oddsTab));
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("同赔").setContent(R.id.sameTab));
        tabHost.setOnTabChangedListener(new OddsTabChangeListener(this));
    }

    /** 请求 position 那家公司的赔率变化. */
    final void loadCompanyDetail(int position) {
        // The position is sent along and handed back with the reply, so showDetail can tell which
        // selection it answers.
        zqAnalysisDataService.fetchOddsDetail(detailType, lottId, eventId, companies.get(position).getCid(), position);
    }

    @Override
    public void onUpdateOddsDetail(final ReturnBean returnBean, String type, final int position) {
        // Replies may arrive off the UI thread; adapters are only touched after this hop.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDetail(returnBean, position);
            }
        });
    }

    /** 只显示当前所选公司的应答；result 为 {"details":[...],"sameOdds":[...]}. */
    private void showDetail(ReturnBean returnBean, int position) {
        // Drops replies for a finishing activity, failed ones, and ones tagged with a position
        // other than the current selection, e.g. a reply for company 2 arriving after the
        // selection moved to company 5.
        if (isFinishing() || position != selectedPosition || returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
            return;
        }
        JSONObject result = JSON.parseObject(returnBean.getResult());
        // The same details list feeds whichever adapter matches detailType; an unknown type
        // updates only the same-odds tab.
        List<OddsDetailBean> details = JSON.parseArray(result.getString("details"), OddsDetailBean.class);
        List<SameOddsChangeBean> same = JSON.parseArray(result.getString("sameOdds"), SameOddsChangeBean.class);
        if ("standardDetail".equals(detailType)) {
            standardDetailAdapter.setBeans(details);
        } else if ("letGoalDetail".equals(detailType)) {
            letGoalDetailAdapter.setBeans(details);
        } else if ("sxPanDetail".equals(detailType)) {
            sxPanDetailAdapter.setItems(details);
        }
        sameOddsAdapter.setItems(same);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the service would keep calling back into a destroyed activity.
        zqAnalysisDataService.removeListener(this);
    }

    @Override
    public void onUpdateZqLiveData(ReturnBean returnBean, String requestCode) {
    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean, LinearLayout linearLayout, String requestCode) {
    }

    @Override
    public void onUpdateZqAnalysisData(ReturnBean returnBean, String requestCode) {
    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean returnBean, String requestCode) {
    }
}
