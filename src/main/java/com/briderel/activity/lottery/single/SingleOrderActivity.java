/*
 * Drives the order page. onCreate reads the play settings from the Intent and the matches from the
 * injected BdAddViewMiss, then builds the adapter for the play code. Every change from the
 * adapter, the pass checkboxes or the multiple field ends in updateBetInfo, which recomputes
 * betCount from each match's option count and banker flag. notifyOrderChanged also rebuilds the
 * pass checkboxes whenever the count of picked matches changes. Confirming runs a chain of checks,
 * writes the order into the session's BetAndGiftPojo and opens OrderConfirmActivity.
 */
package com.briderel.activity.lottery.single;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.application.SessionState;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BdAddViewMiss;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.UserSessionStore;

import bet.list.BaseBetListAdapter;
import bet.list.BqcOrderAdapter;
import bet.list.CorrectScoreBetAdapter;
import bet.list.SfggOrderAdapter;
import bet.list.SpfOrderAdapter;
import bet.list.SxdsOrderAdapter;
import bet.list.ZjqOrderAdapter;
import betcalc.DanBetCalculator;
import roboguice.inject.InjectView;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 北京单场投注页：列出选号页选中的比赛（BdAddViewMiss），按玩法用 bet/list 的投注适配器改选项、设胆、删场次，
 * 选过关方式（5001-5005 有单关与 2串1…n串1，5006 胜负过关为 3串1…n串1，n 不超过 jc_play_max_team_flag）、
 * 填倍数，算出注数与金额（每注 2 元），写入会话中的投注信息后打开支付页.
 * <p>
 * 投注编码 bet_code：{过关方式}@{适配器的注码}，过关方式为逗号分隔的 "1x1,2x1"，适配器的注码为
 * {玩法}{1 普通|2 胆拖}{倍数}-{胆场#}{场次^}，场次为 {teamId}({选项},{选项})，以 "|" 分隔，
 * 例如 2x1@500110001-001(3,1)|002(0)^.
 */
public class SingleOrderActivity extends QmcBaseActivity implements SelectionWatcher.OrderCallback,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    /**
     * Price of one bet in fen, so 200 fen is 2 yuan.
     */
    static final int ONE_BET_FEN = 200;
    /**
     * Upper bound for the multiple; afterTextChanged clamps any input to 1..9999.
     */
    static final int MAX_MULTIPLE = 9999;

    @Inject
    private SessionState numberBasket;
    @Inject
    private BdAddViewMiss mBdAddViewMiss;
    @Inject
    private UserSessionStore userUtils;

    @InjectView(R.id.singleOrderRoot)
    public View contentView;
    @InjectView(R.id.singleOrderTitle)
    private TextView titleView;
    @InjectView(R.id.singleOrderBackBtn)
    private Button backBtn;
    @InjectView(R.id.singleOrderList)
    private ListView listView;
    @InjectView(R.id.singleOrderPassLayout)
    private LinearLayout passLayout;
    @InjectView(R.id.singleOrderMultipleEdit)
    private EditText multipleEdit;
    @InjectView(R.id.singleOrderBetInfo)
    private TextView betInfoText;
    @InjectView(R.id.singleOrderConfirmBtn)
    private Button confirmBtn;

    private String playLotno = "";
    /**
     * Largest n in n串1, taken from the Intent; a value of 0 or less means there is no cap beyond
     * the picked count.
     */
    private int maxTeamFlag;
    private boolean lotteryMoneyBuy;
    private String couponMessage = "";
    BaseBetListAdapter adapter;
    private final List<CheckBox> passChecks = new ArrayList<CheckBox>();
    /**
     * Picked-match count that the pass boxes were last built for; -1 forces a build on the first
     * notifyOrderChanged.
     */
    private int passMatchCount = -1;
    int multiple = 1;
    /**
     * Bet count from the latest updateBetInfo; confirmOrder and fillBetInfo read this value
     * instead of recomputing it.
     */
    long betCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_order_layout);
        Intent intent = getIntent();
        boolean showDan = intent.getBooleanExtra("jc_play_is_show_dan", false);
        maxTeamFlag = intent.getIntExtra("jc_play_max_team_flag", 0);
        int playIndex = intent.getIntExtra("jc_play_index", 0);
        playLotno = intent.getStringExtra("jc_play_lotno");
        lotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        couponMessage = intent.getStringExtra("couponMessage");
        List<FootBallSingleInfoBean> matches = mBdAddViewMiss.getList();
        // Without a play code or any picked match there is nothing to order, so the page closes
        // before any view is wired.
        if (playLotno == null || matches == null || matches.isEmpty()) {
            ToastUtils.showLong(this, "请先选择比赛");
            finish();
            return;
        }
        titleView.setText("北京单场-" + getResources().getStringArray(R.array.football_single_play_choose_type)[playIndex]);
        adapter = newAdapter(matches, showDan);
        listView.setAdapter(adapter);
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The text is set before the watcher is added, so this initial value does not trigger
        // afterTextChanged.
        multipleEdit.setText(String.valueOf(multiple));
        multipleEdit.addTextChangedListener(this);
        // This first call builds the pass checkboxes and the first bet summary.
        notifyOrderChanged();
    }

    private BaseBetListAdapter newAdapter(List<FootBallSingleInfoBean> matches, boolean showDan) {
        // Each play code gets its own adapter; 5001 and any other code fall through to
        // SpfOrderAdapter.
        if ("5005".equals(playLotno)) {
            return new CorrectScoreBetAdapter(this, matches, showDan, playLotno);
        } else if ("5002".equals(playLotno)) {
            return new ZjqOrderAdapter(this, matches, showDan, playLotno);
        } else if ("5003".equals(playLotno)) {
            return new BqcOrderAdapter(this, matches, showDan, playLotno);
        } else if ("5004".equals(playLotno)) {
            return new SxdsOrderAdapter(this, matches, showDan, playLotno);
        } else if ("5006".equals(playLotno)) {
            return new SfggOrderAdapter(this, matches, showDan, playLotno);
        }
        return new SpfOrderAdapter(this, matches, showDan, playLotno);
    }

    /**
     * 选项、胆或场次有变化：过关方式随已选场数重排，重算注数与金额.
     */
    @Override
    public void notifyOrderChanged() {
        int selected = adapter.countSelectedMatches();
        // Rebuilding only when the count changes keeps the user's pass choices while options
        // change inside matches that are already picked.
        if (selected != passMatchCount) {
            passMatchCount = selected;
            // The top pass is the picked count, capped by maxTeamFlag when that is positive. For
            // example, 5 picked with a cap of 4 gives 4, and with a cap of 0 gives 5.
            initPassTypes(Math.min(selected, maxTeamFlag > 0 ? maxTeamFlag : selected));
        }
        adapter.notifyDataSetChanged();
        updateBetInfo();
    }

    /** 默认选最大的那个过关方式 */
    private void initPassTypes(int maxPass) {
        passLayout.removeAllViews();
        passChecks.clear();
        // Play 5006 starts at 3串1, so with fewer than 3 matches picked no box is added and
        // selectedPasses returns empty.
        for (int pass = "5006".equals(playLotno) ? 3 : 1; pass <= maxPass; pass++) {
            CheckBox check = new CheckBox(this);
            check.setText(pass == 1 ? "单关" : pass + "串1");
            check.setTag(pass);
            // Only the largest pass starts checked. For example, maxPass 3 outside 5006 adds 单关,
            // 2串1 and 3串1, with 3串1 ticked.
            check.setChecked(pass == maxPass);
            check.setOnCheckedChangeListener(this);
            passChecks.add(check);
            passLayout.addView(check);
        }
    }

    /**
     * Returns the n of every checked box in display order, read back from its Integer tag; the
     * array is empty when no box is checked.
     */
    int[] selectedPasses() {
        List<Integer> passes = new ArrayList<Integer>();
        for (CheckBox check : passChecks) {
            if (check.isChecked()) {
                passes.add((Integer) check.getTag());
            }
        }
        int[] result = new int[passes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = passes.get(i);
        }
        return result;
    }

    final void updateBetInfo() {
        List<Integer> counts = new ArrayList<Integer>();
        List<Boolean> dans = new ArrayList<Boolean>();
        // Only matches with at least one option take part. Each one adds its option count and its
        // banker flag at the same index of the two lists.
        for (FootBallSingleInfoBean bean : adapter.getMatches()) {
            if (!bean.selectedStateMap.isEmpty()) {
                counts.add(bean.selectedStateMap.size());
                dans.add(bean.isDan());
            }
        }
        int[] optionCounts = new int[counts.size()];
        boolean[] danFlags = new boolean[counts.size()];
        for (int i = 0; i < optionCounts.length; i++) {
            optionCounts[i] = counts.get(i);
            danFlags[i] = dans.get(i);
        }
        betCount = DanBetCalculator.getBetCount(optionCounts, danFlags, selectedPasses());
        // The yuan figure is bets times 200 fen, divided by 100, times the multiple; for example,
        // 6 bets at 3x shows 36元.
        betInfoText.setText("共" + betCount + "注  " + multiple + "倍  共" + betCount * ONE_BET_FEN / 100 * multiple + "元");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateBetInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or non-numeric text falls back to 1, and the result is clamped, so 0 becomes 1 and
        // 12000 becomes 9999. The field text itself is left as typed.
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            value = 1;
        }
        multiple = Math.max(1, Math.min(MAX_MULTIPLE, value));
        updateBetInfo();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.singleOrderBackBtn) {
            finish();
        } else if (view.getId() == R.id.singleOrderConfirmBtn) {
            confirmOrder();
        }
    }

    private void confirmOrder() {
        // The checks run in this order: enough matches (3 for 5006, else 1), the adapter's banker
        // rules, at least one pass, a positive bet count, then login.
        if (adapter.countSelectedMatches() < ("5006".equals(playLotno) ? 3 : 1)) {
            ToastUtils.showLong(this, "5006".equals(playLotno) ? "请至少选择3场比赛" : "请至少选择1场比赛");
            return;
        }
        if (!adapter.checkDanRules()) {
            return;
        }
        if (selectedPasses().length == 0) {
            ToastUtils.showLong(this, "请选择过关方式");
            return;
        }
        if (betCount <= 0) {
            ToastUtils.showLong(this, "请至少选择一注");
            return;
        }
        // Login comes last, so a user is sent to log in only once the order itself is valid;
        // nothing is written to the session before this point.
        if (!userUtils.isLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        // The session's order object is reused when present; otherwise a new one is created and
        // stored in the session before it is filled.
        BetAndGiftPojo betInfo = numberBasket.getBetAndGift();
        if (betInfo == null) {
            betInfo = new BetAndGiftPojo();
            numberBasket.setBetAndGift(betInfo);
        }
        fillBetInfo(betInfo);
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("goldLottery", betInfo.isGoldLottery());
        intent.putExtra("turnDirection", "puTongBet");
        startActivity(intent);
    }

    /** 金额单位为分：注数 * 200 * 倍数；期号为选号页载入对阵的那一期 */
    final void fillBetInfo(BetAndGiftPojo betInfo) {
        StringBuilder passes = new StringBuilder();
        for (int pass : selectedPasses()) {
            // Builds the pass prefix; for example, checked 单关 and 3串1 give "1x1,3x1".
            passes.append(passes.length() > 0 ? "," : "").append(pass).append("x1");
        }
        // loadUser is reached only after the login check in confirmOrder.
        betInfo.setUserno(userUtils.loadUser().getUserno());
        betInfo.setLotno(playLotno);
        betInfo.setBatchnum("1");
        // bet_code joins the pass prefix and the adapter's code for all of its matches with "@";
        // the adapter receives the multiple as text.
        betInfo.setBet_code(passes + "@" + adapter.buildBetCode(String.valueOf(multiple), adapter.getMatches()));
        betInfo.setLotmulti(String.valueOf(multiple));
        betInfo.setZhushu(String.valueOf(betCount));
        // Amount in fen: for example, 6 bets at multiple 3 give 6*200*3 = 3600, and oneBeiMoney
        // holds the single-multiple total of 1200.
        betInfo.setAmount(String.valueOf(betCount * ONE_BET_FEN * multiple));
        betInfo.setOneAmount(String.valueOf(ONE_BET_FEN));
        betInfo.setOneBeiMoney(String.valueOf(betCount * ONE_BET_FEN));
        betInfo.setBettype("0");
        betInfo.setLotteryMoneyBuy(lotteryMoneyBuy);
        betInfo.setInfo("");
        betInfo.setChaseNumMeal("");
        // The coupon message is set only for lottery-money purchases that received a non-empty
        // message through the Intent.
        if (lotteryMoneyBuy && couponMessage != null && !couponMessage.isEmpty()) {
            betInfo.setCouponMessage(couponMessage);
        }
    }
}
