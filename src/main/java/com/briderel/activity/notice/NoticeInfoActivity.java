/*
 * Requests the detail of one batch under a request code built from lotNo and batchCode, and fills
 * the views when the shared LotteryService calls back. showDetail chooses between the poker layout
 * and plain win-code text, and fills the match list only when the batch carries matches. Both
 * callbacks hop to the UI thread. Only errors are filtered by the request code, and an error
 * message takes the place of the batch title.
 */
package com.briderel.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.NoticeLotteryAdapter;
import com.briderel.adapter.NoticeMatchInfoAdapter;
import com.briderel.component.HappyPokerLayout;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.ReturnBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import java.util.List;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.NoticeListener;
import roboguice.inject.InjectView;

/**
 * 开奖详情页面：一期的开奖号码、开奖时间、销量与奖池；足彩列出各场赛果（extras lotNo、lotName、batchCode）.
 */
public class NoticeInfoActivity extends QmcBaseActivity implements NoticeListener, ErrorListener, View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    TextView topTitleText;
    @InjectView(R.id.noticeInfoBatch)
    TextView batchView;
    @InjectView(R.id.noticeInfoTime)
    TextView timeView;
    @InjectView(R.id.noticeInfoCode)
    TextView codeView;
    @InjectView(R.id.noticeInfoPoker)
    HappyPokerLayout pokerLayout;
    @InjectView(R.id.noticeInfoSell)
    TextView sellView;
    @InjectView(R.id.noticeInfoPool)
    TextView poolView;
    @InjectView(R.id.noticeMatchList)
    ListView matchList;
    @Inject
    LotteryService lotteryService;
    private String requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_info);
        String lotNo = getIntent().getStringExtra("lotNo");
        String batchCode = getIntent().getStringExtra("batchCode");
        String lotName = getIntent().getStringExtra("lotName");
        topTitleText.setText((lotName == null ? "" : lotName) + "开奖详情");
        backFinishBtn.setOnClickListener(this);
        // Joining lotNo and batchCode keeps two detail pages for different batches from reacting
        // to each other's errors.
        requestCode = "noticeDetail" + lotNo + batchCode;
        lotteryService.addListener(this);
        lotteryService.addErrorListener(this);
        lotteryService.getNoticeDetail(lotNo, batchCode, requestCode);
    }

    private void showDetail(NoticeDetailBean bean) {
        batchView.setText("第" + bean.getBatchCode() + "期");
        timeView.setText("开奖时间：" + bean.getOpenTime());
        // Lottery 2009 with a non-empty win code uses the poker cards and hides the text view.
        // Every other case, including 2009 with no code, goes through
        // NoticeLotteryAdapter.showWinCode.
        if ("2009".equals(bean.getLotNo()) && !TextUtils.isEmpty(bean.getWinCode())) {
            codeView.setVisibility(View.GONE);
            pokerLayout.setVisibility(View.VISIBLE);
            pokerLayout.setPokerShow(bean.getWinCode());
        } else {
            NoticeLotteryAdapter.showWinCode(this, codeView, bean.getWinCode());
        }
        sellView.setText("本期销量：" + bean.getSellTotal() + "元");
        poolView.setText("奖池滚存：" + bean.getPrizePool() + "元");
        // The match list gets an adapter only when matches exist, so a batch without them leaves
        // the list with no adapter.
        if (bean.getMatches() != null && !bean.getMatches().isEmpty()) {
            NoticeMatchInfoAdapter adapter = new NoticeMatchInfoAdapter(this);
            adapter.setItems(bean.getMatches());
            matchList.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing both listeners stops the service from calling the views of a destroyed page.
        lotteryService.removeListener(this);
        lotteryService.removeErrorListener(this);
        super.onDestroy();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onNoticeDetail(final NoticeDetailBean detailBean, ReturnBean returnBean) {
        // The result is not compared with requestCode, so any detail result delivered to this
        // listener is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDetail(detailBean);
            }
        });
    }

    @Override
    public void errorCallBack(final String message, String errorCode, String param1, String requestId) {
        if (!requestCode.equals(requestId)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error text goes into the batch title view; the other fields keep their
                // layout defaults.
                batchView.setText(message);
            }
        });
    }

    /**
     * These NoticeListener callbacks have empty bodies; this page only uses the detail result.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onNoticeMain(NoticeMainBean mainBean, ReturnBean returnBean) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onNoticeLotteries(List<NoticeLotteryBean> list, ReturnBean returnBean) {
    }
}
