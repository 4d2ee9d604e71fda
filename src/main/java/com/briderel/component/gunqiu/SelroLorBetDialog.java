/*
 * Shows a full-screen popup for betting on one match option, flipping to an order summary after
 * success. Calls must follow an order: show() (or attach then showPopup) inflates the layout and
 * assigns every view field, and only then can bindBean or showPlay pick the quota, odds and
 * handicap for the current playCode and selection and fill both title views. The stake is set
 * through the quick buttons or through BetAmountClickListener and AmountPickerCallback, and each
 * of these keeps betAmount, the 金豆-suffixed field text and the winnings range in step. Completing
 * a slide with the accept box checked validates the stake and hands it to BetDialogCallback, and
 * showResult fills and reveals the order page.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmelia.classroom.R;
import com.briderel.component.ShapeBackGroundView;
import com.briderel.component.ShapeTextView;
import com.briderel.component.SlideBar;
import com.briderel.model.gunqiu.SelroLorBean;
import com.briderel.model.gunqiu.SelroLorPlayBean;
import com.briderel.model.gunqiu.OddsBean;

import toast.ToastUtils;

import java.text.DecimalFormat;

/**
 * 即开即得投注弹窗
 */
public class SelroLorBetDialog implements View.OnClickListener, SlideBar.OnTriggerListener {

    /**
     * Null until show() runs; isShowing and dismiss treat null as not showing.
     */
    private PopupWindow popup = null;
    private RelativeLayout parentWindowLayout, roateLayout, betMainLayout;
    private LinearLayout roateMainLayout;
    //投注页面
    ShapeBackGroundView betDialogLayout;
    private SelroLorPopWindowTitle betTopView;
    /**
     * Holds the stake as text with a 金豆 suffix; every reader strips the suffix, and betAmount has
     * to be updated alongside it.
     */
    TextView betAmountEdit;
    private TextView quickBetOne, quickBetTwo, quickBetThree, quickBetFour, canGetMoney, betAmountView;
    CheckBox acceptCheckBox;
    /**
     * Enabled only while acceptCheckBox is checked; a completed slide calls onTrigger.
     */
    SlideBar slideBar;
    private TextView betLimitMoney, closeBtn;
    //投注订单页面
    private SelroLorPopWindowTitle orderTopView;
    ShapeBackGroundView orderDetailLayout;
    private TextView canGetAmountView, orderIdView, successBetAmountView;
    private ImageView acceptionStateView;
    private ShapeTextView checkOrderDetailView;

    View anchorView;
    private int animDuration = 300;
    private int selectedIndex = 0;
    private boolean outsideTouchable = true;
    private String handicap;

    /**
     * Optional; when null, no bet is submitted, the order-detail button does nothing and dismissal
     * is not reported.
     */
    BetDialogCallback callback;
    private String selection;
    private String orderId;

    Context context;
    /**
     * Set by the bind* methods from the selected option's quota; shown through formatAmount in
     * betAmountView and used as the picker's default amount.
     */
    String quota;
    /**
     * Odds string of the selected option, parsed with Double.valueOf when winnings are computed;
     * it keeps its earlier value if no branch matches playCode and selection.
     */
    private String oddsValue;
    private OddsBean odds;
    private SelroLorBean matchBean;
    private SelroLorPlayBean playBean;
    /**
     * Chooses both the bind* method and the winnings formula; set by showPlay, setPlayCode or
     * setLotNo before binding.
     */
    private String playCode;
    /**
     * Numeric stake, written by quickBet and AmountPickerCallback together with the field's text.
     */
    double betAmount = 0d;
    boolean flagOne = false;
    boolean flagTwo = false;

