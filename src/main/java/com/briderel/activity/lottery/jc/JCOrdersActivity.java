/*
 * Shows the bet slip for the selected football matches and turns it into an order. onCreate reads
 * the play settings from the intent and the matches that have picks from JCAddViewMiss into two
 * parallel lists, then builds one row per match with a banker checkbox and one checkbox per pass
 * type. The banker, pass and multiple listeners all end in updateBetInfo, which caches betCount.
 * confirmOrder checks the pass choice, that count and the login, fills the session's
 * BetAndGiftPojo and opens the order confirmation page.
 */
package com.briderel.activity.lottery.jc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.application.SessionState;
import com.briderel.constants.LotteryManager;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.JCAddViewMiss;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.UserSessionStore;

import betcalc.DanBetCalculator;
import roboguice.inject.InjectView;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球投注确认（选号篮）：列出选中的比赛和选项，选过关方式（2串1…n串1，单关模式只有单关）、
 * 设胆、填倍数，算出注数和金额（每注 2 元），写入会话中的投注信息后打开支付页面.
 * <p>
 * 投注编码 bet_code：{过关方式}@{场次};{场次}…，过关方式为逗号分隔的 "2x1,3x1"（单关为 "1x1"），
 * 场次为 {teamId}:{是否胆 1/0}:{选项},{选项}…，选项为 {子玩法彩种编号}-{编码}，
 * 例如 2x1@20261214001:0:3010-3,3010-1;20261214002:0:3006-0.
 */
public class JCOrdersActivity extends QmcBaseActivity implements View.OnClickListener {

    /** 每注金额（分） */
    static final int ONE_BET_FEN = 200;

    /**
     * Upper bound for the multiple, enforced both by the plus button and by JcMultipleWatcher.
     */
    static final int MAX_MULTIPLE = 9999;

    /**
     * Session holder of the BetAndGiftPojo; confirmOrder reuses any object already stored there
     * and writes it back.
     */
    @Inject
    private SessionState numberBasket;

    /**
     * Holds the matches picked on the list page; read once in onCreate.
     */
    @Inject
    private JCAddViewMiss mJCAddViewMiss;

    @Inject
    private LotteryManager lotteryManager;

    @Inject
    private UserSessionStore userUtils;

    @InjectView(R.id.jcOrderBackBtn)
    private Button backBtn;

    @InjectView(R.id.jcOrderTitle)
    private TextView titleView;

    @InjectView(R.id.jcOrderMatchLayout)
    private LinearLayout matchLayout;

    @InjectView(R.id.jcOrderPassLayout)
    private LinearLayout passLayout;

    /**
     * Package-visible so JcMultipleWatcher can rewrite the text when the entered value exceeds the
     * cap.
     */
    @InjectView(R.id.jcOrderMultipleEdit)
    EditText multipleEdit;

    @InjectView(R.id.jcOrderMultipleMinus)
    private Button multipleMinus;

    @InjectView(R.id.jcOrderMultiplePlus)
    private Button multiplePlus;

    @InjectView(R.id.jcOrderBetInfo)
    private TextView betInfoText;

    @InjectView(R.id.jcOrderConfirmBtn)
    private Button confirmBtn;

    private String playLotno = "";
    /** 玩法序号与"单场转自串关"标志：本页只读入，注码与注数不依赖它们 */
    private int playIndex;
    /**
     * Filled from intent extras. showDan and danGuan decide whether banker boxes show, danGuan
     * also fixes the pass type to single-game, maxTeamFlag caps the pass count, and
     * lotteryMoneyBuy, couponMessage and fromJd are copied into the bet info.
     */
    private boolean showDan;
    private boolean danGuan;
    private int maxTeamFlag;
    private boolean lotteryMoneyBuy;
    private String couponMessage = "";
    private boolean fromJd;
    private boolean supportDanFromGuo;

