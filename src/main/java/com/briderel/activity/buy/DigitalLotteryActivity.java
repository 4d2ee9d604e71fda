/*
 * Runs a number-lottery pick page. Subclasses supply the segments (Part). buildAreas turns them
 * into pick areas, split into dan and tuo areas in dan-tuo play. Ball taps and random picks change
 * each area's picked set; countBets and betCode turn the picks into a bet count and a code string.
 * Codes go into an AddView basket kept in SessionState, keyed by lottery and gold flag.
 * fillBetInfo copies the basket, multiple, issue count and current batch code into BetAndGiftPojo
 * before opening order confirmation or smart chase. The batch code arrives asynchronously through
 * the LotteryService listener.
 */
package com.briderel.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.buy.high.IntelligentTrackingNumber;
import com.briderel.activity.buy.zixuan.AddView;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.application.QmcApplication;
import com.briderel.application.SessionState;
import com.briderel.component.CommonDigitalLotteryTopLayout;
import com.briderel.component.pojo.BetItemPojo;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.LotteryService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.PrizeInfoListener;
import roboguice.inject.InjectView;
import storage.ShellRW;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * 数字彩（双色球、大乐透）选号页：标题栏（普通/胆拖玩法）、各号码区、机选（BetRefreshTask）、
 * 号码篮（AddView）、倍数与追期，确认后到订单确认页，或智能追号.
 * 注码：各注以 ";" 分开，前后区以 "|" 分开，一区为 "胆码#拖码" 或号码，号码两位、以 "," 分开.
 */