    public void setCallback(BetDialogCallback callback) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * Assigns every view field, so it has to run before any bind or update method. An earlier
     * popup is dismissed first, so one dialog instance shows at most one window.
     */
    public PopupWindow show(View v, Context context) {
        anchorView = v;
        this.context = context;

        dismissIfShowing();

        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout main_view = (RelativeLayout) inflate.inflate(R.layout.instant_quess_bet_dialog_layout, null);
        //背景view
        betDialogLayout = (ShapeBackGroundView) main_view.findViewById(R.id.betDialogLayout);
        orderDetailLayout = (ShapeBackGroundView) main_view.findViewById(R.id.orderDetailLayout);
        //关闭按钮
        closeBtn = (TextView) main_view.findViewById(R.id.closeBtn);
        parentWindowLayout = (RelativeLayout) main_view.findViewById(R.id.parentWindowLayout);
        roateLayout = (RelativeLayout) main_view.findViewById(R.id.roateLayout);
        roateMainLayout = (LinearLayout) main_view.findViewById(R.id.roateMainLayout);
        betMainLayout = (RelativeLayout) main_view.findViewById(R.id.betMainLayout);

        bindViews(main_view);
        bindOrderViews(main_view);
        bindClickListeners();

        // The popup covers the whole screen; the layout's own views make up the visible card.
        popup = new PopupWindow(main_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(outsideTouchable);
        popup.update();
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older Android versions.
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.setFocusable(true);
        popup.showAtLocation(v, Gravity.CENTER, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Any dismissal, whether from the close button, an outside touch or dismiss(), is reported
        // to the callback.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        return popup;
    }

    private void bindViews(View main_view) {
        //顶部队名信息
        betTopView = (SelroLorPopWindowTitle) main_view.findViewById(R.id.betTopView);
        //投注金额输入框
        betAmountEdit = (TextView) main_view.findViewById(R.id.betAmountEdit);
        //四个快捷投注按钮
        quickBetOne = (TextView) main_view.findViewById(R.id.quickBetOne);
        quickBetTwo = (TextView) main_view.findViewById(R.id.quickBetTwo);
        quickBetThree = (TextView) main_view.findViewById(R.id.quickBetThree);
        quickBetFour = (TextView) main_view.findViewById(R.id.quickBetFor);
        //预计可赢
        canGetMoney = (TextView) main_view.findViewById(R.id.canGetMoney);
        //余额
        betAmountView = (TextView) main_view.findViewById(R.id.betAmountView);
        //我接受按钮
        acceptCheckBox = (CheckBox) main_view.findViewById(R.id.acceptBtn);
        //滑动投注
        slideBar = (SlideBar) main_view.findViewById(R.id.slideBar);
        betLimitMoney = (TextView) main_view.findViewById(R.id.betLimitMoney);
    }

    private void bindOrderViews(View main_view) {
        orderTopView = (SelroLorPopWindowTitle) main_view.findViewById(R.id.orderTopView);
        canGetAmountView = (TextView) main_view.findViewById(R.id.canGetAmountView);

        orderIdView = (TextView) main_view.findViewById(R.id.orderIdView);
        acceptionStateView = (ImageView) main_view.findViewById(R.id.acceptionStateView);
        checkOrderDetailView = (ShapeTextView) main_view.findViewById(R.id.checkOrderDetail);
        successBetAmountView = (TextView) main_view.findViewById(R.id.successBetAmountView);
    }

    private void bindClickListeners() {
        closeBtn.setOnClickListener(this);
        parentWindowLayout.setOnClickListener(this);
        quickBetOne.setOnClickListener(this);
        quickBetTwo.setOnClickListener(this);
        quickBetThree.setOnClickListener(this);
        quickBetFour.setOnClickListener(this);
        roateLayout.setOnClickListener(this);
        roateMainLayout.setOnClickListener(this);
        slideBar.setOnTriggerListener(this);
        checkOrderDetailView.setOnClickListener(this);
        betMainLayout.setOnClickListener(this);
        bindAmountClick();
        bindAcceptListener();
    }

    /**
     * Null or empty text is shown as "-".
     */
    private String valueOrDash(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * Uses the playCode set earlier through setLotNo or setPlayCode, unlike showPlay, which
     * receives it. An exception, for example from null odds or an unset view, is logged and skips
     * the remaining updates.
     */
    public void bindBean(SelroLorBean bean, String selection) {
        try {
            this.selection = selection;
            this.matchBean = bean;
            odds = bean.getOdds();
            betTopView.setTopTeamInfo(valueOrDash(bean.getLeague()), valueOrDash(bean.getHomeTeam()), valueOrDash(bean.getGuestTeam()));
            orderTopView.setTopTeamInfo(valueOrDash(bean.getLeague()), valueOrDash(bean.getHomeTeam()), valueOrDash(bean.getGuestTeam()));
            bindPlayOption();
            updateScoreState(bean);
            updateAmountText();
            updateCanGetAmount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateScoreState(SelroLorBean bean) {
        betTopView.setTeamScoreState(bean.getState(), bean.getScore(), bean.getMatchDate());
        orderTopView.setTeamScoreState(bean.getState(), bean.getScore(), bean.getMatchDate());
    }

    private void updateAmountText() {
        betAmountView.setText(formatAmount(quota) + "金豆");
    }

    /**
     * An unknown playCode matches no branch, so quota, oddsValue and handicap keep whatever an
     * earlier binding left.
     */
    private void bindPlayOption() {
        if ("3020".equals(playCode)) {
            bindHandicapWin();
        } else if ("3021".equals(playCode)) {//让球
            bindHandicapGoal();
        } else if ("3022".equals(playCode)) {//胜平负
            bindWinDrawLose();
        } else if ("3023".equals(playCode)) {//让球胜平负
            bindHandicapWinDrawLose();
        } else if ("3024".equals(playCode)) {//胜负
            bindWinLose();
        } else if ("3025".equals(playCode)) {
            bindHalfFullTime();
        }
        updatePlaceholderOdds();
    }

    /**
     * Shows "--" when no odds were bound; updateCanGetAmount, which runs afterwards, may replace
     * it if the amount field has text.
     */
    private void updatePlaceholderOdds() {
        if (TextUtils.isEmpty(oddsValue)) {
            canGetMoney.setText("--");
        }
    }

    /**
     * Selection "3" binds the home side and "0" the away side; any other selection sets only
     * handicap. Only betTopView receives the rise/fall flag.
     */
    private void bindHandicapWin() {
        handicap = odds.getHandicap();
        if ("3".equals(selection)) {
            quota = odds.getHomeQuota();
            oddsValue = odds.getHomeOdds();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), handicap + " 胜", valueOrDash(odds.getHomeOdds()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), handicap + " 胜", valueOrDash(odds.getHomeOdds()));
            betTopView.setPlayLiftFlag(odds.getHud());
        } else if ("0".equals(selection)) {
            quota = odds.getAwayQuota();
            oddsValue = odds.getAwayOdds();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 负", valueOrDash(odds.getAwayOdds()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 负", valueOrDash(odds.getAwayOdds()));
            betTopView.setPlayLiftFlag(odds.getAud());
        }
    }

    /**
     * Selection "1" takes the getdQuota/getDodds pair with the home team name, and "2" takes the
     * getxQuota/getXodds pair with the guest team name, both labelled with the handicap.
     */
    private void bindHandicapGoal() {
        handicap = odds.getHandicap();
        if ("1".equals(selection)) {
            quota = odds.getdQuota();
            oddsValue = odds.getDodds();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), handicap + " 球", valueOrDash(odds.getDodds()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), handicap + " 球", valueOrDash(odds.getDodds()));
            betTopView.setPlayLiftFlag(odds.getDud());
        } else if ("2".equals(selection)) {
            quota = odds.getxQuota();
            oddsValue = odds.getXodds();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 球", valueOrDash(odds.getXodds()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 球", valueOrDash(odds.getXodds()));
            betTopView.setPlayLiftFlag(odds.getXud());
        }
    }

    /**
     * Selections "3", "1" and "0" take the S, P and F quota and odds pairs respectively; other
     * selections change nothing.
     */
    private void bindWinDrawLose() {
        if ("3".equals(selection)) {
            quota = odds.getsQuota();
            oddsValue = odds.getS();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), "胜", valueOrDash(odds.getS()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), "胜", valueOrDash(odds.getS()));
            betTopView.setPlayLiftFlag(odds.getSud());
        } else if ("1".equals(selection)) {
            quota = odds.getpQuota();
            oddsValue = odds.getP();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "平", valueOrDash(odds.getP()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "平", valueOrDash(odds.getP()));
            betTopView.setPlayLiftFlag(odds.getPud());
        } else if ("0".equals(selection)) {
            quota = odds.getfQuota();
            oddsValue = odds.getF();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "负", valueOrDash(odds.getF()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "负", valueOrDash(odds.getF()));
            betTopView.setPlayLiftFlag(odds.getFud());
        }
    }

    /**
     * Uses the same selection codes as bindWinDrawLose but with the Rs, Rp and Rf pairs, and each
     * label starts with the handicap.
     */
    private void bindHandicapWinDrawLose() {
        handicap = odds.getHandicap();
        if ("3".equals(selection)) {
            quota = odds.getRsQuota();
            oddsValue = odds.getRs();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), handicap + " 胜", valueOrDash(odds.getRs()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), handicap + " 胜", valueOrDash(odds.getRs()));
            betTopView.setPlayLiftFlag(odds.getRsud());
        } else if ("1".equals(selection)) {
            quota = odds.getRpQuota();
            oddsValue = odds.getRp();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 平", valueOrDash(odds.getRp()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 平", valueOrDash(odds.getRp()));
            betTopView.setPlayLiftFlag(odds.getRpud());
        } else if ("0".equals(selection)) {
            quota = odds.getRfQuota();
            oddsValue = odds.getRf();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 负", valueOrDash(odds.getRf()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), handicap + " 负", valueOrDash(odds.getRf()));
            betTopView.setPlayLiftFlag(odds.getRfud());
        }
    }

    /**
     * Two-way version of bindWinDrawLose: only "3" and "0", reading the same S and F pairs.
     */
    private void bindWinLose() {
        if ("3".equals(selection)) {
            quota = odds.getsQuota();
            oddsValue = odds.getS();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), "胜", valueOrDash(odds.getS()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), "胜", valueOrDash(odds.getS()));
            betTopView.setPlayLiftFlag(odds.getSud());
        } else if ("0".equals(selection)) {
            quota = odds.getfQuota();
            oddsValue = odds.getF();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "负", valueOrDash(odds.getF()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "负", valueOrDash(odds.getF()));
            betTopView.setPlayLiftFlag(odds.getFud());
        }
    }

    /**
     * Selections here are two-character codes, "31", "30" and "10", each with its own quota and
     * odds pair.
     */
    private void bindHalfFullTime() {
        if ("31".equals(selection)) {
            quota = odds.getSpQuota();
            oddsValue = odds.getSp();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), "胜平", valueOrDash(odds.getSp()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getHomeTeam()), "胜平", valueOrDash(odds.getSp()));
            betTopView.setPlayLiftFlag(odds.getSpud());
        } else if ("30".equals(selection)) {
            quota = odds.getSfQuota();
            oddsValue = odds.getSf();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "胜负", valueOrDash(odds.getSf()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "胜负", valueOrDash(odds.getSf()));
            betTopView.setPlayLiftFlag(odds.getSfud());
        } else if ("10".equals(selection)) {
            quota = odds.getPfQuota();
            oddsValue = odds.getPf();
            betTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "平负", valueOrDash(odds.getPf()));
            orderTopView.setSelectorTeamINfo(valueOrDash(matchBean.getGuestTeam()), "平负", valueOrDash(odds.getPf()));
            betTopView.setPlayLiftFlag(odds.getPfud());
        }
    }

    /**
     * The full binding entry point: it sets playCode and odds directly and reads league, teams and
     * score from playBean, while the bind* methods still take the selected team name from
     * matchBean.
     */
    public void showPlay(SelroLorBean matchBean, SelroLorPlayBean playBean, String playId, OddsBean oddsBean, String selection) {
        try {
            this.selection = selection;
            this.matchBean = matchBean;
            this.playBean = playBean;
            this.playCode = playId;
            this.odds = oddsBean;
            betTopView.setTopTeamInfo(valueOrDash(playBean.getLeague()), valueOrDash(playBean.getHomeTeam()), valueOrDash(playBean.getGuestTeam()));
            orderTopView.setTopTeamInfo(valueOrDash(playBean.getLeague()), valueOrDash(playBean.getHomeTeam()), valueOrDash(playBean.getGuestTeam()));
            bindPlayOption();
            updateScoreState(playBean);
            updateAmountText();
            updateCanGetAmount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateScoreState(SelroLorPlayBean playBean) {
        betTopView.setTeamScoreState(playBean.getState(), playBean.getScore(), playBean.getMatchDate());
        orderTopView.setTeamScoreState(playBean.getState(), playBean.getScore(), playBean.getMatchDate());
    }

    /**
     * Copies the bet page's current texts, so the order page shows exactly what was submitted;
     * orderId should be set with setOrderId beforehand. The countdown is hidden on the order page.
     */
    private void fillOrderResult() {
        successBetAmountView.setText(betAmountEdit.getText().toString());
        orderIdView.setText(orderId);
        canGetAmountView.setText(canGetMoney.getText().toString());
        //设置计时状态
        orderTopView.setCountTimeShow(false, "");
        updateAcceptState();
    }

    /**
     * Shows the accept checkbox's state on the order page as an on/off radio image.
     */
    private void updateAcceptState() {
        if (acceptCheckBox.isChecked()) {
            acceptionStateView.setBackgroundResource(R.drawable.setting_shake_radio_btn_on);
        } else {
            acceptionStateView.setBackgroundResource(R.drawable.setting_shake_radio_btn_off);
        }
    }

    /**
     * Writes a "min金豆~max金豆" range to canGetMoney, and does nothing while the amount field is
     * empty. AmountPickerCallback also calls it after a picked amount. Example for play code 3024:
     * stake 100 and odds "1.85" give "100.00金豆~185.00金豆".
     */
    final void updateCanGetAmount() {
        if (!TextUtils.isEmpty(betAmountEdit.getText().toString())) {
            DecimalFormat df = new DecimalFormat("0.00");
            //胜负
            if ("3024".equals(playCode)) {
                double canGetDouble = betAmount * Double.valueOf(oddsValue);
                String canGet = df.format(betAmount) + "金豆~" + df.format(canGetDouble) + "金豆";
                canGetMoney.setText(canGet);
            } else if ("3021".equals(playCode)) {//让球
                calcHandicapHalf();
            } else if ("3020".equals(playCode)) {//亚盘
                calcHandicapWin();
            } else {
                // Every other play code gives min equal to max, stake × odds: 100 × 2.10 shows
                // "210.00金豆~210.00金豆".
                double canGetDouble = betAmount * Double.valueOf(oddsValue);
                String canGet = df.format(canGetDouble) + "金豆~" + df.format(canGetDouble) + "金豆";
                canGetMoney.setText(canGet);
            }
        }
    }

    /**
     * A handicap containing ".5" makes both ends stake × odds; otherwise the low end is the stake
     * itself. Example: handicap "1", stake 200, odds "1.90" gives "200.00金豆~380.00金豆"; with
     * handicap "0.5" it gives "380.00金豆~380.00金豆".
     */
    private void calcHandicapWin() {
        DecimalFormat df = new DecimalFormat("0.00");
        double canGetDouble = betAmount * Double.valueOf(oddsValue);
        String canGet;
        if (handicap.contains(".5")) {//含有半球 赢所有
            canGet = df.format(canGetDouble) + "金豆~" + df.format(canGetDouble) + "金豆";
        } else {//整球退款
            canGet = df.format(betAmount) + "金豆~" + df.format(canGetDouble) + "金豆";
        }
        canGetMoney.setText(canGet);
    }

    /**
     * 让球盘半球包含：0.25 0.75 0.5 (0.5作为 半球计算
     */
    private void calcHandicapHalf() {
        DecimalFormat df = new DecimalFormat("0.00");
        double canGetDouble = betAmount * Double.valueOf(oddsValue);
        double amountTwo;
        String canGet;
        // Example with stake 100 and odds "1.90" (stake × odds = 190): selection "1" gives
        // "50.00金豆~190.00金豆", and any other selection gives 100/2 + 190/2, so "145.00金豆~190.00金豆".
        if (handicap.contains(".25")) {//平手/半球
            if ("1".equals(selection)) {
                amountTwo = betAmount / 2;
                canGet = df.format(amountTwo) + "金豆~" + df.format(canGetDouble) + "金豆";
            } else {
                canGet = df.format(betAmount / 2 + canGetDouble / 2) + "金豆~" + df.format(canGetDouble) + "金豆";
            }
        } else if (handicap.contains(".75")) {//半球/一球
            // Mirrors the ".25" case with the two selection outcomes swapped: selection "1" gives
            // "145.00金豆~190.00金豆" for stake 100 at odds "1.90", and the others give
            // "50.00金豆~190.00金豆".
            if ("1".equals(selection)) {
                canGet = df.format(betAmount / 2 + canGetDouble / 2) + "金豆~" + df.format(canGetDouble) + "金豆";
            } else {
                canGet = df.format(betAmount / 2) + "金豆~" + df.format(canGetDouble) + "金豆";
            }
        } else if (handicap.contains(".5")) {//包含半整 赢所有
            canGet = df.format(canGetDouble) + "金豆~" + df.format(canGetDouble) + "金豆";
        } else {//整球 退款
            canGet = df.format(betAmount) + "金豆~" + df.format(canGetDouble) + "金豆";
        }
        canGetMoney.setText(canGet);
    }

    /**
     * Ties slideBar's enabled state to the checkbox; onSlideReset calls this again, which replaces
     * the listener rather than adding a second one.
     */
    private void bindAcceptListener() {
        acceptCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    slideBar.setEnabled(true);
                } else {
                    slideBar.setEnabled(false);
                }
            }
        });
    }

    /**
     * Truncates instead of rounding, so "1234.99" becomes "1234"; a null or empty quota yields
     * "50000". BetAmountClickListener uses it for the picker's default amount.
     */
    final String formatAmount(String quota) {
        try {
            //余额
            if(TextUtils.isEmpty(quota)) {
                quota = "50000";
            } else if(quota.contains(".")) {
                quota = quota.split("\\.")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quota;
    }

    private void bindAmountClick() {
        try {
            betAmountEdit.setOnClickListener(new BetAmountClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the bet page title shows the countdown; fillOrderResult turns it off on the order page.
     */
    public void setCountdown(long time) {
        betTopView.setCountTimeShow(true, valueOrDash(time + ""));
    }

    private void dismissIfShowing() {
        try {
            if(isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if(popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only roateLayout, closeBtn, the four quick bets and checkOrderDetail act here. The other
     * registered layouts fall through to default, and registering them makes those views consume
     * taps.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.roateLayout:
                    dismiss();
                    break;
                case R.id.closeBtn:
                    dismiss();
                    break;
                //五十
                case R.id.quickBetOne:
                    if(!slideBar.isSelector()) {
                        quickBet(quickBetOne, 50);
                    }
                    break;
                //一百
                case R.id.quickBetTwo:
                    if(!slideBar.isSelector()) {
                        quickBet(quickBetTwo, 100);
                    }
                    break;
                //五百
                case R.id.quickBetThree:
                    if(!slideBar.isSelector()) {
                        quickBet(quickBetThree, 500);
                    }
                    break;
                //一千
                case R.id.quickBetFor:
                    if(!slideBar.isSelector()) {
                        quickBet(quickBetFour, 1000);
                    }
                    break;
                case R.id.checkOrderDetail:
                    // The popup closes only when a callback exists to take the order-detail
                    // request.
                    if (callback != null) {
                        callback.onCheckOrderDetail();
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bar to its start so the user can slide again; validateBet calls it on every
     * rejection.
     */
    public void resetSlideBar() {
        slideBar.setUnLoack(false);
        slideBar.resetControls();
    }

    /**
     * Returns true when the bet is rejected. The text is checked first, so an empty field fails
     * even if betAmount holds a value; otherwise a stake under 20, such as 19.5, fails.
     */
    private boolean validateBet() {
        boolean hasError = false;
        if (TextUtils.isEmpty(betAmountEdit.getText().toString().replace("金豆", ""))) {
            hasError = true;
            ToastUtils.show(context, "请输入购买金额", Toast.LENGTH_SHORT);
            resetSlideBar();
        } else if (betAmount < 20) {
            hasError = true;
            ToastUtils.show(context, "最低竞猜20金豆", Toast.LENGTH_SHORT);
            resetSlideBar();
        }
        return hasError;
    }

    /**
     * Sets the numeric stake and the field text together, recomputes the range, then highlights
     * only the tapped button.
     */
    private void quickBet(TextView viewTwo, int betAmount) {
        this.betAmount = betAmount;
        betAmountEdit.setText(betAmount + "金豆");
        updateCanGetAmount();
        selectQuickButton(viewTwo);
    }

    private void selectQuickButton(TextView viewTwo) {
        // Clearing all four first leaves exactly one button highlighted.
        resetQuickButtons();
        viewTwo.setTextColor(context.getResources().getColor(R.color.white));
        viewTwo.setBackgroundResource(R.drawable.instant_quess_btn_click);
    }

    /**
     * AmountPickerCallback also calls this, so a picked custom amount leaves no quick button
     * highlighted.
     */
    final void resetQuickButtons() {
        quickBetOne.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetOne.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
        quickBetTwo.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetTwo.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
        quickBetThree.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetThree.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
        quickBetFour.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetFour.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
    }

    public void showResult() {
        try {
            // Filling comes before the animation so the order page already holds its final values
            // when it becomes visible.
            fillOrderResult();
            animateClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First half of a horizontal flip: roateLayout shrinks to zero width around its centre over
     * 500 ms. At the start the bet face is hidden and the order face shown; at the end animateOpen
     * widens it again.
     */
    private void animateClose() {
        Animation roateAnimator = new ScaleAnimation(
                1.0f, 0.0f, // Start and end values for the X axis scaling
                1.0f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        roateAnimator.setDuration(500);
        roateAnimator.setFillAfter(true);
        roateLayout.startAnimation(roateAnimator);
        roateAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                betDialogLayout.setVisibility(View.GONE);
                orderDetailLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateOpen();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Second half of the flip: X scales from 0 back to 1, and fillAfter keeps the full width
     * afterwards. Its start listener applies the same visibility as animateClose.
     */
    final void animateOpen() {
        Animation openAnimator = new ScaleAnimation(
                0.0f, 1.0f, // Start and end values for the X axis scaling
                1.0f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        openAnimator.setDuration(500);
        openAnimator.setFillAfter(true);
        roateLayout.startAnimation(openAnimator);
        openAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                betDialogLayout.setVisibility(View.GONE);
                orderDetailLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Runs when a slide completes. The bar is set unlocked before validation, and a rejection
     * resets it. Because of the short-circuit &&, validation runs only when a callback exists. The
     * amount is sent without 金豆, and the win value is canGetMoney's full range text.
     */
    @Override
    public void onTrigger() {
        try {
            slideBar.setUnLoack(true);
            //校验通过后提交投注
            if (null != callback && !validateBet()) {
                callback.onSubmitBet(odds, oddsValue, betAmountEdit.getText().toString().replace("金豆", ""),
                        canGetMoney.getText().toString(), selection, acceptCheckBox.isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Freezes the accept checkbox during the slide, so slideBar's enabled state cannot change
     * partway through.
     */
    @Override
    public void onSlideStart() {
        acceptCheckBox.setEnabled(false);
    }


    @Override
    public void onSlideReset() {
        try {
            // Rebinding replaces the checkbox listener before the box is unlocked again.
            bindAcceptListener();
            acceptCheckBox.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopupWindow getPopup() {
        return popup;
    }

    public boolean isShowing() {
        return null == popup ? false : popup.isShowing();
    }

    /**
     * 即时竞猜列表页的用法：先 attach 弹窗的父布局，setLotNo/setMatch 设好比赛和选项，再 showPopup.
     */
    public void attach(FrameLayout parent, Context context) {
        // Only stores the anchor and context; nothing is inflated until showPopup.
        this.anchorView = parent;
        this.context = context;
    }

    /**
     * The lot number is stored as the play code that picks the odds branch.
     */
    public void setLotNo(String lotNo) {
        setPlayCode(lotNo);
    }

    /**
     * 弹窗已显示时立即刷新内容（倒计时刷新比赛数据时调用），否则等 showPopup 时再填.
     */
    public void setMatch(SelroLorBean bean, String selection) {
        this.matchBean = bean;
        this.selection = selection;
        if (isShowing()) {
            bindBean(bean, selection);
        }
    }

    /**
     * Does nothing until attach has supplied anchor and context. Binding follows show because the
     * view fields exist only after it.
     */
    public void showPopup(boolean animate) {
        if (anchorView == null || context == null) {
            return;
        }
        show(anchorView, context);
        if (matchBean != null) {
            bindBean(matchBean, selection);
        }
    }

    public void setListener(BetDialogCallback callback) {
        setCallback(callback);
    }

    public void updateCountDown(long time) {
        setCountdown(time);
    }

    /**
     * 投注未成功（未登录、下单失败）时滑块回到起点，可再滑一次.
     */
    public void reset() {
        resetSlideBar();
    }

    public void showBetSuccess() {
        // Call setOrderId before this so the order page shows the id.
        showResult();
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * onSubmitBet receives the odds bean, the selected odds string, the amount without 金豆, the
     * winnings range text, the selection code and whether the accept box was checked.
     */
    public interface BetDialogCallback {
        void onSubmitBet(OddsBean odds, String selectedValue, String amount, String win, String selection, boolean isSuccessAccept);

        void onCheckOrderDetail();

        void onDismiss();
    }
}
