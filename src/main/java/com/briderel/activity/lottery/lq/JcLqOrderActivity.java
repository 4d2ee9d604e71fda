/*
 * Builds the basketball order from the matches that still have picked options in the injected
 * JcLqAddView, with one row per match. initMatchRows and initPassTypes fill danChecks and
 * passChecks, whose checked states feed selectedPasses, danFlags and updateBetInfo. Any checkbox,
 * multiple or button change goes through onCheckedChanged, afterTextChanged or onClick to recount.
 * confirmOrder writes the bet, with the code from buildBetCode, into the session's BetAndGiftPojo
 * and opens OrderConfirmActivity.
 */
package com.briderel.activity.lottery.lq;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.application.SessionState;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.JcLqAddView;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.UserSessionStore;

import betcalc.DanBetCalculator;
import roboguice.inject.InjectView;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩篮球投注确认（选号篮）：列出选中的比赛和选项，选过关方式（2串1…n串1，n 为列表页给的最大串数；
 * 单关模式只有单关）、设胆、填倍数，算出注数和金额（每注 2 元），写入会话中的投注信息后打开支付页面.
 * <p>
 * 投注编码与竞彩足球相同：{过关方式}@{场次};{场次}…，场次为 {teamId}:{是否胆 1/0}:{子玩法彩种编号}-{编码},…，
 * 例如 2x1@20261214301:0:3001-3;20261214302:0:3004-1,3004-2.
 */
public class JcLqOrderActivity extends QmcBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TextWatcher {

    /** 每注金额（分） */
    static final int ONE_BET_FEN = 200;

    static final int MAX_MULTIPLE = 9999;

    @Inject
    private SessionState numberBasket;

    @Inject
    private JcLqAddView jcLqAddView;

    @Inject
    private UserSessionStore userUtils;

    @InjectView(R.id.jcOrderTitle)
    private TextView titleView;

    @InjectView(R.id.jcOrderMatchLayout)
    private LinearLayout matchLayout;

    @InjectView(R.id.jcOrderPassLayout)
    private LinearLayout passLayout;

    @InjectView(R.id.jcOrderMultipleEdit)
    private EditText multipleEdit;

    @InjectView(R.id.jcOrderBetInfo)
    private TextView betInfoText;

    private String playLotno = "";
    private boolean showDan;
    private boolean danGuan;
    private int maxTeamFlag;
    private boolean lotteryMoneyBuy;
    private String couponMessage = "";

    private final List<LqTeamsInfo> matches = new ArrayList<LqTeamsInfo>();
    private final List<CheckBox> danChecks = new ArrayList<CheckBox>();
    /** 过关方式勾选框，tag 为几串1（单关为 1） */
    private final List<CheckBox> passChecks = new ArrayList<CheckBox>();

