/*
 * Fills the header of an order detail screen with the lottery icon, name, issue number, bet
 * amount, prize amount and a result status. initBetMessage must run first: it stores the beans,
 * picks one of three fill paths by which of the bet-query, bet-success or track bean is non-null,
 * then sets the issue visibility and the amount captions. setOrderDetailMessage then adds the
 * prize, the status text and a recomputed bet amount from an OrderDetailBean, using the gold flag
 * and transmit bean that initBetMessage stored. Amount strings are divided by 100 unless the order
 * is a gold one, and shown with two decimals.
 */
package com.briderel.component.order;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.model.BetQueryBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.order.OrderTransmitBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.LotteryTypeUtils;

import java.text.DecimalFormat;

/**
 * 订单详情头部内容
 */

public class OrderDetailTitleCustomView extends LinearLayout {

    /**
     * Kept for loading the font asset and colour resources in the two status methods.
     */
    private Context mContext;

    /**
     * Only one of these three drives the fill path, checked in the order bet query, return, track;
     * trackListDetailBean is also checked again when amounts and prizes are shown.
     */
    private BetQueryBean betQueryBean;
    private ReturnBean returnBean;
    private TrackListDetailBean trackListDetailBean;

    private ImageView lotteryIconView;
    private TextView lotteryNameView;
    private TextView batchcodeView;
    private TextView orderStatusView;

    private TextView orderBetMoneyView;
    private TextView orderBetMoneyPromptView;
    private TextView winPrizeMoneyView;
    private TextView winPrizeMoneyPromptView;

    private ImageView orderStateIconView;

    /**
     * Set by whichever fill path ran and read afterwards by the issue visibility and caption
     * methods, so those must run after the fill path.
     */
    private String lotNo;
    private LotteryManager lotteryManager;
    private OrderTransmitBean orderTransmitBean;

    private OrderDetailBean orderDetailBean;

    /**
     * Taken from orderTransmitBean; it picks the divisor (1 instead of 100), the unit text and
     * which status method runs.
     */
    private boolean isGoldLottery = false;

    /**
     * Suffix for the two amount captions; replaced by "金豆" for gold orders.
     */
    private String unit = "元";

    private PublicMethod publicMethod;

