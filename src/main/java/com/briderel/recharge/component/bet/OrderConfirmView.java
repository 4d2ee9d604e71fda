/*
 * Shows the order confirmation details and works out how an order's amount is split between
 * balance, coupon and recharge. initBetInforLayout loads the user's cash and gold balances,
 * derives orderAmount from the bet info, then picks one of three ViewStub layouts: lottery-money,
 * gold or cash. It fills that layout from the same numbers. The host then calls the setters for
 * coupon, batch code and exchange limit, and reads back getRechargeAmount and getOrderAmount.
 * checkGoldLimit uses lackGoldMoney and exchangeLimitAmt to decide whether a gold bet must be
 * blocked. Clicks on the coupon row open a coupon page through the hosting
 * BaseOrderConfirmActivity.
 */
package com.briderel.recharge.component.bet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briderel.activity.buy.BaseOrderConfirmActivity;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.UserSessionStore;

import com.calmelia.classroom.R;
import toast.ToastUtils;

import java.text.DecimalFormat;

/**
 * 订单确定的view
 */
public class OrderConfirmView extends LinearLayout implements View.OnClickListener {

    //购彩Activity持有对象
    private Context mContext;
    //彩金购彩，现金购彩和金豆购彩
    private View actionBetInfoView, cashBetInfoView, goldBetInfoView;
    /**
     * Each stub is inflated at most once. After that, setVisibility on the stub applies to the
     * inflated view, so the same fields can show or hide a layout before and after inflation.
     */
    private ViewStub actionBetInfoLayout, cashBetInfoLayout, goldBetInfoLayout;

    //获取用户代金券数量
    private TextView cashCounponMessageView;
    //获取用户抵扣的余额
    private TextView actionBalanceDeductionView, cashBalanceDeductionView, cashBalanceDeductionGoldView, goldBalanceDeductionView;
    //获取用户的充值金额
    private TextView cashRechargeAmountView, goldRechargeAmountView;
    //订单金额
    private TextView actionOrderAmountView, cashOrderAmountView, goldOrderAmountView;
    //购彩彩种
    private TextView actionLotteryNameView, cashLotteryNameView, goldLotteryNameView;
    //批次展示
    private TextView actionBatchCodeShow, cashBatchCodeShow, goldBatchCodeShow;
    //差金豆数量
    private TextView stillNeedGoldView;
    //金豆兑换额度。
    private TextView goldExchangeLimitView;
    //容器
    private RelativeLayout actionBatchCodeLayout, cashBatchCodeLayout, goldBatchCodeLayout;
    //代金券布局
    private RelativeLayout cashCounponLayout;
    //箭头
    private ImageView cashCounponArrowView;
    //订单金额
    private double orderAmount;
    //用户余额
    private double banlance, goldBanlance;
    //缺少的金豆
    private double lackGoldMoney;
    //金豆可兑换的最大金额。
    private double exchangeLimitAmt = -1;
    //是否是金豆彩种
    private boolean isGoldLottery;
    //当前彩种id
    private String lotNo;
    //用户对象
    private UserBean userBean;
    //投注信息
    private BetAndGiftPojo betInfo;

    /**
     * Set only by calculationChargeAmount. It is null before that runs, "" when no recharge is
     * needed, and otherwise the rounded-up amount as an integer string.
     */
    private String rechargeAmount;

    //投注信息的工具类
    private LotteryManager lotteryManager;
    //用户工具类
    private UserSessionStore userUtils;

    /**
     * Set by setCounponMessage. onClick opens the coupon page only when it is above zero.
     */
    private int couponCount = 0;

