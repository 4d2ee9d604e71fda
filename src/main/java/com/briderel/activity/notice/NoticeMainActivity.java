/*
 * Loads the latest draw of each lottery through the shared LotteryService under the fixed request
 * code "noticeMain" and shows it in NoticeLotteryAdapter. The first load and every swipe refresh
 * go through onRefresh. Results and errors are posted to the UI thread before they touch any
 * views. The back button is hidden when the page sits inside a parent activity.
 */
package com.briderel.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.NoticeLotteryAdapter;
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
import app.lottery.callback.SwipeRefreshListener;
import roboguice.inject.InjectView;

/**
 * 开奖公告页面（本地通 TabHost 的“开奖”一页）：各彩种最新一期，点一行看历史开奖.
 */
public class NoticeMainActivity extends QmcBaseActivity implements NoticeListener, ErrorListener,
        SwipeRefreshListener, View.OnClickListener {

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
    private NoticeLotteryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_page);
        topTitleText.setText("开奖公告");
        // 作为 TabHost 的一页时没有上一页可回
        if (getParent() != null) {
            backFinishBtn.setVisibility(View.GONE);
        }
        // The listener is still set, but a hidden button receives no taps.
        backFinishBtn.setOnClickListener(this);
        adapter = new NoticeLotteryAdapter(this);
        // The adapter is attached before the first request, so the callback only has to replace
        // its items.
        noticeListView.setAdapter(adapter);
        lotteryService.addListener(this);
        lotteryService.addErrorListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh reuses the same request code, so the error filter below matches all of
        // them.
        lotteryService.getNoticeMain("noticeMain");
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

    @SuppressWarnings("rawtypes")
    @Override
    public void onNoticeMain(final NoticeMainBean mainBean, ReturnBean returnBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Items are replaced rather than appended, so a refresh shows only the newest
                // result; the empty text follows the resulting count.
                adapter.setItems(mainBean.getLotteries());
                noticeEmptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onNoticeLotteries(List<NoticeLotteryBean> list, ReturnBean returnBean) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onNoticeDetail(NoticeDetailBean detailBean, ReturnBean returnBean) {
    }

    @Override
    public void errorCallBack(final String message, String errorCode, String param1, String requestId) {
        // Only errors for this page's request are shown; the message replaces the empty text and
        // stays visible over any existing rows.
        if (!"noticeMain".equals(requestId)) {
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
}