public abstract class DigitalLotteryActivity extends BaseActivity implements View.OnClickListener,
        CommonDigitalLotteryTopLayout.CommonTopViewClickListener, PrizeInfoListener {

    /**
     * Displays divide by 100 to show whole units, while the order amount stays in fen; for
     * example, 7 bets show 7 * 200 / 100 = 14.
     */
    static final long ONE_BET_FEN = 200;

    /**
     * 一段号码：名称、每注个数、号码范围、胆拖时至少几个胆码（-1 为这段不设胆码）
     */
    protected static class Part {
        final String name;
        /**
         * count is how many numbers one bet takes from this segment; min to max is the inclusive
         * ball range drawn on screen.
         */
        final int count, min, max, danMin;

        public Part(String name, int count, int min, int max, int danMin) {
            this.name = name;
            this.count = count;
            this.min = min;
            this.max = max;
            this.danMin = danMin;
        }
    }

    /**
     * 一个选号区：胆码区、拖码区（partner 为同段的另一区）或普通区
     */
    static class Area {
        Part part;
        boolean dan;
        Area partner;
        GridLayout grid;
        /**
         * A TreeSet keeps picks unique and ascending, which betCode relies on to emit sorted
         * numbers.
         */
        final TreeSet<Integer> picked = new TreeSet<Integer>();

        /** 这一区至少要选几个号 */
        int need() {
            // For a tuo area the need shrinks as dan numbers are added. For example, with count 5
            // and danMin 1, two dan picks leave 5 + 1 - 2 = 4 tuo numbers required, so every
            // dan-tuo ticket covers more than one bet.
            return dan ? part.danMin : partner == null ? part.count : part.count + part.danMin - partner.picked.size();
        }

        String name() {
            // The dan or tuo suffix appears only when the segment is split; a plain area shows
            // just the segment name.
            return part.name + (partner == null ? "" : dan ? "胆码" : "拖码");
        }
    }

    @InjectView(R.id.digitalTopLayout)
    CommonDigitalLotteryTopLayout topLayout;
    @InjectView(R.id.digitalIssueText)
    TextView issueText;
    @InjectView(R.id.digitalAreas)
    LinearLayout areasLayout;
    @InjectView(R.id.digitalBetInfo)
    TextView betInfoText;
    @InjectView(R.id.digitalBasketList)
    LinearLayout basketList;
    @InjectView(R.id.digitalMultiple)
    EditText multipleEdit;
    @InjectView(R.id.digitalIssues)
    EditText issuesEdit;
    @InjectView(R.id.digitalBasketInfo)
    TextView basketInfoText;
    @InjectView(R.id.digitalChaseBtn)
    View chaseBtn;

    @Inject
    SessionState numberBasket;
    @Inject
    LotteryManager lotteryManager;
    @Inject
    GoldLotteryManager goldLotteryManager;
    @Inject
    LotteryService lotteryService;
    @Inject
    PublicMethod publicMethod;
    @Inject
    UserSessionStore userUtils;
    @Inject
    ShellRW shellRW;

    /**
     * This object is put into SessionState in onCreate, and fillBetInfo later overwrites its
     * fields, so the session always sees this page's latest order.
     */
    final BetAndGiftPojo betAndGift = new BetAndGiftPojo();
    final List<Area> areas = new ArrayList<Area>();
    String lotNo;
    boolean goldLottery;
    /**
     * Stays empty until onBatchCodeWithIndex delivers the current issue; fillBetInfo copies
     * whatever value it holds at that moment.
     */
    String batchCode = "";
    /**
     * Built from the runtime subclass name, so each concrete lottery page tags its own request and
     * ignores batch responses meant for other listeners.
     */
    private final String batchRequestCode = getClass().getName() + "BatchCode";

    /** 彩种编号 */
    protected abstract String getLotNo();

    /** 各段号码 */
    protected abstract Part[] getParts();

    /** 智能追号按中一注的奖金（元）计算收益 */
    protected abstract long getChasePrize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_lottery_layout);
        lotNo = getLotNo();
        // The object is registered before initBetAndGift fills it from the intent; because the
        // session holds the same object, those values are visible there too.
        numberBasket.setBetAndGift(betAndGift);
        publicMethod.initBetAndGift(betAndGift, getIntent());
        // Read after initBetAndGift so that the flag comes from the intent data; initTopLayout and
        // the chase button depend on it.
        goldLottery = betAndGift.isGoldLottery();
        betAndGift.setGoldBuy(getIntent().getBooleanExtra("isGoldBuy", false));
        initTopLayout();
        chaseBtn.setVisibility(goldLottery ? View.GONE : View.VISIBLE);
        chaseBtn.setOnClickListener(this);
        findViewById(R.id.digitalRandomBtn).setOnClickListener(this);
        findViewById(R.id.digitalClearBtn).setOnClickListener(this);
        findViewById(R.id.digitalAddBtn).setOnClickListener(this);
        findViewById(R.id.digitalConfirmBtn).setOnClickListener(this);
        // Any edit to the multiple or the issue count recomputes the basket totals.
        TextWatcher totalWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                showBasket();
            }
        };
        multipleEdit.addTextChangedListener(totalWatcher);
        issuesEdit.addTextChangedListener(totalWatcher);
        // The page always starts in normal play (1), whatever play the top layout later reports.
        buildAreas(1);
        // The listener is added before the request is sent so the response cannot arrive unheard;
        // onDestroy removes it.
        lotteryService.addListener(this);
        lotteryService.getBatchCodeTime(lotNo, publicMethod.getGoldType(goldLottery), batchRequestCode);
    }

    private void initTopLayout() {
        topLayout.setLotNo(lotNo);
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setGoldLotteryManager(goldLotteryManager);
        topLayout.setBetAndGift(betAndGift);
        topLayout.setIsGoldBuy(betAndGift.isGoldBuy());
        topLayout.setIsLotteryMoneyBuy(betAndGift.isLotteryMoneyBuy());
        topLayout.addCommonTopViewClickListener(this);
        LotteryHallInfo hallInfo = lotteryManager.hallInfoMap.get(lotNo);
        // The bet-add award banner is set only for cash purchases that are neither gold lottery
        // nor lottery-money buys.
        if (hallInfo != null && !goldLottery && !betAndGift.isLotteryMoneyBuy()) {
            topLayout.setBetAddAwardState(hallInfo.getBetAddAwardState());
            topLayout.setBetAddAwardUrl(hallInfo.getBetAddAwardUrl());
        }
        topLayout.setGoldLottery(goldLottery);
        topLayout.setLotteryTime(true);
        // The title shows only the lottery name until the batch code arrives and the issue number
        // is appended.
        issueText.setText(lotteryManager.getDisplayName(lotNo, goldLottery));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The basket lives in SessionState rather than in this activity, so it is redrawn on every
        // resume to show its current contents.
        showBasket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lotteryService.removeListener(this);
    }

    /**
     * 玩法 1 普通、2 胆拖：胆拖时设胆码的段分为胆码区和拖码区；各区都是机选组件（胆码区不参与机选）
     */
    final void buildAreas(int playTag) {
        // Clears the old areas and views, so switching play discards current picks; the basket is
        // kept.
        areas.clear();
        areasLayout.removeAllViews();
        for (Part part : getParts()) {
            Area area = addArea(part, false);
            // The first area becomes the dan area and the one added right after it the tuo area,
            // so a dan area always directly precedes its partner in areas.
            if (playTag == 2 && part.danMin >= 0) {
                Area tuo = addArea(part, false);
                area.dan = true;
                area.partner = tuo;
                tuo.partner = area;
            }
        }
        // components[i] must match areas.get(i), because AreaRefresher.refresh uses the same index
        // to find its area.
        BetItemPojo[] components = new BetItemPojo[areas.size()];
        for (int i = 0; i < components.length; i++) {
            components[i] = new BetItemPojo();
            components[i].refresher = areas.get(i).dan ? null : new AreaRefresher();
        }
        ((QmcApplication) getApplicationContext()).setComponents(components);
        for (Area area : areas) {
            drawArea(area);
        }
        updateBetInfo();
    }

    private Area addArea(Part part, boolean dan) {
        final Area area = new Area();
        area.part = part;
        area.dan = dan;
        View areaView = LayoutInflater.from(this).inflate(R.layout.digital_lottery_area, areasLayout, false);
        area.grid = (GridLayout) areaView.findViewById(R.id.digitalAreaBalls);
        // Child i of the grid always shows the number min + i; drawArea maps children back to
        // numbers on that basis.
        for (int number = part.min; number <= part.max; number++) {
            TextView ball = (TextView) LayoutInflater.from(this).inflate(R.layout.digital_lottery_ball, area.grid, false);
            ball.setText(String.format("%02d", number));
            final int picked = number;
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(area, picked);
                }
            });
            area.grid.addView(ball);
        }
        areasLayout.addView(areaView);
        areas.add(area);
        return area;
    }

    private void drawArea(Area area) {
        ((TextView) ((View) area.grid.getParent()).findViewById(R.id.digitalAreaTitle))
                .setText(area.name() + (area.dan ? "（最多" + (area.part.count - 1) + "个）" : "（至少" + area.need() + "个）"));
        // Compared by reference, so getParts must return the same Part instances on every call or
        // no area will be drawn in the front colours.
        boolean front = area.part == getParts()[0];
        for (int i = 0; i < area.grid.getChildCount(); i++) {
            boolean on = area.picked.contains(area.part.min + i);
            TextView ball = (TextView) area.grid.getChildAt(i);
            ball.setBackgroundResource(!on ? R.drawable.digital_ball_normal
                    : front ? R.drawable.digital_ball_red : R.drawable.digital_ball_blue);
            ball.setTextColor(getResources().getColor(on ? R.color.white : front ? R.color.main_red : R.color.blue_lan1));
        }
    }

    /**
     * 选号或取消；胆码不能超过该段个数减一，同一号码不能既是胆码又是拖码
     */
    final void toggle(Area area, int number) {
        // remove succeeding means the ball was already picked, so the tap deselects it and no
        // limit check is needed.
        if (!area.picked.remove(number)) {
            // For example, with count 6 a dan area accepts at most 5 numbers; the sixth tap is
            // refused with a toast.
            if (area.dan && area.picked.size() >= area.part.count - 1) {
                ToastUtils.showLong(this, area.name() + "最多" + (area.part.count - 1) + "个");
                return;
            }
            area.picked.add(number);
            if (area.partner != null) {
                // Removing the number from the partner keeps it from being both dan and tuo; that
                // also changes the partner's need, hence the redraw below.
                area.partner.picked.remove(number);
            }
        }
        drawArea(area);
        if (area.partner != null) {
            drawArea(area.partner);
        }
        updateBetInfo();
    }

    /**
     * 机选组件：从该区号码（除去同段胆码）中随机选出至少要选的个数
     */
    class AreaRefresher implements BetItemPojo.Refresher {
        @Override
        public void refresh(int index) {
            // index is the position in areas, matching the components array built in buildAreas.
            Area area = areas.get(index);
            List<Integer> numbers = new ArrayList<Integer>();
            for (int number = area.part.min; number <= area.part.max; number++) {
                // For a tuo area this leaves out numbers already chosen as dan; dan areas get no
                // refresher, so they are never drawn randomly.
                if (area.partner == null || !area.partner.picked.contains(number)) {
                    numbers.add(number);
                }
            }
            Collections.shuffle(numbers);
            area.picked.clear();
            // The old picks are replaced, not merged. For example, if two dan numbers leave a tuo
            // need of 4, the first 4 of the shuffled remaining numbers are taken. The need is
            // clamped at zero so subList never gets a negative end.
            area.picked.addAll(numbers.subList(0, Math.max(0, area.need())));
            drawArea(area);
        }

        @Override
        public void refresh(int index, int[] playNum) {
            // The playNum hint is ignored; the count always comes from need().
            refresh(index);
        }
    }

    /** 选号不足时的提示，够一注时为 null */
    final String checkPicks() {
        // Areas are checked in order, so a dan shortfall is reported before the shortfall of its
        // tuo area.
        for (Area area : areas) {
            if (area.picked.size() < area.need()) {
                return "请至少选择" + area.need() + "个" + area.name();
            }
        }
        return null;
    }

    /** 当前所选的注数：每段从拖码（普通区的号码）中取该段个数减胆码个数 */
    final int countBets() {
        // Multiplies the combinations per segment; dan areas are skipped because their picks only
        // lower k for the partner. For example, 7 normal picks with count 6 and 1 back pick give
        // C(7,6) * C(1,1) = 7. With 2 dan and 5 tuo picks for count 6, the result is C(5,4) = 5.
        int bets = 1;
        for (Area area : areas) {
            if (!area.dan) {
                int dan = area.partner == null ? 0 : area.partner.picked.size();
                bets *= choose(area.picked.size(), area.part.count - dan);
            }
        }
        return bets;
    }

    /**
     * Builds the product step by step: each step multiplies by the next factor and divides by the
     * next index, and the division is exact at every step. For example, C(7,3) goes 7, then 21,
     * then 35. Out-of-range k returns 0 whatever the loop computed.
     */
    static int choose(int n, int k) {
        long result = 1;
        for (int i = 0; i < k; i++) {
            result = result * (n - i) / (i + 1);
        }
        return k < 0 || k > n ? 0 : (int) result;
    }

    final String betCode() {
        StringBuilder code = new StringBuilder();
        for (Area area : areas) {
            // A dan area writes its numbers plus "#" only when it has picks, and its tuo area
            // follows directly. An example code is "03,07#01,12,20,25|05"; with no dan picks the
            // "#" is left out.
            if (area.dan) {
                code.append(numbers(area)).append(area.picked.isEmpty() ? "" : "#");
            } else {
                code.append(numbers(area)).append("|");
            }
        }
        // The last area is never a dan area, so the final character is always the "|" dropped
        // here; areas must not be empty.
        return code.substring(0, code.length() - 1);
    }

    private static String numbers(Area area) {
        StringBuilder text = new StringBuilder();
        for (int number : area.picked) {
            // Numbers come out in ascending order from the TreeSet and are zero-padded to two
            // digits, matching the labels on the balls.
            text.append(text.length() == 0 ? "" : ",").append(String.format("%02d", number));
        }
        return text.toString();
    }

    final void updateBetInfo() {
        // Incomplete picks show 0 bets rather than a partial count.
        int bets = checkPicks() == null ? countBets() : 0;
        betInfoText.setText("共" + bets + "注 " + bets * ONE_BET_FEN / 100 + (goldLottery ? "金豆" : "元"));
    }

    final AddView basket() {
        // One basket is shared through SessionState. A basket owned by another lottery or gold
        // mode is replaced by a new empty one, so its codes are dropped when this page takes over.
        AddView addView = numberBasket.getAddView();
        String owner = AddView.ownerOf(lotNo, goldLottery);
        if (addView == null || !owner.equals(addView.getOwner())) {
            addView = new AddView();
            addView.setOwner(owner);
            numberBasket.setAddView(addView);
        }
        return addView;
    }

    /** 所选号码加入号码篮，选号区清空 */
    final boolean addToBasket() {
        String message = checkPicks();
        if (message != null) {
            ToastUtils.showLong(this, message);
            return false;
        }
        // Each code is stored with its own bet count, so basket totals are sums of the per-code
        // counts.
        basket().add(betCode(), countBets());
        clearPicks();
        showBasket();
        return true;
    }

    private void clearPicks() {
        for (Area area : areas) {
            area.picked.clear();
            drawArea(area);
        }
        updateBetInfo();
    }

    final void showBasket() {
        final AddView addView = basket();
        basketList.removeAllViews();
        // Rows are rebuilt from scratch, and a delete calls showBasket again, so the captured
        // index always matches the basket's current order.
        for (int i = 0; i < addView.getBetCodes().size(); i++) {
            View line = LayoutInflater.from(this).inflate(R.layout.digital_basket_item, basketList, false);
            ((TextView) line.findViewById(R.id.digitalBasketCode)).setText(addView.getBetCodes().get(i));
            ((TextView) line.findViewById(R.id.digitalBasketBets)).setText(addView.getBetCount(i) + "注");
            final int index = i;
            line.findViewById(R.id.digitalBasketDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addView.remove(index);
                    showBasket();
                }
            });
            basketList.addView(line);
        }
        // The total covers all issues. For example, 7 bets at multiple 2 over 3 issues give 7 *
        // 200 * 2 * 3 / 100 = 84.
        long amount = addView.getZhushu() * ONE_BET_FEN * readCount(multipleEdit) * readCount(issuesEdit) / 100;
        basketInfoText.setText("共" + addView.getZhushu() + "注 " + readCount(multipleEdit) + "倍 " + readCount(issuesEdit)
                + "期 共" + amount + (goldLottery ? "金豆" : "元"));
    }

    private static int readCount(EditText edit) {
        try {
            // Blank, non-numeric or out-of-int-range text falls back to 1, and zero or negative
            // values are raised to 1, so totals never drop to zero from this field.
            return Math.max(1, Integer.parseInt(edit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * 号码篮为空时先加入当前所选；未登录先登录；投注信息为一期的金额（分），追期数为 batchnum
     */
    private boolean fillBetInfo() {
        // With an empty basket the current picks are added first; if they don't make a full bet,
        // the toast from addToBasket is shown and nothing proceeds.
        if (basket().getBetCodes().isEmpty() && !addToBasket()) {
            return false;
        }
        // The login check comes after the picks are added, so the selection waits in the basket
        // while the user logs in.
        if (!userUtils.isLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return false;
        }
        AddView addView = basket();
        int multiple = readCount(multipleEdit);
        betAndGift.setUserno(userUtils.loadUser().getUserno());
        betAndGift.setLotno(lotNo);
        betAndGift.setBatchcode(batchCode);
        betAndGift.setBatchnum(String.valueOf(readCount(issuesEdit)));
        // Basket codes are joined with ";" as described in the bet-code format.
        betAndGift.setBet_code(TextUtils.join(";", addView.getBetCodes()));
        betAndGift.setLotmulti(String.valueOf(multiple));
        betAndGift.setZhushu(String.valueOf(addView.getZhushu()));
        // The amount covers one issue in fen: for example, 7 bets at multiple 2 give 7 * 200 * 2 =
        // 2800. The issue count travels separately in batchnum, and oneBeiMoney leaves out the
        // multiple.
        betAndGift.setAmount(String.valueOf(addView.getZhushu() * ONE_BET_FEN * multiple));
        betAndGift.setOneAmount(String.valueOf(ONE_BET_FEN));
        betAndGift.setOneBeiMoney(String.valueOf(addView.getZhushu() * ONE_BET_FEN));
        betAndGift.setInfo("");
        betAndGift.setChaseNumMeal("");
        numberBasket.setBetAndGift(betAndGift);
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.digitalRandomBtn) {
            // The refreshers redraw the areas but don't update the total, so updateBetInfo
            // follows.
            new BetRefreshTask(this).run();
            updateBetInfo();
        } else if (id == R.id.digitalClearBtn) {
            clearPicks();
        } else if (id == R.id.digitalAddBtn) {
            addToBasket();
        } else if (id == R.id.digitalConfirmBtn && fillBetInfo()) {
            // More than one issue switches the confirmation page into chase mode.
            boolean chase = readCount(issuesEdit) > 1;
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("goldLottery", goldLottery);
            intent.putExtra("isTurnZhuiHao", chase);
            intent.putExtra("turnDirection", chase ? "zhuiHaoBet" : "puTongBet");
            startActivity(intent);
        } else if (id == R.id.digitalChaseBtn && fillBetInfo()) {
            Intent intent = new Intent(this, IntelligentTrackingNumber.class);
            intent.putExtra("prize", getChasePrize());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful smart chase has placed the basket's bets, so the basket is emptied.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            basket().clear();
            showBasket();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onPlayMethodChange(int playTag, String playMethodChanaged) {
        // The saved play is keyed by lottery number, gold flag and lottery-money flag, so each
        // purchase mode remembers its own play.
        shellRW.putInt("lottery_play_cache", lotNo + goldLottery + betAndGift.isLotteryMoneyBuy(), playTag);
        buildAreas(playTag);
    }

    // ---------------------------------------------------------------- 当前期号

    @Override
    public void onBatchCodeWithIndex(final CurrentBatchCodeBean codeBean, final int time, String requestId) {
        // Responses to other requests and null beans are ignored, so only this page's batch
        // request updates the page.
        if (!batchRequestCode.equals(requestId) || codeBean == null) {
            return;
        }
        // The views are updated on the UI thread because this callback is handled outside the UI
        // thread path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                batchCode = codeBean.getBatchCode();
                topLayout.setCurrentBatchCode(batchCode);
                topLayout.setLotteryTime(String.valueOf(time));
                issueText.setText(lotteryManager.getDisplayName(lotNo, goldLottery) + " 第" + batchCode + "期");
            }
        });
    }

    /**
     * The other PrizeInfoListener callbacks are left empty; this page reacts only to the indexed
     * batch-code response.
     */
    @Override
    public void onBatchCode(CurrentBatchCodeBean codeBean, String requestId) {
    }

    @Override
    public void onPrizeQueryDetail(String command, ReturnBean returnBean, String requestId) {
    }

    @Override
    public void onPrizeList(List<PrizeInfoBean> list, String lotno, String requestId) {
    }

    @Override
    public void onPrizeResult(ReturnBean returnBean, String requestId) {
    }

    @Override
    public void onPrizeQuery(String lotno, ReturnBean returnBean) {
    }
}