    int multiple = 1;
    long betCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jc_orders_layout);
        Intent intent = getIntent();
        showDan = intent.getBooleanExtra("jc_play_is_show_dan", false);
        maxTeamFlag = intent.getIntExtra("jc_play_max_team_flag", 0);
        playLotno = intent.getStringExtra("jc_play_lotno");
        danGuan = intent.getBooleanExtra("jc_play_is_dan_guan", false);
        lotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        couponMessage = intent.getStringExtra("couponMessage");
        // Matches with no picked option are left out, so row, dan and code indexes all follow this
        // filtered list.
        for (LqTeamsInfo team : jcLqAddView.getList()) {
            if (!team.getSelectedPositions().isEmpty()) {
                matches.add(team);
            }
        }
        // With nothing to order, or no play lotno in the intent, the screen closes at once.
        if (matches.isEmpty() || playLotno == null) {
            ToastUtils.showLong(this, "请先选择比赛");
            finish();
            return;
        }
        titleView.setText(danGuan ? "竞彩篮球单关" : "竞彩篮球过关");
        for (int id : new int[]{R.id.jcOrderBackBtn, R.id.jcOrderConfirmBtn, R.id.jcOrderMultipleMinus,
                R.id.jcOrderMultiplePlus}) {
            findViewById(id).setOnClickListener(this);
        }
        // Set before the watcher is attached, so the initial text does not trigger
        // afterTextChanged.
        multipleEdit.setText(String.valueOf(multiple));
        multipleEdit.addTextChangedListener(this);
        initMatchRows();
        initPassTypes();
        // Runs last because it reads the dan and pass boxes built just above.
        updateBetInfo();
    }

    private void initMatchRows() {
        // Dan boxes appear only in pass mode with more than two matches; with two matches the only
        // choice is 2串1, which allows no dan.
        boolean danVisible = showDan && !danGuan && matches.size() > 2;
        for (LqTeamsInfo team : matches) {
            View row = LayoutInflater.from(this).inflate(R.layout.jc_order_match_item, matchLayout, false);
            ((TextView) row.findViewById(R.id.jcOrderMatchName)).setText(
                    team.getWeek() + team.getTeamId() + "  " + team.getGuestTeam() + " VS " + team.getHomeTeam());
            StringBuilder options = new StringBuilder();
            for (int position : team.getSelectedPositions()) {
                options.append(options.length() > 0 ? " " : "").append(LqTeamsInfo.optionName(playLotno, position))
                        .append("(").append(team.getOdds(playLotno, position)).append(")");
            }
            ((TextView) row.findViewById(R.id.jcOrderMatchOptions)).setText(options.toString());
            CheckBox danCheck = (CheckBox) row.findViewById(R.id.jcOrderDanCheck);
            danCheck.setVisibility(danVisible ? View.VISIBLE : View.GONE);
            danCheck.setOnCheckedChangeListener(this);
            // danChecks keeps the same index as matches, and danFlags and buildBetCode rely on
            // that.
            danChecks.add(danCheck);
            matchLayout.addView(row);
        }
    }

    /**
     * 单关模式（含过关里只选一场可投单关的）只有"单关"；否则 2串1 到 最大串数串1，默认选最大的那个
     */
    private void initPassTypes() {
        if (danGuan) {
            passChecks.add(newPassCheck(1, "单关", true));
        } else {
            // A positive maxTeamFlag caps the pass size, but never above the match count. For
            // example, flag 8 with 3 matches gives 2串1 and 3串1, flag 4 with 6 matches gives 2串1 to
            // 4串1, and one match gives no box at all.
            int maxPass = Math.min(maxTeamFlag > 0 ? maxTeamFlag : matches.size(), matches.size());
            for (int pass = 2; pass <= maxPass; pass++) {
                passChecks.add(newPassCheck(pass, pass + "串1", pass == maxPass));
            }
        }
        for (CheckBox check : passChecks) {
            // The listener is attached after newPassCheck sets the default check, so building the
            // boxes does not call onCheckedChanged.
            check.setOnCheckedChangeListener(this);
            passLayout.addView(check);
        }
    }

    private CheckBox newPassCheck(int pass, String text, boolean checked) {
        CheckBox check = new CheckBox(this);
        check.setText(text);
        check.setTag(pass);
        check.setChecked(checked);
        return check;
    }

    private int[] selectedPasses() {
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

    private boolean[] danFlags() {
        boolean[] dans = new boolean[matches.size()];
        for (int i = 0; i < dans.length; i++) {
            // A hidden box never counts as a dan, even if it is checked.
            dans[i] = danChecks.get(i).getVisibility() == View.VISIBLE && danChecks.get(i).isChecked();
        }
        return dans;
    }

    private int danCount() {
        int count = 0;
        for (boolean dan : danFlags()) {
            count += dan ? 1 : 0;
        }
        return count;
    }

    /** 胆的个数必须小于所选的最小串数，例如选了 3串1 最多设 2 个胆 */
    private int maxDanCount() {
        // With no pass selected, the limit falls back to matches.size() - 1; with 2串1 and 3串1
        // selected, it is 1.
        int minPass = matches.size();
        for (int pass : selectedPasses()) {
            minPass = Math.min(minPass, pass);
        }
        return minPass - 1;
    }

    final void updateBetInfo() {
        int[] counts = new int[matches.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = matches.get(i).getSelectedPositions().size();
        }
        // counts holds the options per match, for example {2,1,3}; DanBetCalculator combines that
        // with the dan flags and passes to get the bet count.
        betCount = DanBetCalculator.getBetCount(counts, danFlags(), selectedPasses());
        // Shown in yuan: 6 bets at 3 times give 6 * 200 / 100 * 3 = 36.
        betInfoText.setText("共" + betCount + "注  " + multiple + "倍  共" + betCount * ONE_BET_FEN / 100 * multiple + "元");
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (passChecks.contains(button)) {
            // The single-pass box cannot be unchecked. Re-checking it calls this method again with
            // isChecked true, and that call does the recount.
            if (!isChecked && Integer.valueOf(1).equals(button.getTag())) {
                button.setChecked(true);
                return;
            }
            // Changing passes can lower the dan limit, and then all dans are cleared; for example,
            // two dans under 3串1 drop to zero once 2串1 is added. Each unchecked dan box re-enters
            // here and recounts.
            if (danCount() > maxDanCount()) {
                for (CheckBox danCheck : danChecks) {
                    danCheck.setChecked(false);
                }
            }
        } else if (isChecked && danCount() > maxDanCount()) {
            button.setChecked(false);
            ToastUtils.showLong(this, "最多只能设" + maxDanCount() + "个胆");
            return;
        }
        updateBetInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** 倍数：空或 0 按 1 倍算，超过上限时改回上限 */
    @Override
    public void afterTextChanged(Editable editable) {
        int value;
        try {
            // Empty, non-numeric or int-overflowing text all count as 1, while the text itself
            // stays as typed.
            value = Integer.parseInt(editable.toString());
        } catch (NumberFormatException e) {
            value = 1;
        }
        if (value > MAX_MULTIPLE) {
            // Rewriting the text re-enters this method with 9999, which then sets multiple.
            multipleEdit.setText(String.valueOf(MAX_MULTIPLE));
            return;
        }
        // Zero and negative values are raised to 1.
        multiple = Math.max(1, value);
        updateBetInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.jcOrderBackBtn) {
            finish();
        } else if (id == R.id.jcOrderMultipleMinus && multiple > 1) {
            // The buttons only change the text, and afterTextChanged then updates multiple and the
            // totals; at either bound the click does nothing.
            multipleEdit.setText(String.valueOf(multiple - 1));
        } else if (id == R.id.jcOrderMultiplePlus && multiple < MAX_MULTIPLE) {
            multipleEdit.setText(String.valueOf(multiple + 1));
        } else if (id == R.id.jcOrderConfirmBtn) {
            confirmOrder();
        }
    }

    private void confirmOrder() {
        if (selectedPasses().length == 0) {
            ToastUtils.showLong(this, "请选择过关方式");
            return;
        }
        if (!userUtils.isLogin()) {
            // When the user is not logged in, login opens and nothing is saved, so the user must
            // confirm again afterwards.
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        // An existing bet object in the session is reused and overwritten field by field.
        BetAndGiftPojo betInfo = numberBasket.getBetAndGift();
        if (betInfo == null) {
            betInfo = new BetAndGiftPojo();
        }
        // Amount in fen: 6 bets at 3 times give 6 * 200 * 3 = 3600; the arithmetic is long because
        // betCount is long.
        long amountFen = betCount * ONE_BET_FEN * multiple;
        betInfo.setUserno(userUtils.loadUser().getUserno());
        betInfo.setLotno(playLotno);
        betInfo.setBatchcode("");
        betInfo.setBatchnum("1");
        betInfo.setBet_code(buildBetCode());
        betInfo.setLotmulti(String.valueOf(multiple));
        betInfo.setZhushu(String.valueOf(betCount));
        betInfo.setAmount(String.valueOf(amountFen));
        betInfo.setOneAmount(String.valueOf(ONE_BET_FEN));
        // Cost of one multiple; for example, 6 bets give 1200 fen.
        betInfo.setOneBeiMoney(String.valueOf(betCount * ONE_BET_FEN));
        betInfo.setBettype(danGuan ? "1" : "0");
        betInfo.setLotteryMoneyBuy(lotteryMoneyBuy);
        betInfo.setInfo("");
        betInfo.setChaseNumMeal("");
        // A coupon message is attached only for a lottery-money purchase with a non-empty message.
        if (lotteryMoneyBuy && !TextUtils.isEmpty(couponMessage)) {
            betInfo.setCouponMessage(couponMessage);
        }
        numberBasket.setBetAndGift(betInfo);

        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("goldLottery", betInfo.isGoldLottery());
        intent.putExtra("turnDirection", "puTongBet");
        startActivity(intent);
    }

    final String buildBetCode() {
        StringBuilder code = new StringBuilder();
        for (int pass : selectedPasses()) {
            // Pass sizes are comma-joined (2串1 and 3串1 give "2x1,3x1"), and "@" then precedes the
            // matches.
            code.append(code.length() > 0 ? "," : "").append(pass).append("x1");
        }
        code.append("@");
        boolean[] dans = danFlags();
        for (int i = 0; i < matches.size(); i++) {
            LqTeamsInfo team = matches.get(i);
            // Each match starts with day and teamId run together, then its dan flag; matches are
            // separated by ";".
            code.append(i > 0 ? ";" : "").append(team.getDay()).append(team.getTeamId()).append(":")
                    .append(dans[i] ? "1" : "0").append(":");
            List<Integer> positions = team.getSelectedPositions();
            for (int j = 0; j < positions.size(); j++) {
                // A match's options are comma-separated lotno-code pairs taken from LqTeamsInfo
                // for the current play.
                code.append(j > 0 ? "," : "").append(LqTeamsInfo.optionLotNo(playLotno, positions.get(j))).append("-")
                        .append(LqTeamsInfo.optionCode(playLotno, positions.get(j)));
            }
        }
        return code.toString();
    }
}
