/*
 * Track-bet detail screen: a paged, pull-to-refresh list of one tracking plan's issues. onCreate
 * reads the TrackQueryBean extra and requests page 1; MoneyTradeService replies, tagged
 * "req"+trackId or "stop"+row, are parsed in the callbacks and passed as Messages to
 * MoneyDetailZhuihaoHandler, which updates the UI through setTrackList, finishRefresh and the
 * fields here. Paging state (pageNo, totalPage, loadMorePending, isLoadingMore) is shared between
 * these callbacks, the refresh listener and the handler.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.QueryListener;
import roboguice.inject.InjectView;

import java.util.List;

/**
 * 追号详情：一个追号方案的各期（期号、金额、奖金、状态），分页加载；未开始的期可以停追.
 * 打开时 intent 带 "TrackQueryBean"（追号记录一条）和 "goldLottery".
 * 各期列表的 ReturnBean.value 为 {"batchnum":"总期数","remainNum":"剩余期数"}.
 */
public class MoneyDetailZhuihaoActivity extends QmcBaseActivity implements View.OnClickListener, QueryListener,
        ErrorListener, AdapterView.OnItemClickListener {

    /** 消息：各期列表加载成功 */
    static final int MSG_TRACK_LIST = 0;
    /** 消息：某期已停追，obj 为行号 */
    static final int MSG_BATCH_STOPPED = 1;
    /** 消息：请求失败，data 带 message、code */
    static final int MSG_ERROR = 2;

    @Inject
    MoneyTradeService moneyTradeService;

    @Inject
    private LotteryManager lotteryManager;

    @Inject
    private UserSessionStore userUtils;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    @InjectView(R.id.topTitleText)
    private TextView titleText;

    @InjectView(R.id.zhuihaoDetailRemaining)
    TextView remainingIssueText;

    @InjectView(R.id.zhuihaoDetailList)
    PullRefreshLoadListView listView;

    MoneyDetailZhuihaoAdapter mAdapter;

    /**
     * Paging fields: pageNo is 1-based and only moves forward in loadNextPage; totalPage comes
     * from each reply.
     */
    String trackId = "";
    String userNo = "";
    int pageNo = 1;
    int pageSize = 10;
    int totalPage = 1;
    int totalIssues;
    int remainingIssues;
    /**
     * Guard flags: loadMorePending blocks a second load-more request until it is set back to true;
     * isLoadingMore makes the next result append instead of replace.
     */
    boolean loadMorePending = true;
    boolean refreshPending = true;
    boolean isLoadingMore = false;
    boolean goldLottery;

    private final Handler handler = new MoneyDetailZhuihaoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_detail_zhuihao_layout);
        Intent intent = getIntent();
        goldLottery = intent.getBooleanExtra("goldLottery", false);
        Object extra = intent.getParcelableExtra("TrackQueryBean");
        // A missing or wrong-type extra is replaced by an empty bean, so trackId and the lottery
        // code come from that empty bean.
        TrackQueryBean track = extra instanceof TrackQueryBean ? (TrackQueryBean) extra : new TrackQueryBean();
        trackId = track.getId();
        // A logged-out user queries with an empty user number.
        userNo = userUtils.isLogin() ? userUtils.loadUser().getUserno() : "";
        titleText.setText(lotteryManager.getDisplayName(track.getLotNo(), goldLottery) + "追号详情");
        backFinishBtn.setOnClickListener(this);
        mAdapter = new MoneyDetailZhuihaoAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new MoneyDetailZhuihaoRefreshListener(this));
        listView.setOnItemClickListener(this);
        moneyTradeService.setQueryListener(this);
        moneyTradeService.addErrorListener(this);
        // First load: with isLoadingMore false, the result replaces the list.
        requestPage();
    }

    private void requestPage() {
        // The request tag "req"+trackId is matched in onTrackDetailList and errorCallBack.
        moneyTradeService.queryTrackDetailList(trackId, String.valueOf(pageNo), String.valueOf(pageSize), userNo,
                "req" + trackId);
    }

    /**
     * 加载下一页；已是最后一页或正在加载时只收起加载提示
     */
    final void loadNextPage() {
        // Example: on page 2 of 3 this requests page 3; on page 3 of 3, or while a load is
        // running, it only hides the loading footer.
        if (loadMorePending && pageNo < totalPage) {
            loadMorePending = false;
            isLoadingMore = true;
            pageNo++;
            requestPage();
        } else {
            finishRefresh();
        }
    }

    /**
     * 停追一期
     */
    final void stopBatch(int position) {
        // position is an index into the adapter's data, not a ListView row, so the refresh header
        // is not counted.
        TrackListDetailBean bean = (TrackListDetailBean) mAdapter.getDataList().get(position);
        // The row index travels in the request tag and is parsed back in onQueryResult.
        moneyTradeService.stopTrackBatch(trackId, bean.getId(), userNo, "stop" + position);
    }

    final void setTrackList(List<TrackListDetailBean> trackList) {
        // A refresh or first load replaces the rows; a load-more reply appends them. The flag is
        // then reset, so one append happens per request.
        if (!isLoadingMore) {
            mAdapter.getDataList().clear();
        }
        isLoadingMore = false;
        mAdapter.getDataList().addAll(trackList);
        mAdapter.notifyDataSetChanged();
        // A negative remaining count shows as 0, e.g. remainNum "-1" gives 剩余0期.
        remainingIssueText.setText("共" + totalIssues + "期，剩余" + (remainingIssues > 0 ? remainingIssues : 0) + "期");
    }

    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backFinishBtn) {
            finish();
        }
    }

    /**
     * 一期的订单详情（列表第 0 行是下拉刷新的头）
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the header, so ListView row n maps to adapter item n-1; rows past the item
        // count, such as the footer, are ignored.
        if (position < 1 || position > mAdapter.getCount()) {
            return;
        }
        Intent intent = new Intent(this, MoneyDetailCommonActivity.class);
        intent.putExtra("TrackListDetailBean", (TrackListDetailBean) mAdapter.getItem(position - 1));
        intent.putExtra("turnDirection", "zhuiHaoBet");
        intent.putExtra("goldLottery", goldLottery);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moneyTradeService.removeErrorListener(this);
    }

    @Override
    public void onTrackDetailList(List<TrackListDetailBean> list, ReturnBean returnBean, String requestCode) {
        // Replies for other requests sharing the service are dropped.
        if (!("req" + trackId).equals(requestCode)) {
            return;
        }
        try {
            // A missing or bad total page count becomes 1, which disables further load-more.
            totalPage = Integer.parseInt(returnBean.getTotalPage());
        } catch (Exception e) {
            totalPage = 1;
        }
        try {
            // If either count fails to parse, the earlier values stay; a failure on remainNum
            // still keeps the new total.
            totalIssues = Integer.parseInt(JsonUtils.getString("batchnum", returnBean.getValue()));
            remainingIssues = Integer.parseInt(JsonUtils.getString("remainNum", returnBean.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is handed to the handler, which applies it through setTrackList.
        Message message = handler.obtainMessage(MSG_TRACK_LIST, list);
        message.sendToTarget();
    }

    @Override
    public void onQueryResult(ReturnBean returnBean, String requestCode) {
        // 停追成功：requestCode 为 "stop" + 行号
        if (requestCode != null && requestCode.startsWith("stop")) {
            // Example: "stop4" becomes Integer 4, the row that was stopped.
            Message message = handler.obtainMessage(MSG_BATCH_STOPPED,
                    Integer.valueOf(requestCode.substring("stop".length())));
            message.sendToTarget();
        }
    }

    @Override
    public void errorCallBack(String message, String errorCode, String errorMsg, String requestCode) {
        // Only errors for this screen's list or stop requests are forwarded; the message and code
        // go in the Bundle under "message" and "code".
        if (("req" + trackId).equals(requestCode) || (requestCode != null && requestCode.startsWith("stop"))) {
            Message msg = handler.obtainMessage(MSG_ERROR);
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            bundle.putString("code", errorCode);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    @Override
    public void onQueryFailed(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onBetQueryPage(List<BetQueryBean> list, ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onBetQueryList(List<BetQueryBean> list, ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onTrackQueryList(List<TrackQueryBean> list, ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onQueryError(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onAccountDetailList(List<AccountDetailQureyBean> list, ReturnBean returnBean, String errorMessage) {
    }
}
