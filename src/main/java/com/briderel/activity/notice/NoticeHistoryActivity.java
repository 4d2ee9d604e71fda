/*
 * Reads lotNo and lotName from the intent, registers with the shared LotteryService and asks for
 * HISTORY_COUNT entries under the request code "prizeList" plus lotNo. Results and errors arrive
 * through listener callbacks that may come from another thread. They are filtered by that code and
 * posted to the UI thread, where showPrizeList builds the adapter through the overridable
 * createAdapter. That adapter then serves item taps, which open NoticeInfoActivity for the tapped
 * batch. Listeners are removed in onDestroy, so the service stops calling the finished page.
 */
package com.briderel.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.LotteryTrendAdapter;
import com.briderel.adapter.PlwLastLotteryAdapter;
import com.briderel.adapter.PlwWinCodeAdapter;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import java.util.List;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.PrizeInfoListener;
import roboguice.inject.InjectView;

/**
 * 历史开奖页面：一个彩种最近各期的开奖号码（extras lotNo、lotName），点一期看开奖详情.
 */
public class NoticeHistoryActivity extends QmcBaseActivity implements PrizeInfoListener, ErrorListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /** 每次取的期数 */
    static final int HISTORY_COUNT = 30;

    @InjectView(R.id.backFinishBtn)
    Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    TextView topTitleText;
    @InjectView(R.id.noticeListView)
    ListView noticeListView;
    @InjectView(R.id.noticeEmptyText)
    TextView noticeEmptyText;
    @Inject
    LotteryService lotteryService;
    protected String lotNo;
    protected String lotName;
    protected LotteryTrendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_page);
        lotNo = getIntent().getStringExtra("lotNo");
        lotName = getIntent().getStringExtra("lotName");
        // A missing lotName gives just the suffix instead of "null".
        topTitleText.setText((lotName == null ? "" : lotName) + "历史开奖");
        backFinishBtn.setOnClickListener(this);
        noticeListView.setOnItemClickListener(this);
        lotteryService.addListener(this);
        lotteryService.addErrorListener(this);
        lotteryService.getPrizeList(lotNo, HISTORY_COUNT, "prizeList" + lotNo);
    }

    /**
     * 号码分前后区（“|”分开）的彩种后区用蓝色.
     */
    protected LotteryTrendAdapter createAdapter(List<PrizeInfoBean> prizeInfos) {
        // One entry containing "|" is enough to pick PlwWinCodeAdapter for the whole list; an
        // empty list falls through to PlwLastLotteryAdapter.
        for (PrizeInfoBean bean : prizeInfos) {
            if (bean.getWinCode().contains("|")) {
                return new PlwWinCodeAdapter(this);
            }
        }
        return new PlwLastLotteryAdapter(this);
    }

    protected void showPrizeList(List<PrizeInfoBean> prizeInfos) {
        // A new adapter is built for every result, so subclasses can choose one from the data; the
        // empty text is shown only when the list has no entries.
        adapter = createAdapter(prizeInfos);
        adapter.setPrizeInfos(prizeInfos);
        noticeListView.setAdapter(adapter);
        noticeEmptyText.setVisibility(prizeInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NoticeInfoActivity.class);
        intent.putExtra("lotNo", lotNo);
        intent.putExtra("lotName", lotName);
        // Positions count header views, so the header count is subtracted: with one header,
        // position 1 maps to entry 0.
        intent.putExtra("batchCode", adapter.getPrizeInfos().get(position - noticeListView.getHeaderViewsCount()).getBatchCode());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        lotteryService.removeListener(this);
        lotteryService.removeErrorListener(this);
        super.onDestroy();
    }

    @Override
    public void onPrizeList(final List<PrizeInfoBean> list, String errorTitle, String requestCode) {
        // Other pages share the service, so results for any other request code are ignored.
        if (!("prizeList" + lotNo).equals(requestCode)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPrizeList(list);
            }
        });
    }

    /**
     * An error for this request replaces the empty text with the server message and shows it,
     * leaving any list already shown in place.
     */
    @Override
    public void errorCallBack(final String message, String errorCode, String param1, String requestId) {
        if (!("prizeList" + lotNo).equals(requestId)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noticeEmptyText.setText(message);
                noticeEmptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The remaining PrizeInfoListener callbacks have empty bodies, so those results are ignored on
     * this page.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onBatchCode(CurrentBatchCodeBean codeBean, String errorMessage) {
    }

    @Override
    public void onBatchCodeWithIndex(CurrentBatchCodeBean codeBean, int position, String errorMessage) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onPrizeResult(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onPrizeQuery(String queryState, ReturnBean returnBean) {
    }

    @Override
    public void onPrizeQueryDetail(String clickCount, ReturnBean returnBean, String errorMessage) {
    }
}
