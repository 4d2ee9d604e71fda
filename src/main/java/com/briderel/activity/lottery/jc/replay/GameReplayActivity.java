/*
 * Shows an order's bet list under a title header built for its lottery number, with a button to
 * bet again. The order comes from the "orderDetailBean" extra. The page registers with
 * ActivityStackManager on create and removes itself on destroy.
 */
package com.briderel.activity.lottery.jc.replay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.order.OrderDetailListTitleCustomView;
import com.briderel.model.OrderDetailBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import orderadapter.BetListAdapter;
import roboguice.inject.InjectView;

/**
 * 赛事复盘（订单详情“复盘”一项打开，带 lotNo、orderDetailBean、orderId、returnBean、isLotteryMoneyBuy、goldLottery）：
 * 订单各场的投注内容与赛果对照。“继续投注”打开竞彩足球选号页，并以 GameReplay 结果让订单详情页关闭.
 * 对阵 View 在本页弹出投注框时挂在 rootLayout 上.
 */
public class GameReplayActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.titlePageRoot)
    public RelativeLayout rootLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.gameReplayList)
    private ListView replayList;
    @InjectView(R.id.gameReplayBetBtn)
    private TextView betButton;
    @Inject
    private ActivityStackManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_replay_layout);
        topTitleText.setText("赛事复盘");
        String lotNo = getIntent().getStringExtra("lotNo");
        OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
        OrderDetailListTitleCustomView titleView = new OrderDetailListTitleCustomView(this);
        titleView.initListViewTitle(lotNo);
        // Added before setAdapter and marked not selectable, so taps on the header are not item
        // clicks.
        replayList.addHeaderView(titleView, null, false);
        BetListAdapter adapter = new BetListAdapter(this, lotNo);
        // Without an order bean the adapter gets null data.
        adapter.setData(orderDetailBean == null ? null : orderDetailBean.getOrderDetaiBetList());
        replayList.setAdapter(adapter);
        backFinishBtn.setOnClickListener(this);
        betButton.setOnClickListener(this);
        qmcActivityManager.addActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Only the bet button opens the bet page; every other click, such as the back button,
        // falls through to finish.
        if (v.getId() == R.id.gameReplayBetBtn) {
            Intent intent = new Intent(this, ZqMainActivity.class);
            // The bet page opens in the normal, non-gold mode.
            intent.putExtra("goldLottery", false);
            startActivity(intent);
            // Set before finish, so the caller receives GameReplay=true with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("GameReplay", true));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        qmcActivityManager.removeActivity(this);
    }
}
