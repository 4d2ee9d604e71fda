/*
 * Shows every single bet of a football prize-optimised order. onCreate requests the order detail
 * tagged with the orderId, and onPrizeResult parses it on the UI thread. For each pass type in the
 * first row's play field, collectBets enumerates the combinations across the match rows, and the
 * flat list is shown in a simple ArrayAdapter. Each bet string ends with the order multiple.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.order.OrderDetailBetListBean;
import com.briderel.util.JsonUtils;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.PrizeInfoListener;
import roboguice.inject.InjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩奖金优化明细（订单详情“奖金明细”一项打开，带 orderId、goldLottery）：按订单详情的过关方式和各场投注内容
 * 列出订单的每一注（胆码场次每注必含）及倍数.
 */
public class JCPrizeOptDetailActivity extends QmcBaseActivity implements View.OnClickListener, PrizeInfoListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.prizeOptList)
    private ListView prizeOptList;
    @Inject
    private LotteryService lotteryService;
    @Inject
    private ActivityStackManager qmcActivityManager;
    /**
     * Also serves as the request tag that pairs the reply with this screen.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jc_prize_opt_detail_layout);
        topTitleText.setText("奖金优化明细");
        backFinishBtn.setOnClickListener(this);
        orderId = getIntent().getStringExtra("orderId");
        lotteryService.addListener(this);
        // orderId is passed both as the order and as the request number later compared in
        // onPrizeResult.
        lotteryService.queryOrderDetail(orderId, getIntent().getBooleanExtra("goldLottery", false), false, orderId);
        qmcActivityManager.addActivity(this);
    }

    @Override
    public void onPrizeResult(final ReturnBean returnBean, String requestNo) {
        // A null orderId, or a reply for another request, is ignored.
        if (orderId == null || !orderId.equals(requestNo)) {
            return;
        }
        // Parsing and adapter creation run on the UI thread, since the adapter is set on the
        // ListView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderDetailBean detail = JsonUtils.parseObject(returnBean.getResult(), OrderDetailBean.class);
                List<String> bets = new ArrayList<String>();
                List<OrderDetailBetListBean> rows = detail.getOrderDetaiBetList();
                if (rows != null && !rows.isEmpty()) {
                    // The pass types are taken from the first row only. Example: "2串1,3串1" gives
                    // sizes 2 and 3, and the bets of both are listed one after the other.
                    for (String pass : rows.get(0).getPlay().split(",")) {
                        // Builds from the first row with an empty prefix; the "N倍" label is shared
                        // by every bet.
                        collectBets(rows, 0, Integer.parseInt(pass.split("串")[0]), "", detail.getMultiple() + "倍", bets);
                    }
                }
                prizeOptList.setAdapter(new ArrayAdapter<String>(JCPrizeOptDetailActivity.this,
                        android.R.layout.simple_list_item_1, bets));
            }
        });
    }

    /**
     * 从第 from 场起再选 left 场，每场取一个投注选项，凑成一注；胆码场次不可不选
     */
    static void collectBets(List<OrderDetailBetListBean> rows, int from, int left, String bet, String multiple,
                            List<String> bets) {
        // Enough matches have been picked, so the bet is complete and appended with its multiple.
        if (left == 0) {
            bets.add(bet + "  " + multiple);
            return;
        }
        // Rows ran out before left reached 0, so this partial pick yields nothing.
        if (from == rows.size()) {
            return;
        }
        OrderDetailBetListBean row = rows.get(from);
        // The banker marker is stripped and each comma-separated option becomes one branch, joined
        // to earlier picks with " × ".
        for (String option : row.getBetContent().replace("(胆)", "").split(",")) {
            collectBets(rows, from + 1, left - 1, (bet.isEmpty() ? "" : bet + " × ") + row.getTeamId() + option,
                    multiple, bets);
        }
        // A row ending in "(胆)" cannot be skipped. Example: rows A "3,1", B "0(胆)", C "3" with
        // size 2 give A3 × B0, A1 × B0 and B0 × C3, but no A × C bet.
        if (!row.getBetContent().endsWith("(胆)")) {
            collectBets(rows, from + 1, left, bet, multiple, bets);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so any click closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lotteryService.removeListener(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onPrizeList(List<PrizeInfoBean> list, String errorTitle, String errorMessage) {
    }

    @Override
    public void onBatchCode(CurrentBatchCodeBean codeBean, String errorMessage) {
    }

    @Override
    public void onBatchCodeWithIndex(CurrentBatchCodeBean codeBean, int position, String errorMessage) {
    }

    @Override
    public void onPrizeQuery(String queryState, ReturnBean returnBean) {
    }

    @Override
    public void onPrizeQueryDetail(String clickCount, ReturnBean returnBean, String errorMessage) {
    }
}