    /**
     * Inflating with this as the root attaches the layout's views as children, so the findViewById
     * calls that follow can find them.
     */
    public OrderDetailTitleCustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_detail_title_custom_layout, this);
        lotteryIconView = (ImageView) findViewById(R.id.lotteryIconView);
        lotteryNameView = (TextView) findViewById(R.id.lotteryNameView);
        batchcodeView = (TextView) findViewById(R.id.batchcodeView);
        orderStatusView = (TextView) findViewById(R.id.orderStatusView);

        orderBetMoneyView = (TextView) findViewById(R.id.orderBetMoneyView);
        orderBetMoneyPromptView = (TextView) findViewById(R.id.orderBetMoneyPromptView);
        winPrizeMoneyView = (TextView) findViewById(R.id.winPrizeMoneyView);
        winPrizeMoneyPromptView = (TextView) findViewById(R.id.winPrizeMoneyPromptView);
        orderStateIconView = (ImageView) findViewById(R.id.orderStateIconView);

        this.mContext = context;
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public OrderDetailTitleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_detail_title_custom_layout, this);
        lotteryIconView = (ImageView) findViewById(R.id.lotteryIconView);
        lotteryNameView = (TextView) findViewById(R.id.lotteryNameView);
        batchcodeView = (TextView) findViewById(R.id.batchcodeView);
        orderStatusView = (TextView) findViewById(R.id.orderStatusView);

        orderBetMoneyView = (TextView) findViewById(R.id.orderBetMoneyView);
        orderBetMoneyPromptView = (TextView) findViewById(R.id.orderBetMoneyPromptView);
        winPrizeMoneyView = (TextView) findViewById(R.id.winPrizeMoneyView);
        winPrizeMoneyPromptView = (TextView) findViewById(R.id.winPrizeMoneyPromptView);
        orderStateIconView = (ImageView) findViewById(R.id.orderStateIconView);

        this.mContext = context;
    }

    /**
     * Stores all inputs and fills the parts of the header that do not need an OrderDetailBean.
     */
    public void initBetMessage(PublicMethod publicMethod, LotteryManager lotteryManager, BetQueryBean betQueryBean,
                               ReturnBean returnBean, TrackListDetailBean trackListDetailBean, OrderTransmitBean orderTransmitBean) {
        try {
            this.orderTransmitBean = orderTransmitBean;
            this.betQueryBean = betQueryBean;
            this.returnBean = returnBean;
            this.trackListDetailBean = trackListDetailBean;
            this.lotteryManager = lotteryManager;
            this.publicMethod = publicMethod;
            // orderTransmitBean is dereferenced here, so a null one throws, the catch below prints
            // it, and no view is filled.
            isGoldLottery = this.orderTransmitBean.isGoldLottery();
            unit = isGoldLottery ? "金豆" : "元";

            if (this.betQueryBean != null) {//单笔投注详情
                setDataFormList();
            } else if (this.returnBean != null) {//投注成功
                setDataFormBetSuccess();
            } else if (this.trackListDetailBean != null) {//追号投注详情
                setDataFromTrack();
            }
            // Must follow the fill path because it reads the lotNo that path set.
            setBatchCodeLayoutShowState();
            setDefaultText();
        } catch (Exception e) {
            // Any failure, for example a NumberFormatException from an amount string, is only
            // printed, so the views already set keep their values.
            e.printStackTrace();
        }
    }

    /**
     * Expects initBetMessage to have run, since isGoldLottery and orderTransmitBean come from it;
     * with isGoldLottery still false, amounts would be divided by 100.
     */
    public void setOrderDetailMessage(OrderDetailBean orderDetailBean) {
        try {
            this.orderDetailBean = orderDetailBean;
            setWinPrizeData();//中奖金额
            if (isGoldLottery) {//金豆彩种
                setGoldZhongJiangStatusBg(orderDetailBean.getState(), orderDetailBean.getStateMemo());
            } else {
                setZhongJiangStatusBg(orderDetailBean.getState(), orderDetailBean.getStateMemo());
            }
            orderDetailBean.getAmount();
            // Overwrites any bet amount that setDataFormList or setDataFromTrack wrote earlier.
            orderBetMoneyView.setText(DecimalFormatAmount(getOrderAmount()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Track amount wins over the order amount, then the order amount, then amt times multiple.
     * Example for a non-gold order: amt "200" and multiple "3" give 600 / 100 = 6.0; with amount
     * "250" the result is 2.5.
     */
    private double getOrderAmount() {
        if (trackListDetailBean != null) {//追号
            return Double.valueOf(trackListDetailBean.getAmount()) / (isGoldLottery ? 1 : 100);
        } else if (!TextUtils.isEmpty(orderDetailBean.getAmount())) {//普通投注
            return Double.valueOf(orderDetailBean.getAmount()) / (isGoldLottery ? 1 : 100);
        } else {
            return Double.valueOf(orderDetailBean.getAmt()) * Double.valueOf(orderDetailBean.getMultiple()) / (isGoldLottery ? 1 : 100);
        }
    }

    /**
     * Codes numberTwoB, numberNineB and numberTwelve show the server memo (or "——" when empty) in
     * the prize colour; numberTenB shows fixed text in the default colour; any other code hides
     * the status text.
     */
    private void setZhongJiangStatusBg(String status, String stateMemo) {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/moneydetail_zhuangtai.ttf");
        orderStatusView.setTypeface(typeface);
        orderStatusView.setVisibility(View.VISIBLE);
        if (AppConstants.numberTwoB.equals(status)) {
            orderStatusView.setText(checkString(stateMemo));
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));
            orderStateIconView.setBackgroundResource(0);
        } else if (AppConstants.numberNineB.equals(status)) {
            orderStatusView.setText(checkString(stateMemo));
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));
            orderStateIconView.setBackgroundResource(0);
        } else if (AppConstants.numberTwelve.equals(status)) {
            orderStatusView.setText(checkString(stateMemo));
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));
            // numberTwelve is the only branch that sets a state icon, and hideZhongJiangIcon below
            // may clear it again.
            orderStateIconView.setBackgroundResource(R.drawable.order_state_yizhongjiang);
        } else if (AppConstants.numberTenB.equals(status)) {
            orderStatusView.setText("再接再厉");
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_list_item_default_text_color));
            orderStateIconView.setBackgroundResource(0);
        } else {
            orderStatusView.setVisibility(View.GONE);
            orderStateIconView.setBackgroundResource(0);
        }
        // Runs after the icon is chosen so that it can remove the icon for money-buy orders.
        hideZhongJiangIcon();
    }

    /**
     * Gold variant: the same four codes plus three fixed-text states (赢半, 走盘, 输半); the state icon
     * is always cleared.
     */
    private void setGoldZhongJiangStatusBg(String status, String stateMemo) {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/moneydetail_zhuangtai.ttf");
        orderStatusView.setTypeface(typeface);
        orderStatusView.setVisibility(View.VISIBLE);
        if (AppConstants.numberTwoB.equals(status)) {
            orderStatusView.setText(checkString(stateMemo));
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));
        } else if (AppConstants.numberNineB.equals(status)) {
            orderStatusView.setText(checkString(stateMemo));
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));

        } else if (AppConstants.numberTwelve.equals(status)) {
            orderStatusView.setText(checkString(stateMemo));
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));
        } else if (AppConstants.numberTenB.equals(status)) {
            orderStatusView.setText("再接再厉");
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_list_item_default_text_color));
        } else if (AppConstants.numberSeventeenB.equals(status)) {// 赢半
            orderStatusView.setText("赢半");
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_prize_text_color));
        } else if (AppConstants.numberSixteen.equals(status)) {// 走盘
            orderStatusView.setText("走盘");
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_list_item_default_text_color));
        } else if (AppConstants.numberEighteen.equals(status)) {// 输半
            orderStatusView.setText("输半");
            orderStatusView.setTextColor(mContext.getResources().getColor(R.color.order_detail_list_item_default_text_color));
        } else {
            orderStatusView.setVisibility(View.GONE);
        }
        orderStateIconView.setBackgroundResource(0);
    }


    /**
     * Clears the state icon for gold orders or when the transmit bean reports a money buy.
     */
    private void hideZhongJiangIcon() {
        if (isGoldLottery || orderTransmitBean.isLotteryMoneyBuy()) {
            orderStateIconView.setBackgroundResource(0);
        }
    }

    /**
     * Track orders are skipped here because setDataFromTrack already wrote their prize. Example:
     * prize "1234" on a non-gold order shows "12.34"; empty or "0.0" shows a dash.
     */
    private void setWinPrizeData() {
        try {
            if (trackListDetailBean == null) {
                if (isPrizeamtShow(orderDetailBean.getPrizeAmt())) {
                    winPrizeMoneyView.setText("— —");
                } else {
                    double amount = Double.valueOf(orderDetailBean.getPrizeAmt()) / (isGoldLottery ? 1 : 100);
                    winPrizeMoneyView.setText(DecimalFormatAmount(amount));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bet-success path sets only the icon, name and issue; the amounts come later from
     * setOrderDetailMessage.
     */
    private void setDataFormBetSuccess() {
        lotNo = orderTransmitBean.getLotNo();
        lotteryIconView.setBackgroundResource(lotteryManager.getIconRes(lotNo));
        lotteryNameView.setText(lotteryManager.getDisplayName(lotNo, isGoldLottery));
        batchcodeView.setText("第" + checkString(orderTransmitBean.getBatchCode()) + "期");

    }

    private void setDataFromTrack() {
        lotNo = trackListDetailBean.getLotNo();
        lotteryIconView.setBackgroundResource(lotteryManager.getIconRes(lotNo));
        lotteryNameView.setText(lotteryManager.getDisplayName(lotNo, isGoldLottery));
        batchcodeView.setText("第" + checkString(trackListDetailBean.getBatchCode()) + "期");
        //追号投注金额
        double betAmount = isGoldLottery ? Double.valueOf(trackListDetailBean.getAmount()) : Double.valueOf(trackListDetailBean.getAmount()) / 100;
        // Track amounts are divided by 100 unless gold, so "1000" shows "10.00", or "1000.00" for
        // a gold order.
        orderBetMoneyView.setText(DecimalFormatAmount(betAmount));

        // Prize is treated the same way as in setWinPrizeData, but it is read from the track bean.
        if (isPrizeamtShow(trackListDetailBean.getPrize())) {
            winPrizeMoneyView.setText("——");
        } else {
            double amount = Double.valueOf(trackListDetailBean.getPrize()) / (isGoldLottery ? 1 : 100);
            winPrizeMoneyView.setText(DecimalFormatAmount(amount));
        }
    }

    /**
     * Bet-query path; the prize is left for setOrderDetailMessage to fill.
     */
    private void setDataFormList() {
        lotNo = betQueryBean.getLotNo();
        lotteryIconView.setBackgroundResource(lotteryManager.getIconRes(lotNo));
        lotteryNameView.setText(lotteryManager.getDisplayName(lotNo, isGoldLottery));
        batchcodeView.setText("第" + checkString(betQueryBean.getBatchCode()) + "期");
        //投注订单投注金额
        double betAmount = isGoldLottery ? Double.valueOf(betQueryBean.getAmount()) : Double.valueOf(betQueryBean.getAmount()) / 100;
        orderBetMoneyView.setText(DecimalFormatAmount(betAmount));
    }

    private void setBatchCodeLayoutShowState() {
        // The issue number is hidden for lottery types that LotteryTypeUtils marks as having no
        // issue, a hidden issue, or as guess games.
        if (LotteryTypeUtils.isNoBatchCodeLottery(lotNo) || LotteryTypeUtils.isHiddenBatchLottery(lotNo) || LotteryTypeUtils.isGuessLottery(lotNo)) {
            batchcodeView.setVisibility(View.GONE);
        } else {
            batchcodeView.setVisibility(View.VISIBLE);
        }
    }

    private void setDefaultText() {
        // Guess lotteries label the bet as a guess amount, and all others as an order amount; the
        // unit follows the gold flag.
        if (LotteryTypeUtils.isGuessLottery(lotNo)) {
            orderBetMoneyPromptView.setText("竞猜金额(" + unit + ")");
        } else {
            orderBetMoneyPromptView.setText("订单金额(" + unit + ")");
        }
        winPrizeMoneyPromptView.setText("中奖金额(" + unit + ")");
    }

    private String DecimalFormatAmount(double money) {
        // "0.00" always gives two decimals and uses DecimalFormat's default half-even rounding and
        // the default locale's separator, so 2.5 becomes "2.50" and 0.125 becomes "0.12".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(money);
    }

    private String checkString(String str) {
        // Empty or null text shows as "——" so the issue and memo fields never show blank.
        return TextUtils.isEmpty(str) ? "——" : str;
    }

    private boolean isPrizeamtShow(String amount) {
        // True only for null, empty or exactly "0.0", which tells callers to show a dash; "0" or
        // "0.00" return false and display as "0.00".
        return TextUtils.isEmpty(amount) || "0.0".equals(amount);
    }

}