    /**
     * matches and selections are parallel: index i of each refers to the same match.
     */
    private final List<JCAgainstDataBean> matches = new ArrayList<JCAgainstDataBean>();
    /** 每场勾选框位置（升序） */
    private final List<List<Integer>> selections = new ArrayList<List<Integer>>();
    /**
     * One banker box per match row, in match order; a hidden box is still stored so that indices
     * stay aligned.
     */
    final List<CheckBox> danChecks = new ArrayList<CheckBox>();
    /** 过关方式勾选框，tag 为几串1（单关为 1） */
    final List<CheckBox> passChecks = new ArrayList<CheckBox>();

    /**
     * Current multiple, kept at 1 or more by JcMultipleWatcher; betCount is the total from the
     * last updateBetInfo call.
     */
    int multiple = 1;
    long betCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jc_orders_layout);
        readIntentExtras();
        readSelectedMatches();
        // With no match that has a pick there is nothing to order, so the page closes before any
        // view is built.
        if (matches.isEmpty()) {
            ToastUtils.showLong(this, "请先选择比赛");
            finish();
            return;
        }
        initViews();
        // This is the first total. The default pass box was checked before its listener was
        // attached, so no listener has run yet.
        updateBetInfo();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        showDan = intent.getBooleanExtra("jc_play_is_show_dan", false);
        maxTeamFlag = intent.getIntExtra("jc_play_max_team_flag", 0);
        playIndex = intent.getIntExtra("jc_play_index", 0);
        playLotno = intent.getStringExtra("jc_play_lotno");
        danGuan = intent.getBooleanExtra("jc_play_is_dan_guan", false);
        lotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        couponMessage = intent.getStringExtra("couponMessage");
        fromJd = intent.getBooleanExtra("isFromJd", false);
        supportDanFromGuo = intent.getBooleanExtra("isSupportDanFromGuo", false);
        // getStringExtra returns null for an absent extra, and the empty string keeps later equals
        // checks and string building off null. couponMessage may stay null, and fillBetInfo tests
        // it with TextUtils.isEmpty.
        if (playLotno == null) {
            playLotno = "";
        }
    }

    /**
     * 比赛列表页把选中的比赛复制进 JCAddViewMiss；没有勾选项的比赛不计入
     */
    private void readSelectedMatches() {
        List<JCAgainstDataBean> list = mJCAddViewMiss.getList();
        if (list == null) {
            return;
        }
        for (JCAgainstDataBean bean : list) {
            List<Integer> positions = bean.getSelectedPositions();
            // A match whose positions list is empty is dropped, so every kept entry has at least
            // one option.
            if (!positions.isEmpty()) {
                matches.add(bean);
                selections.add(positions);
            }
        }
    }

    private void initViews() {
        String name = lotteryManager.getDisplayName(playLotno, false);
        titleView.setText(TextUtils.isEmpty(name) ? "竞彩足球" : name);
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        multipleMinus.setOnClickListener(this);
        multiplePlus.setOnClickListener(this);
        // The initial text is set before the watcher is attached, so the watcher does not run for
        // it.
        multipleEdit.setText(String.valueOf(multiple));
        multipleEdit.addTextChangedListener(new JcMultipleWatcher(this));
        initMatchRows();
        initPassTypes();
    }

    private void initMatchRows() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Computed once, because the match count and flags it depends on do not change while the
        // page is open.
        boolean danVisible = isDanAllowed();
        for (int i = 0; i < matches.size(); i++) {
            JCAgainstDataBean bean = matches.get(i);
            View row = inflater.inflate(R.layout.jc_order_match_item, matchLayout, false);
            TextView matchName = (TextView) row.findViewById(R.id.jcOrderMatchName);
            TextView matchOptions = (TextView) row.findViewById(R.id.jcOrderMatchOptions);
            CheckBox danCheck = (CheckBox) row.findViewById(R.id.jcOrderDanCheck);
            matchName.setText(bean.getDay() + "  " + bean.getHomeTeam() + " VS " + bean.getGuestTeam());
            matchOptions.setText(optionText(selections.get(i)));
            // danFlags reads visibility, so a hidden box never counts even if it is checked.
            danCheck.setVisibility(danVisible ? View.VISIBLE : View.GONE);
            danCheck.setOnCheckedChangeListener(new JcDanCheckListener(this));
            danChecks.add(danCheck);
            matchLayout.addView(row);
        }
    }

    /**
     * 单关模式只有"单关"；串关模式为 2串1 到 最大串数串1，默认选最大的那个
     */
    private void initPassTypes() {
        if (danGuan) {
            passLayout.addView(newPassCheck(1, "单关", true));
        } else {
            // Pass types run from 2 up to the smaller of the match count and maxTeamFlag, or up to
            // the match count alone when the flag is 0 or less. With 5 matches and a flag of 4,
            // the boxes are 2串1, 3串1 and 4串1, with 4串1 checked. With one match the loop adds
            // nothing, so confirmOrder stops at the pass check.
            int maxPass = Math.min(maxTeamFlag > 0 ? maxTeamFlag : matches.size(), matches.size());
            for (int pass = 2; pass <= maxPass; pass++) {
                passLayout.addView(newPassCheck(pass, pass + "串1", pass == maxPass));
            }
        }
    }

    private CheckBox newPassCheck(int pass, String text, boolean checked) {
        CheckBox check = new CheckBox(this);
        check.setText(text);
        // The tag holds the pass count as an Integer; selectedPasses and JcPassCheckListener read
        // it back.
        check.setTag(pass);
        // The box is checked before its listener is attached, so the default choice fires no
        // callback.
        check.setChecked(checked);
        check.setOnCheckedChangeListener(new JcPassCheckListener(this));
        passChecks.add(check);
        return check;
    }

    private String optionText(List<Integer> positions) {
        StringBuilder text = new StringBuilder();
        for (int position : positions) {
            if (text.length() > 0) {
                text.append(" ");
            }
            // Labels come from JcOptionCodes relative to this page's playLotno, the same mapping
            // buildBetCode uses for codes.
            text.append(JcOptionCodes.name(playLotno, position));
        }
        return text.toString();
    }

    /**
     * 设胆：列表页允许（jc_play_is_show_dan）、不是单关，且至少三场比赛时才有意义
     */
    boolean isDanAllowed() {
        return showDan && !danGuan && matches.size() > 2;
    }

    int[] selectedPasses() {
        List<Integer> passes = new ArrayList<Integer>();
        for (CheckBox check : passChecks) {
            if (check.isChecked()) {
                // The order follows passChecks, which is ascending pass count, and the bet code
                // lists passes in this same order.
                passes.add((Integer) check.getTag());
            }
        }
        int[] result = new int[passes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = passes.get(i);
        }
        return result;
    }

    boolean[] danFlags() {
        boolean[] dans = new boolean[matches.size()];
        for (int i = 0; i < dans.length; i++) {
            // A box must be both visible and checked to count as a banker.
            dans[i] = danChecks.get(i).getVisibility() == View.VISIBLE && danChecks.get(i).isChecked();
        }
        return dans;
    }

    int danCount() {
        int count = 0;
        for (boolean dan : danFlags()) {
            if (dan) {
                count++;
            }
        }
        return count;
    }

    /**
     * 胆的个数必须小于所选的最小串数，例如选了 3串1 最多设 2 个胆；没选过关方式时不限
     */
    int maxDanCount() {
        int minPass = Integer.MAX_VALUE;
        for (int pass : selectedPasses()) {
            minPass = Math.min(minPass, pass);
        }
        // With 3串1 and 4串1 both checked the smallest is 3, so at most 2 bankers. With no pass type
        // checked the limit is the match count minus one.
        return minPass == Integer.MAX_VALUE ? matches.size() - 1 : minPass - 1;
    }

    private int[] optionCounts() {
        int[] counts = new int[selections.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = selections.get(i).size();
        }
        return counts;
    }

    final void updateBetInfo() {
        // The three arrays are index-aligned with matches: option count per match, banker flag per
        // match, plus the list of checked pass counts.
        betCount = DanBetCalculator.getBetCount(optionCounts(), danFlags(), selectedPasses());
        // Yuan shown on screen: 6 bets at 3 times gives 6 * 200 / 100 * 3 = 36. Dividing before
        // multiplying loses nothing because one bet is exactly 2 yuan.
        long amountYuan = betCount * ONE_BET_FEN / 100 * multiple;
        betInfoText.setText("共" + betCount + "注  " + multiple + "倍  共" + amountYuan + "元");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.jcOrderBackBtn) {
            finish();
        } else if (id == R.id.jcOrderMultipleMinus) {
            // The buttons only rewrite the text; JcMultipleWatcher then updates multiple and the
            // total. These bounds keep the value within 1..MAX_MULTIPLE.
            if (multiple > 1) {
                multipleEdit.setText(String.valueOf(multiple - 1));
            }
        } else if (id == R.id.jcOrderMultiplePlus) {
            if (multiple < MAX_MULTIPLE) {
                multipleEdit.setText(String.valueOf(multiple + 1));
            }
        } else if (id == R.id.jcOrderConfirmBtn) {
            confirmOrder();
        }
    }

    private void confirmOrder() {
        if (selectedPasses().length == 0) {
            ToastUtils.showLong(this, "请选择过关方式");
            return;
        }
        // betCount is the value cached by the last updateBetInfo and is not recomputed here.
        if (betCount <= 0) {
            ToastUtils.showLong(this, "请至少选择一注");
            return;
        }
        // Login is checked after the slip checks. The login page opens without saving anything, so
        // the user must confirm again afterwards.
        if (!userUtils.isLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        // An existing session object is reused and its fields are overwritten by fillBetInfo.
        BetAndGiftPojo betInfo = numberBasket.getBetAndGift();
        if (betInfo == null) {
            betInfo = new BetAndGiftPojo();
        }
        fillBetInfo(betInfo);
        numberBasket.setBetAndGift(betInfo);

        Intent intent = new Intent(this, OrderConfirmActivity.class);
        // goldLottery is taken from the session object as it already was; fillBetInfo does not set
        // it.
        intent.putExtra("goldLottery", betInfo.isGoldLottery());
        intent.putExtra("turnDirection", "puTongBet");
        startActivity(intent);
    }

    /**
     * 金额单位为分：注数 * 200 * 倍数；竞彩没有期号，批次数为 1
     */
    final void fillBetInfo(BetAndGiftPojo betInfo) {
        // Amount in fen: 6 bets at 3 times is 6 * 200 * 3 = 3600, while oneBeiMoney below is the
        // one-time amount 6 * 200 = 1200.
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
        betInfo.setOneBeiMoney(String.valueOf(betCount * ONE_BET_FEN));
        // bettype is 1 in single-game mode and 0 for pass plays.
        betInfo.setBettype(danGuan ? "1" : "0");
        betInfo.setLotteryMoneyBuy(lotteryMoneyBuy);
        betInfo.setIsFromJd(fromJd);
        betInfo.setInfo("");
        betInfo.setChaseNumMeal("");
        // The coupon message is written only for lottery-money purchases with a non-empty message;
        // otherwise this method leaves that field of a reused object untouched.
        if (lotteryMoneyBuy && !TextUtils.isEmpty(couponMessage)) {
            betInfo.setCouponMessage(couponMessage);
        }
    }

    final String buildBetCode() {
        StringBuilder code = new StringBuilder();
        int[] passes = selectedPasses();
        // Pass part: with 2串1 and 3串1 checked this writes 2x1,3x1, and single-game mode writes
        // 1x1.
        for (int i = 0; i < passes.length; i++) {
            if (i > 0) {
                code.append(",");
            }
            code.append(passes[i]).append("x1");
        }
        code.append("@");
        boolean[] dans = danFlags();
        for (int i = 0; i < matches.size(); i++) {
            if (i > 0) {
                code.append(";");
            }
            // Each match writes its teamId, the banker flag and its options. A banker match with
            // positions 0 and 2 on the mixed page gives {teamId}:1:3010-3,3010-0.
            code.append(matches.get(i).getTeamId()).append(":").append(dans[i] ? "1" : "0").append(":");
            List<Integer> positions = selections.get(i);
            for (int j = 0; j < positions.size(); j++) {
                if (j > 0) {
                    code.append(",");
                }
                code.append(JcOptionCodes.subLotno(playLotno, positions.get(j))).append("-")
                        .append(JcOptionCodes.code(playLotno, positions.get(j)));
            }
        }
        return code.toString();
    }
}
