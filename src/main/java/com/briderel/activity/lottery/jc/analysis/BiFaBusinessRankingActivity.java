/*
 * Lists the large trades of one match. onCreate reads lottId and eventId, wires the back button,
 * list, scroll listener and pull-to-refresh, registers with ZqAnalysisDataService and sends the
 * first request through requestData, the one place the request is built. The reply comes back
 * through onUpdateBiFaRanking and moves to the UI thread. There showRanking replaces trades, which
 * RankingAdapter reads directly, so the adapter only needs notifyDataSetChanged. onDestroy
 * unregisters the listener.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briderel.component.refreshlayout.SmoothRefreshLayout;
import com.briderel.component.refreshlayout.extra.header.QmcRefreshHeader;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.ZqAnalysisListener;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 必发大额交易排行：一场比赛的大额成交（时间、选项、价位、成交额、买卖），下拉刷新重新请求.
 */
public class BiFaBusinessRankingActivity extends RoboActivity implements ZqAnalysisListener, View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.refresh_layout)
    SmoothRefreshLayout refreshLayout;
    @InjectView(R.id.noDataView)
    private TextView noDataView;

    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;

    private String lottId = "";
    private String eventId = "";
    /**
     * Shared by showRanking and RankingAdapter; never null, and an empty array stands for no data.
     */
    private JSONArray trades = new JSONArray();
    private final RankingAdapter adapter = new RankingAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_bifa_ranking_layout);
        lottId = getIntent().getStringExtra("lottId");
        eventId = getIntent().getStringExtra("eventId");
        backFinishBtn.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new BiFaScrollListener(this));
        refreshLayout.setHeaderView(new QmcRefreshHeader(this));
        refreshLayout.setOnRefreshListener(new BiFaRefreshListener(this));
        zqAnalysisDataService.addZqAnalysisListener(this);
        requestData();
    }

    final void requestData() {
        // Always asks for page 1 under a fixed request code, and showRanking replaces the whole
        // list, so repeated calls never append.
        zqAnalysisDataService.fetchBiFaRanking("biFaRankingRequest", lottId, eventId, 1);
    }

    @Override
    public void onUpdateBiFaRanking(final ReturnBean returnBean, String requestCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRanking(returnBean);
            }
        });
    }

    private void showRanking(ReturnBean returnBean) {
        // Ends the refresh animation first, so a failed or empty reply still stops the
        // pull-to-refresh spinner.
        refreshLayout.refreshComplete();
        JSONArray list = null;
        // Any failure, whether a null reply, an error code other than "0000", or a null parse
        // result, leaves list null.
        if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
            JSONObject result = JSON.parseObject(returnBean.getResult());
            list = result == null ? null : result.getJSONArray("list");
        }
        // A null list becomes an empty array: old rows are cleared and the no-data view is shown
        // instead.
        trades = list == null ? new JSONArray() : list;
        noDataView.setVisibility(trades.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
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
        // Stops the service from calling back into this destroyed activity.
        zqAnalysisDataService.removeListener(this);
    }

    @Override
    public void onUpdateOddsDetail(ReturnBean returnBean, String type, int position) {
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

    /** 一笔成交一行：时间、选项、价位、成交额、买卖. */
    private class RankingAdapter extends BaseAdapter {
        /**
         * ids and keys are parallel: ids[i] shows the trade's keys[i] value, so both arrays must
         * change together and keep the same length.
         */
        private final int[] ids = {R.id.timeTextView, R.id.winDes, R.id.winPrice, R.id.dealAmount, R.id.describeText};
        private final String[] keys = {"time", "option", "price", "amount", "type"};

        @Override
        public int getCount() {
            return trades.size();
        }

        @Override
        public Object getItem(int position) {
            return trades.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered.
                convertView = LayoutInflater.from(BiFaBusinessRankingActivity.this).inflate(R.layout.analysis_bifa_ranking_item, parent, false);
            }
            JSONObject trade = trades.getJSONObject(position);
            // Every field is set on each call, so a recycled row never keeps text from the trade
            // it showed before.
            for (int i = 0; i < ids.length; i++) {
                ((TextView) convertView.findViewById(ids[i])).setText(trade.getString(keys[i]));
            }
            return convertView;
        }
    }
}
