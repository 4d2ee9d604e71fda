/*
 * Builds the order for one football-pool batch from two injected holders. SessionState supplies
 * the BetAndGiftPojo, whose lotno picks the title and prompts ("4001" versus anything else), and
 * ZcAddView supplies the match list shown in ZcOrderListAdapter. Every change to the selection or
 * the multiple funnels into refreshBetInfo. confirmOrder copies count, multiple and amount into
 * the same pojo and stores it back before opening OrderConfirmActivity.
 */
package com.briderel.activity.lottery.zc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.application.SessionState;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ZcAddView;
import com.briderel.util.UserSessionStore;

import app.lottery.betui.ZcOrderListAdapter;
import roboguice.inject.InjectView;
import toast.ToastUtils;

/**
 * 足彩订单页（胜负彩、任九）：列出本期对阵和所选项（可改选、任九可设胆），填倍数，算出注数和金额
 * （每注 2 元），写入会话中的投注信息后打开支付页面.
 * 注码见 betcalc.DanBetCalculator.getBetText：14 场以逗号相连，没选为 "#"，胆场前加 "*".
 */
public class ZcOrderActivity extends QmcBaseActivity implements View.OnClickListener {

    /**
     * Price of one bet as stored in the order; the on-screen total uses 2 per bet instead, so the
     * stored amount is 100 times the figure shown.
     */
    static final int ONE_BET_FEN = 200;
    static final int MAX_MULTIPLE = 9999;

    @Inject
    private SessionState numberBasket;
    @Inject
    private ZcAddView zcAddView;
    @Inject
    private UserSessionStore userUtils;
    @InjectView(R.id.backFinishBtn)
    private Button backBtn;
    @InjectView(R.id.topTitleText)
    private TextView titleView;
    @InjectView(R.id.zcOrderListView)
    private ListView listView;
    @InjectView(R.id.zcOrderBetText)
    private TextView betText;
    @InjectView(R.id.zcOrderMultipleEdit)
    private EditText multipleEdit;
    @InjectView(R.id.zcOrderBetInfo)
    private TextView betInfoText;

    private ZcOrderListAdapter adapter;
    private BetAndGiftPojo betInfo;
    /**
     * Starts at 1 and is afterwards written only by the text watcher, which always clamps it to
     * 1..MAX_MULTIPLE.
     */
    int multiple = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zc_order_layout);
        betInfo = numberBasket.getBetAndGift();
        titleView.setText("4001".equals(betInfo.getLotno()) ? "胜负彩投注" : "任选九投注");
        adapter = new ZcOrderListAdapter(this);
        adapter.setLotNo(betInfo.getLotno());
        adapter.setTeamList(zcAddView.getListData());
        listView.setAdapter(adapter);
        backBtn.setOnClickListener(this);
        findViewById(R.id.zcOrderMultipleMinus).setOnClickListener(this);
        findViewById(R.id.zcOrderMultiplePlus).setOnClickListener(this);
        findViewById(R.id.zcOrderConfirmBtn).setOnClickListener(this);
        // Set before the watcher is added, so this initial text triggers no refresh; the explicit
        // refreshBetInfo call below covers the first display.
        multipleEdit.setText("1");
        multipleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int value;
                try {
                    value = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                    value = 1;
                }
                // Example: "0" gives 1, "12345" gives 9999, and an empty or non-numeric field
                // gives 1; the text itself is left as typed.
                multiple = Math.max(1, Math.min(MAX_MULTIPLE, value));
                refreshBetInfo();
            }
        });
        refreshBetInfo();
    }

    /** 选择或倍数变了：重算注数、金额和选号文字 */
    public void refreshBetInfo() {
        int betCount = adapter.getBetCount();
        betText.setText("选号：" + adapter.getBetText(1));
        // Example: 3 bets at 5 times shows 3*2*5 = 30.
        betInfoText.setText("共" + betCount + "注  " + multiple + "倍  共" + (betCount * 2 * multiple) + "元");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backFinishBtn) {
            finish();
        } else if (id == R.id.zcOrderMultipleMinus) {
            // The buttons only rewrite the text; the watcher then updates multiple and refreshes,
            // so at 1 the minus button keeps it at 1.
            multipleEdit.setText(String.valueOf(Math.max(1, multiple - 1)));
        } else if (id == R.id.zcOrderMultiplePlus) {
            multipleEdit.setText(String.valueOf(Math.min(MAX_MULTIPLE, multiple + 1)));
        } else if (id == R.id.zcOrderConfirmBtn) {
            confirmOrder();
        }
    }

    private void confirmOrder() {
        int betCount = adapter.getBetCount();
        // A zero count means the selection does not yet form a bet. The prompt depends on the
        // lottery: every match must be chosen for 4001, and at least nine matches otherwise.
        if (betCount <= 0) {
            ToastUtils.showToast(this, "4001".equals(betInfo.getLotno()) ? "请每场至少选择一个结果" : "请至少选择9场比赛");
            return;
        }
        // Without a login the login page opens and nothing is saved, so the user has to confirm
        // again afterwards.
        if (!userUtils.isLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        betInfo.setUserno(userUtils.loadUser().getUserno());
        // The stored bet code uses getBetText(0), while the on-screen text uses getBetText(1).
        betInfo.setBet_code(adapter.getBetText(0));
        betInfo.setBatchnum("1");
        betInfo.setLotmulti(String.valueOf(multiple));
        betInfo.setZhushu(String.valueOf(betCount));
        // The cast makes the product a long, so it cannot overflow int; for example, 3 bets at 5
        // times gives 3*200*5 = 3000.
        betInfo.setAmount(String.valueOf((long) betCount * ONE_BET_FEN * multiple));
        betInfo.setOneAmount(String.valueOf(ONE_BET_FEN));
        betInfo.setOneBeiMoney(String.valueOf(betCount * ONE_BET_FEN));
        betInfo.setInfo("");
        numberBasket.setBetAndGift(betInfo);
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("goldLottery", betInfo.isGoldLottery());
        intent.putExtra("turnDirection", "puTongBet");
        startActivity(intent);
    }
}