    public OrderConfirmView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_confirm_info_layout, this);
        cashBetInfoLayout = (ViewStub) findViewById(R.id.cashBetInfoLayout);
        actionBetInfoLayout = (ViewStub) findViewById(R.id.actionBetInfoLayout);
        goldBetInfoLayout = (ViewStub) findViewById(R.id.goldBetInfoLayout);
        mContext = context;

    }

    public OrderConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_confirm_info_layout, this);

        cashBetInfoLayout = (ViewStub) findViewById(R.id.cashBetInfoLayout);
        actionBetInfoLayout = (ViewStub) findViewById(R.id.actionBetInfoLayout);
        goldBetInfoLayout = (ViewStub) findViewById(R.id.goldBetInfoLayout);
        mContext = context;
    }

    //从外部注入数据
    public void initBetInforLayout(BetAndGiftPojo betInfo, LotteryManager lotteryManager, UserSessionStore userUtils, boolean isGoldLottery) {
        // Every step shares one try, so a failure such as a null user or an unparsable balance
        // skips the remaining steps and leaves the view unfilled.
        try {
            this.betInfo = betInfo;
            this.lotteryManager = lotteryManager;
            this.userUtils = userUtils;
            this.isGoldLottery = isGoldLottery;
            lotNo = betInfo.getLotno();
            userBean = userUtils.loadUser();
            getUserData();
            initBetLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据购彩方式初始化UI并设置数据
    public void initBetLayout() {
        // The lottery-money flag takes priority over isGoldLottery. setBatchCodeLayoutState and
        // setBatchCode use the same order, so they always target the layout chosen here.
        if (betInfo.isLotteryMoneyBuy()) {
            initActionBetInfoView();
            setActionBetInfo();
        } else {
            if (isGoldLottery) {
                initGoldBetInfoView();
                setGoldBetInfo();
            } else {
                initCashBetInfoView();
                setCashBetInfo();
            }
        }
    }

    //普通的投注金额
    private void setNormalOrderAmount() {
        try {
            if (TextUtils.isEmpty(betInfo.getInfo())) {
                // The bet amount is divided by 100 and, when info is empty, multiplied by the
                // batch count. For example, amount "200" with batchnum "3" gives 2.0 × 3 = 6.0. If
                // parsing fails, orderAmount keeps its previous value.
                orderAmount = (Double.valueOf(betInfo.getAmount()) / 100) * Integer.valueOf(betInfo.getBatchnum());//投注金额 * 批次数量
            } else {
                orderAmount = (Double.valueOf(betInfo.getAmount()) / 100);//总投注金额
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //陶草追号的投注金额
    private void setChaseNumTaocaoAmount() {
        try {
            // Chase-number package orders take the whole order amount directly, so no batch
            // multiplication applies.
            orderAmount = (Double.valueOf(betInfo.getOrderAmount()) / 100); //订单金额
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取余额和金额
    private void getUserData() {
        // These parses throw on a null or non-numeric balance. The exception reaches the try in
        // initBetInforLayout, so orderAmount is not computed either.
        banlance = Double.valueOf(userBean.getUserAccountBean().getBalance());
        goldBanlance = Double.valueOf(userBean.getUserAccountBean().getGoldBalance());

        // A non-empty chase-number package selects the package order amount. Otherwise the normal
        // per-bet amount is used.
        if (!TextUtils.isEmpty(betInfo.getChaseNumMeal())) {
            setChaseNumTaocaoAmount();
        } else {
            setNormalOrderAmount();
        }

    }

    //初始化现金投注购彩
    protected void initCashBetInfoView() {
        try {
            if (cashBetInfoView == null) {
                // A ViewStub loses its parent once inflated, so this check stops a second inflate.
                // The lookups below search the whole tree, so they still resolve when the stub was
                // already gone.
                if (cashBetInfoLayout.getParent() != null) {
                    cashBetInfoView = cashBetInfoLayout.inflate();
                }
                cashLotteryNameView = (TextView) findViewById(R.id.cashLotteryNameView);
                cashOrderAmountView = (TextView) findViewById(R.id.cashOrderAmountView);
                cashCounponMessageView = (TextView) findViewById(R.id.cashCounponMessageView);
                cashBalanceDeductionView = (TextView) findViewById(R.id.cashBalanceDeductionView);
                cashRechargeAmountView = (TextView) findViewById(R.id.cashRechargeAmountView);
                cashBatchCodeShow = (TextView) findViewById(R.id.cashBatchCodeShow);
                cashBatchCodeLayout = (RelativeLayout) findViewById(R.id.cashBatchCodeLayout);


                cashCounponLayout = (RelativeLayout) findViewById(R.id.cashCounponLayout);
                cashCounponArrowView = (ImageView) findViewById(R.id.cashCounponArrowView);
            }
            cashBetInfoLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化彩金购彩
    protected void initActionBetInfoView() {
        try {
            if (actionBetInfoView == null) {
                if (actionBetInfoLayout.getParent() != null) {
                    actionBetInfoView = actionBetInfoLayout.inflate();
                }
                actionLotteryNameView = (TextView) findViewById(R.id.actionLotteryNameView);
                actionOrderAmountView = (TextView) findViewById(R.id.actionOrderAmountView);
                actionBalanceDeductionView = (TextView) findViewById(R.id.actionBalanceDeductionView);
                actionBatchCodeShow = (TextView) findViewById(R.id.actionBatchCodeShow);
                actionBatchCodeLayout = (RelativeLayout) findViewById(R.id.actionBatchCodeLayout);
            }
            actionBetInfoLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化金豆彩种
    protected void initGoldBetInfoView() {
        try {
            if (goldBetInfoView == null) {
                if (goldBetInfoLayout.getParent() != null) {
                    goldBetInfoView = goldBetInfoLayout.inflate();
                }
                goldLotteryNameView = (TextView) findViewById(R.id.goldLotteryNameView);
                goldOrderAmountView = (TextView) findViewById(R.id.goldOrderAmountView);
                goldBalanceDeductionView = (TextView) findViewById(R.id.goldBalanceDeductionView);
                goldRechargeAmountView = (TextView) findViewById(R.id.goldRechargeAmountView);
                goldBatchCodeShow = (TextView) findViewById(R.id.goldBatchCodeShow);
                cashBalanceDeductionGoldView = (TextView) findViewById(R.id.cashBalanceDeductionGoldView);
                stillNeedGoldView = (TextView) findViewById(R.id.stillNeedGoldView);
                goldExchangeLimitView = (TextView) findViewById(R.id.goldExchangeLimitView);
                goldBatchCodeLayout = (RelativeLayout) findViewById(R.id.goldBatchCodeLayout);
            }
            goldBetInfoLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置现金购彩
    public void setCashBetInfo() {
        try {
            // The "0.00" format always gives two decimals, for example 6 becomes "6.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            cashLotteryNameView.setText(checkString(lotteryManager.getLotteryName(lotNo)));
            cashOrderAmountView.setText(decimalFormat.format(orderAmount) + "元");
            cashBalanceDeductionView.setText(calculationBalanceDeduction(banlance) + "元");
            cashRechargeAmountView.setText(calculationChargeAmount(banlance) + "元");//充值金额=订单金额-可用余额-活动卷面值
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //计算可用余额，传进一个余额，返回最后 抵扣的余额
    private String calculationBalanceDeduction(double banlance) {
        // Worked cases with orderAmount 10. Balance 12 with a coupon of 3 gives "7.00". Balance 6
        // with a coupon of 3 gives 9 < 10, so the whole balance is used: "6.00". Balance 6 with a
        // coupon of 5 gives 11 ≥ 10, so the result is 10 − 5 = "5.00". A parse failure on the
        // coupon value returns "——".
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            //如果余额够用,则余额抵扣金额=订单金额 - 面值;
            if (banlance >= orderAmount) {//用户余额大于订单金额。
                if (CommonUtils.hasUsableCoupon(betInfo)) { //有可用的优惠券
                    return decimalFormat.format(orderAmount -
                            Double.valueOf(betInfo.getArgument()));//余额抵扣金额=订单金额 - 面值
                } else { //没有可用的优惠券
                    return decimalFormat.format(orderAmount);//余额抵扣金额=订单金额
                }
            } else { //用户余额不足以抵扣掉抵扣的金额
                if (CommonUtils.hasUsableCoupon(betInfo)) { //有可用的优惠券
                    // When coupon plus balance exactly equals the order, this test fails and the
                    // else branch returns order minus coupon, which equals the balance.
                    if (Double.valueOf(betInfo.getArgument()) + banlance < orderAmount) {
                        return decimalFormat.format(banlance);//余额抵扣金额=可用余额的所有金额
                    } else {
                        return  decimalFormat.format(orderAmount -Double.valueOf(betInfo.getArgument()));
                    }
                } else { //没有可用的优惠券
                    return decimalFormat.format(banlance);//余额抵扣金额=可用余额的所有金额
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "——";
    }

    //计算充值金额
    private String calculationChargeAmount(double banlance) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            //如果余额够用，则充值金额为0
            if (banlance >= orderAmount) {
                // Clearing rechargeAmount here matters because getRechargeAmount reads this field,
                // and "" is how it reports that no recharge is needed.
                this.rechargeAmount = "";
                return "0.00";
            } else {
                double amount;
                if (CommonUtils.hasUsableCoupon(betInfo)) { //有可用的优惠券
                    // This test is strict. When coupon plus balance exactly equals the order, the
                    // code falls through to ceil(0) = 0 and rechargeAmount becomes "0" rather than
                    // "".
                    if (Double.valueOf(betInfo.getArgument()) + banlance > orderAmount) {
                        this.rechargeAmount = "";
                        return "0.00";
                    }
                    // The shortfall is rounded up to a whole unit. For example, order 10, balance
                    // 6.5 and no coupon gives ceil(3.5) = 4, so the method returns "4.00" and
                    // rechargeAmount is "4".
                    amount = Math.ceil(orderAmount - Double.valueOf(betInfo.getArgument()) - banlance);
                } else {
                    amount = Math.ceil(orderAmount - banlance);
                }
                this.rechargeAmount = "" + (int) amount;
                return decimalFormat.format(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "——";
    }

    public String getRechargeAmount() {
        return this.rechargeAmount;
    }

    //设置金豆兑换额度
    public void setGoldExchangeLimit(String goldExchangeLimit) {
        try {
            // The value is parsed before the view is touched. If goldExchangeLimitView was never
            // looked up, the limit is still stored before the exception is caught. If parsing
            // fails, the limit keeps its earlier value, starting at −1.
            exchangeLimitAmt = Double.valueOf(goldExchangeLimit);
            goldExchangeLimitView.setText(goldExchangeLimit + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否限额购彩
    public boolean checkGoldLimit() {
        // A true result means the bet must not go ahead. Every true branch shows its own toast
        // first.
        if (isGoldLottery) {
            double rechangeMoney = getRechangeMoney(lackGoldMoney);
            // Values that are not positive, and NaN, are treated as zero.
            if (!(rechangeMoney > 0)) {
                rechangeMoney = 0;
            }
            // With no gold lacking there is nothing to recharge, so the user is asked to bet again.
            if (lackGoldMoney == 0 && getRechangeMoney(rechangeMoney) == 0) {
                ToastUtils.showMessage(mContext, "您的账户余额发生变化，请重新投注.");
                return true;
            }
            //额度尚未加载时不允许购彩。
            if (exchangeLimitAmt == -1) {
                ToastUtils.showMessage(mContext, "兑换额度加载中。");
                return true;
            } else if (exchangeLimitAmt < lackGoldMoney / 100) {
                ToastUtils.showMessage(mContext, "兑换额度不足。");
                return true;
            }
        }
        return false;
    }

    //抵扣金额转换成充值金额
    private double getRechangeMoney(double money) {
        // Rounds up after dividing by 100, for example 250 becomes 3 and 0 stays 0.
        return Math.ceil(money / 100);
    }

    //隐藏所有投注信息布局
    public void setDefaultState() {
        // Stubs that were never inflated are hidden too, and a later init*BetInfoView call makes
        // its layout visible again.
        cashBetInfoLayout.setVisibility(View.GONE);
        actionBetInfoLayout.setVisibility(View.GONE);
        goldBetInfoLayout.setVisibility(View.GONE);
    }

    //防止数据为空
    private String checkString(String string) {
        // Null and empty strings both become the "——" placeholder.
        return TextUtils.isEmpty(string) ? "——" : string;
    }

    /**
     * 设置代金券数量
     */
    public void setCounponMessage(int count, String string) {
        // The count is stored even when a custom message replaces the default "可用N张" text.
        this.couponCount = count;
        if (!TextUtils.isEmpty(string)) {
            cashCounponMessageView.setText(string);
        } else {
            cashCounponMessageView.setText("可用" + count + "张");
        }
    }

    public void setCounponMessageForDirection() {
        // Needs the cash layout to be initialised first, because cashCounponLayout and its
        // children are only looked up in initCashBetInfoView. A preset coupon id shows the row
        // without its arrow and with the bet's own coupon message.
        if (!TextUtils.isEmpty(betInfo.getCouponId())) {
            cashCounponLayout.setVisibility(View.VISIBLE);
            cashCounponArrowView.setVisibility(View.GONE);
            cashCounponMessageView.setText(betInfo.getCouponMessage());
        } else {
            cashCounponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置代金券布局点击
     */
    public void setCouponLayoutClick() {
        // Clicks on the row go to onClick, which checks the layout's id before acting.
        cashCounponLayout.setOnClickListener(this);
    }

    public void hideCouponLayout() {
        cashCounponLayout.setVisibility(View.GONE);
    }

    //设置彩金购彩信息
    private void setActionBetInfo() {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            actionLotteryNameView.setText(checkString(lotteryManager.getLotteryName(lotNo)));
            actionOrderAmountView.setText(decimalFormat.format(orderAmount) + "元");
            // With lottery money the whole order is shown as deducted, so no coupon or recharge
            // figures apply on this path.
            actionBalanceDeductionView.setText(decimalFormat.format(orderAmount) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置金豆购彩信息
    private void setGoldBetInfo() {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // getDisplayName receives isGoldLottery, unlike the cash and lottery-money paths,
            // which use getLotteryName.
            goldLotteryNameView.setText(checkString(lotteryManager.getDisplayName(lotNo, isGoldLottery)));
            goldOrderAmountView.setText(decimalFormat.format(orderAmount) + "金豆");
            // The shortfall is stored for checkGoldLimit. For example, an order of 500 with a gold
            // balance of 300 gives 200, and an order at or below the balance gives 0.
            lackGoldMoney = orderAmount > goldBanlance ? orderAmount - goldBanlance : 0;
            goldBalanceDeductionView.setText(calculationBalanceDeduction(goldBanlance) + "金豆");
            // The gold balance is passed as the balance here, so rechargeAmount is also set from
            // gold figures on this path.
            goldRechargeAmountView.setText(calculationChargeAmount(goldBanlance) + "元");
            cashBalanceDeductionGoldView.setText("——");
            stillNeedGoldView.setText("——");
            // The placeholder stays until setGoldExchangeLimit supplies a value. Calling that
            // before this method would have its text overwritten here.
            goldExchangeLimitView.setText("——");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示批次布局
    public void setBatchCodeLayoutState() {
        try {
            // The layout is shown only for lottery types with a batch code or group batch code. A
            // failed lookup or an uninitialised layout is caught and printed.
            if (LotteryTypeUtils.hasBatchCode(lotNo) || LotteryTypeUtils.hasGroupBatchCode(lotNo)) {
                if (betInfo.isLotteryMoneyBuy()) {
                    actionBatchCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    if (isGoldLottery) {
                        goldBatchCodeLayout.setVisibility(View.VISIBLE);
                    } else {
                        cashBatchCodeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置批次编号
    public void setBatchCode(String batchCodeStr) {
        // An empty or null string leaves the text already shown unchanged.
        if (!TextUtils.isEmpty(batchCodeStr)) {
            if (betInfo.isLotteryMoneyBuy()) {
                actionBatchCodeShow.setText(batchCodeStr);
            } else {
                if (isGoldLottery) {
                    goldBatchCodeShow.setText(batchCodeStr);
                } else {
                    cashBatchCodeShow.setText(batchCodeStr);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cashCounponLayout) { //代金券的点击事件
            // A count of zero, which is also the starting value, only shows a toast.
            if (couponCount <= 0) {
                ToastUtils.showToast(mContext, "暂无可用的优惠券", Toast.LENGTH_SHORT);
            } else {
                getUserCounpon();
            }
        }
    }

    /**
     * 拼接代金券url
     */
    private String installUrl() {

        // Both casts need the view's context to be a BaseOrderConfirmActivity. orderAmount is
        // appended as a Java double string, for example 6.0 becomes "6.0".
        String url = AppConstants.useCouponUrl
                + "&couponId="
                + ((BaseOrderConfirmActivity)mContext).getCouponId()
                + "&lotNo="
                + ((BaseOrderConfirmActivity)mContext).getLotNo()
                + "&moneyPart=" + orderAmount;
        return url;
    }

    /**
     * 获取可用的我的代金券
     */
    private void getUserCounpon() {

        try {
            Intent i = new Intent();
            // The target is named as a string, so the activity is resolved only when the intent
            // starts.
            i.setClassName(mContext, "com.briderel.activity.information.ActionDetailActivity");
            // Building the URL inside this try means a failed cast in installUrl is also caught
            // here.
            i.putExtra("linkUrl", installUrl());
            ((Activity) mContext).startActivityForResult(i, 1001);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the amount already divided by 100, as computed by getUserData. It is 0 until
     * initBetInforLayout has run.
     */
    public double getOrderAmount() {
        return orderAmount;
    }

}
