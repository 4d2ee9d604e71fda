/*
 * Builds the recharge screen from one inflated container that holds three ViewStubs: gold
 * exchange, play charge and normal cash recharge. initRechargeData must run first: it loads the
 * user's balance and the transmit bean, then chooseRechargeView inflates exactly one section and
 * fills it. Each init method inflates its stub lazily and looks up its views. The matching
 * set*Data method writes display text and the rechargeAmount string that getRechargeAmount hands
 * back to the host. checkGoldLimit later validates a gold-bean exchange against the limit supplied
 * through setGoldExchangeLimit.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.CouponInfoBean;
import com.briderel.model.recharge.RechargeTransmitBean;
import com.briderel.util.UserSessionStore;

import toast.ToastUtils;

import java.text.DecimalFormat;

public class RechargeCustomView extends LinearLayout implements View.OnClickListener {

    EditText rechargeAmountView;
    private ImageView clearRechargeAmountImg;
    private TextView quickRechargeOneBtn, quichRechargeTwoBtn, quickRechargeThreeBtn, quickRechargeFourBtn;
    /**
     * Preset amounts for the four quick buttons. Their order must match rechargeBtnArray, because
     * setQuickRechargeClickState pairs the two arrays by index.
     */
    private String firstRechargeAmount = "50", twoRechargeAmount = "200", threeRechargeAmount = "500", fourRechargeAmount = "1000";
    private String[] rechargeAmountArray = {firstRechargeAmount, twoRechargeAmount, threeRechargeAmount, fourRechargeAmount};
    private TextView[] rechargeBtnArray;
    private RelativeLayout rechargeCounponLayout;
    private TextView counponTextView ;
    private TextView personBalanceView;
    private UserSessionStore userUtils;
    private String balance, orderAmount;
    private UserBean userBean;
    private TextView balanceForActionView, actionAmountView, rechargeForActionAmountView;
    /**
     * Gold exchange amount times 100. For example, "3.5" becomes 350.
     */
    private double lackGoldMoney;
    private TextView exchangeAmountView;
    private TextView balanceForExchangeView;
    private TextView exchangeLimitView;
    private TextView rechargeForExchangeAmountView;
    private View cashForExchangeView;
    private View actionRechargeView;
    private View cashRechargeInfoView;
    private Context mContext;
    String rechargeAmount = "";
    /**
     * -1 is a sentinel meaning setGoldExchangeLimit has not supplied a limit yet. checkGoldLimit
     * blocks the exchange while it holds this value.
     */
    private double exchangeLimitAmt = -1d;
    /**
     * Suffix removed from amount strings before parsing. initRechargeData switches it to another
     * unit string when the bean marks a gold lottery.
     */
    private String unit = "\u5143"; //默认为元
    RechargeTransmitBean transmitBean;

    // 要调载入的部分
    private ViewStub cashRechargeInfoLayout, cashForExchangeLayout, actionRechargeLayout;

    public RechargeCustomView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recharge_center_custom_layout, this);

        // 初始化3个截面
        cashRechargeInfoLayout = (ViewStub) findViewById(R.id.cashRechargeInfoLayout);
        cashForExchangeLayout = (ViewStub) findViewById(R.id.cashForExchangeLayout);
        actionRechargeLayout = (ViewStub) findViewById(R.id.actionRechargeLayout);
        mContext = context;
    }

    public RechargeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recharge_center_custom_layout, this);

        // 初始化3个截面
        cashRechargeInfoLayout = (ViewStub) findViewById(R.id.cashRechargeInfoLayout);
        cashForExchangeLayout = (ViewStub) findViewById(R.id.cashForExchangeLayout);
        actionRechargeLayout = (ViewStub) findViewById(R.id.actionRechargeLayout);
        mContext = context;
    }

    /**
     * 初始化数据, 从外部引入Bean
     */
    public void initRechargeData(UserSessionStore userUtils, RechargeTransmitBean bean) {
        // Any exception here, such as a null user account, is only logged. The view then stays
        // with no section inflated.
        try {
            this.userUtils = userUtils;
            transmitBean = bean;
            userBean = userUtils.loadUser();
            balance = userBean.getUserAccountBean().getBalance();
            orderAmount = bean.getOrderAmount();
            // The unit is chosen before chooseRechargeView, because the set*Data methods strip it
            // from amount strings.
            unit = bean.isGoldLottery() ? "\u91d1\u8c46" : "\u5143";

            chooseRechargeView();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 根据金豆兑换引出。或者H5，然后各种方式引出
     */
    private void chooseRechargeView() {
        try {
            // Branches are checked in priority order. A non-empty gold exchange amount wins over
            // the H5 flags, and a bean with neither falls through to the normal cash recharge.
            if(!TextUtils.isEmpty(transmitBean.getGoldExchangeAmount())){

                // 兑换充值界面弹出
                initCashForExchangeInfoView();
                setCashForExchangeData();
            } else if(transmitBean.isH5TurnRecharge() || transmitBean.isH5DirectionPayTurn()){

                // h5直充, h5转装
                rechargeMessageFormH5();
            } else{

                // 普通充值
                initCashRechangeInfoView();
                setNormalRechargeData();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 处理H5跳转过来的充值信息
     */
    private void rechargeMessageFormH5() {

        try {

            // H5 cases are checked in this order: part type, coupon id, H5 amount, recharge rule,
            // direction-pay flag, then the plain cash view. Only the first match is applied.
            if(!TextUtils.isEmpty(transmitBean.getPartType())){

                // 玩法串的收费
                initActionExchangeInfoView();
                // The unit suffix is stripped so the charge parses as a number in
                // setCashForActionData.
                setCashForActionData(transmitBean.getH5ChargeAmt().replace(unit, ""));
            } else if(!TextUtils.isEmpty(transmitBean.getCouponId())){

                // 红包
                initCashRechangeInfoView();
                setNormalRechargeData();
                setCounponData();
            } else if(!TextUtils.isEmpty(transmitBean.getH5Amount())){

                // setH5RechargeAmount runs after the cash view is inflated, because it writes into
                // rechargeAmountView, which is bound there.
                initCashRechangeInfoView();
                setNormalRechargeData();
                setH5RechargeAmount(transmitBean.getH5Amount());
            } else if(!TextUtils.isEmpty(transmitBean.getRechargeRule())){

                initCashRechangeInfoView();
                setNormalRechargeData();
                setH5RechargeAmount(transmitBean.getH5ChargeAmt());
            } else if(transmitBean.isH5DirectionPayTurn()){

                // 玩法串的收费
                initActionExchangeInfoView();
                setCashForActionData(transmitBean.getOrderAmount().replace(unit, ""));
            } else{

                initCashRechangeInfoView();
                setNormalRechargeData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化金豆交易View
     */
    private void initCashForExchangeInfoView() {
        try {

            if (cashForExchangeView == null) {

                // A ViewStub is detached from its parent once inflated. A null parent therefore
                // means it was already inflated, and calling inflate again would throw.
                if(cashForExchangeLayout.getParent() != null){
                    cashForExchangeView = cashForExchangeLayout.inflate();
                }
                // findViewById searches the whole hierarchy, so it finds the views of the newly
                // inflated section.
                exchangeAmountView = (TextView) findViewById(R.id.exchangeAmountView);
                balanceForExchangeView = (TextView) findViewById(R.id.balanceForExchangeView);
                exchangeLimitView = (TextView) findViewById(R.id.exchangeLimitView);
                rechargeForExchangeAmountView = (TextView) findViewById(R.id.rechargeForExchangeAmountView);
            }

            // After inflation, setting visibility on the stub is forwarded to the inflated view.
            cashForExchangeLayout.setVisibility(VISIBLE);
            setRechargeEdittextListener();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 初始化玩法串View
     */
    private void initActionExchangeInfoView() {
        try {
            if (actionRechargeView == null) {
                if(actionRechargeLayout.getParent() != null){
                    actionRechargeView = actionRechargeLayout.inflate();
                }

                actionAmountView = (TextView) findViewById(R.id.actionAmountView);
                balanceForActionView = (TextView) findViewById(R.id.balanceForActionView);
                rechargeForActionAmountView = (TextView) findViewById(R.id.rechargeForActionAmountView);

            }
            actionRechargeLayout.setVisibility(VISIBLE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 初始化现金交易View
     */
    private void initCashRechangeInfoView() {
        try {

            if (cashRechargeInfoView == null) {
                if(cashRechargeInfoLayout.getParent() != null){
                    cashRechargeInfoView = cashRechargeInfoLayout.inflate();
                }

                personBalanceView = (TextView) findViewById(R.id.personBalanceView);
                rechargeAmountView = (EditText) findViewById(R.id.rechargeAmountView);
                clearRechargeAmountImg = (ImageView) findViewById(R.id.clearRechargeAmountImg);
                quickRechargeOneBtn = (TextView) findViewById(R.id.quickRechargeOneBtn);
                quichRechargeTwoBtn = (TextView) findViewById(R.id.quichRechargeTwoBtn);
                quickRechargeThreeBtn = (TextView) findViewById(R.id.quickRechargeThreeBtn);
                quickRechargeFourBtn = (TextView) findViewById(R.id.quickRechargeFourBtn);
                rechargeCounponLayout = (RelativeLayout) findViewById(R.id.rechargeCounponLayout);
                counponTextView = (TextView) findViewById(R.id.counponTextView);

                // Built in the same order as rechargeAmountArray, so index i of each array refers
                // to the same quick button.
                rechargeBtnArray = new TextView[]{
                        quickRechargeOneBtn, quichRechargeTwoBtn, quickRechargeThreeBtn, quickRechargeFourBtn
                };
            }

            // Listeners are attached on every call, outside the null check, so they are set again
            // each time this section is shown.
            clearRechargeAmountImg.setOnClickListener(this);
            quickRechargeOneBtn.setOnClickListener(this);
            quichRechargeTwoBtn.setOnClickListener(this);
            quickRechargeThreeBtn.setOnClickListener(this);
            quickRechargeFourBtn.setOnClickListener(this);



            cashRechargeInfoLayout.setVisibility(VISIBLE);
            setRechargeEdittextListener();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 设置个人余额与需要充值的金额相容, 显示两者中较小的
     */
    private void setBalanceForPay(TextView view, String value, String valueSec){
        try {
            // Shows the smaller of the two values. For example, value "30" and valueSec "50": 30
            // is not greater than 50, so "30" is shown with the unit suffix.
            if(Double.valueOf(value) > Double.valueOf(valueSec)){
                view.setText(valueSec + "\u5143");
            } else{
                view.setText(value + "\u5143");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setCashForActionData(String value) {

        try {

            // This call uses the balance field as loaded in initRechargeData. The balance is
            // reloaded from the session on the next line.
            setBalanceForPay(balanceForActionView, balance, value);
            actionAmountView.setText(value + "\u5143");
            balance = userUtils.loadUser().getUserAccountBean().getBalance();
            // Rounds the shortfall up to a whole amount. For example, a charge of 12.5 and a
            // balance of 10 give ceil(2.5) = 3.
            double needRecharge = Math.ceil(Double.valueOf(value) - Double.valueOf(balance));

            // The display is clamped at zero, so a balance above the charge shows 0.
            rechargeForActionAmountView.setText((int) (needRecharge < 0 ? 0 : needRecharge) + "\u5143");
            rechargeAmount = (int) needRecharge + "";
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void setCashForExchangeData() {
        try {
            // 缺少的金额
            lackGoldMoney = Double.valueOf(transmitBean.getGoldExchangeAmount()) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            exchangeAmountView.setText(transmitBean.getGoldExchangeAmount() + "\u5143");
            balanceForExchangeView.setText(balance + "\u5143");
            exchangeLimitView.setText("\u2014\u2014");

            // The unit suffix is removed before parsing. For example, an order amount of "12.4"
            // plus the unit displays as "12.40" through the 0.00 format, and the cast stores "12".
            double rechargeAmount = Double.valueOf(orderAmount.replace(unit, ""));
            rechargeForExchangeAmountView.setText(df.format(rechargeAmount));
            this.rechargeAmount = (int) rechargeAmount + "";
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 充值兑换金额
     */
    public void setGoldExchangeLimit(String value) {
        try {
            // A value that does not parse leaves the -1 sentinel in place, so checkGoldLimit keeps
            // blocking.
            exchangeLimitAmt = Double.valueOf(value);
            exchangeLimitView.setText(value + "\u5143");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 普通充值的余额
     */
    private void setNormalRechargeData() {
        personBalanceView.setText(balance + "\u5143");
    }

    /**
     * 普通充值添加h5过来的充值金额
     */
    private void setH5RechargeAmount(String amount) {
        // Empty or null amounts leave the field as it is.
        if(!TextUtils.isEmpty(amount)){
            rechargeAmountView.setText(amount);
        }
    }

    /**
     * 红包view初始化, 当红包id存在时, 那么显示红包理由
     */
    private void setCounponData(){
        if(!TextUtils.isEmpty(transmitBean.getCouponId())){

            // 设置光标至最后
            rechargeAmountView.setSelection(rechargeAmountView.getText().length());

            rechargeCounponLayout.setVisibility(View.VISIBLE);
            // The coupon's own threshold is passed as the amount, so isUseCouponId compares the
            // threshold with itself.
            setCouponDes(couponMessageTip(transmitBean.getCouponInfoBean().getCouponAmount()));
        }
    }


    /**
     * 检查充值兑换额度
     */
    public boolean checkGoldLimit() {
        // Returns true to block the exchange, and false to let it proceed. Non-gold-lottery beans
        // always return false.
        if (transmitBean.isGoldLottery()) {
            // For example, lackGoldMoney 350 gives ceil(3.5) = 4. Negative results are clamped to
            // 0 on the next line.
            double rechargeAmount = getRechangeMoney(lackGoldMoney);
            rechargeAmount = rechargeAmount > 0 ? rechargeAmount : 0;
            // A zero shortfall means no exchange is needed, so the user is told to place the order
            // again.
            if(lackGoldMoney == 0 && getRechangeMoney(rechargeAmount) == 0) {

                ToastUtils.showMessage(mContext, "\u60a8\u7684\u8d26\u6237\u4f59\u989d\u53d1\u751f\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u6295\u6ce8.");
                return true;
            }
            if (exchangeLimitAmt == -1d) {
                ToastUtils.showMessage(mContext, "\u5151\u6362\u989d\u5ea6\u52a0\u8f7d\u4e2d\u3002");
                return true;
            }
            // The limit is compared in whole units. For example, a limit of 3 against 350/100 =
            // 3.5 blocks the exchange.
            if (exchangeLimitAmt < (lackGoldMoney / 100)) {
                ToastUtils.showMessage(mContext, "\u5151\u6362\u989d\u5ea6\u4e0d\u8db3\u3002");
                return true;
            }
        }
        return false;
    }

    private double getRechangeMoney(double totalAmount) {
        // Divides hundredths by 100 and rounds up. For example, 250 becomes 3 and 0 stays 0.
        return Math.ceil(totalAmount / 100d);
    }

    /**
     * 设置红包提示
     */
    final void setCouponDes(String des){
        counponTextView.setText(des);
    }

    /**
     * 红包提示
     */
    final String couponMessageTip(String amount){
        CouponInfoBean couponInfoBean = transmitBean.getCouponInfoBean();
        String tip = "";
        // Uses the rechargeAmount field, not the argument. While that field is empty or "0", only
        // the plain coupon description is returned.
        if(!TextUtils.isEmpty(rechargeAmount) && !"0".equals(rechargeAmount)){
            if(isUseCouponId(amount)){
                // Type "0" adds a closing mark and type "1" appends the bonus from couponTip. Any
                // other type leaves the tip empty.
                if("0".equals(couponInfoBean.getCouponType())){
                    tip = couponInfoBean.getCouponDes() + "\u3002";
                } else if("1".equals(couponInfoBean.getCouponType())){
                    tip = couponInfoBean.getCouponDes() + couponTip(couponInfoBean, amount);
                }
            } else{
                // The amount is below the coupon threshold, so the threshold is appended to the
                // description.
                tip = couponInfoBean.getCouponDes() + "\uff0c" + "<" + couponInfoBean.getCouponAmount() + "\u4e0d\u52a0\u9001\u3002";
            }

        } else{
            tip = couponInfoBean.getCouponDes();
        }

        return tip;
    }

    /**
     * 是否使用红包id
     */
    public boolean isUseCouponId(String amount){
        CouponInfoBean couponInfoBean = transmitBean.getCouponInfoBean();
        String payMent = couponInfoBean.getCouponAmount();
        // Both strings must parse as integers. A decimal such as "50.5" throws
        // NumberFormatException, which is not caught here.
        if(!TextUtils.isEmpty(amount) && (Integer.valueOf(amount) >= Integer.valueOf(payMent))){
            return true;
        } else{
            return false;
        }
    }

    /**
     * 加送提示
     */
    private String couponTip(CouponInfoBean couponInfoBean, String amount){
        String tip = "";

        try {
            double rechargeAmount = Double.valueOf(amount);
            double rate = Double.valueOf(couponInfoBean.getCouponRate());
            double upLimit = Double.valueOf(couponInfoBean.getUpLimit());
            // The bonus is the amount times the rate, capped by upLimit. For example, 300 × 0.05 =
            // 15.00 is shown against a cap of 20, while 500 × 0.05 = 25 shows the 20.00 cap
            // instead.
            double couponMoney = rechargeAmount * rate;
            DecimalFormat df = new DecimalFormat("0.00");
            if(couponMoney <= upLimit){
                tip = "\uff0c\u5373" + df.format(couponMoney) + "\u5143\u5f69\u91d1\u3002";
            } else{
                tip = "\uff0c\u6700\u9ad8\u52a0\u9001" + df.format(upLimit) + "\u5143\u3002";
            }
        } catch (Exception e) {
            // A value that does not parse leaves the tip as an empty string.
            e.printStackTrace();
        }

        return tip;
    }

    final void setClearImgStatus(){
        // The clear icon is shown only while the field has text.
        if (TextUtils.isEmpty(rechargeAmountView.getText().toString())) {
            clearRechargeAmountImg.setVisibility(View.GONE);
        } else {
            clearRechargeAmountImg.setVisibility(View.VISIBLE);
        }
    }

    private void setRechargeEdittextListener() {
        // Each call registers a new AmountTextWatcher instance rather than replacing an earlier
        // one.
        rechargeAmountView.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * 设置快捷充值按钮的选中状态
     */
    final void setQuickRechargeClickState(String walletDrawAmount) {
        try {
            for (int i = 0; i < rechargeAmountArray.length; i++) {
                // An amount that matches no preset, such as "120", resets all four buttons to the
                // normal style.
                if (walletDrawAmount.equals(rechargeAmountArray[i])) {
                    rechargeBtnArray[i].setBackgroundResource(R.drawable.on_click_bg);
                    rechargeBtnArray[i].setTextColor(Color.WHITE);
                } else {
                    rechargeBtnArray[i].setBackgroundResource(R.drawable.common_btn_normal);
                    // rechargeBtnArray is null until the cash section is inflated. The resulting
                    // exception is caught below, so no button is styled.
                    rechargeBtnArray[i].setTextColor(mContext.getResources().getColor(R.color.jc_xi_data_text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setQuickRechargeAmount(String rechargeAmount) {
        // The highlight is applied before the text is set, and setting the text fires the field's
        // text watchers.
        setQuickRechargeClickState(rechargeAmount);
        rechargeAmountView.setText(rechargeAmount);
    }

    public void setDefaultState() {
        cashRechargeInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        try {
            int viewId = v.getId();
            if (viewId == R.id.clearRechargeAmountImg) {
                // The stored amount is reset together with the field, so getRechargeAmount returns
                // an empty string afterwards.
                rechargeAmount = "";
                rechargeAmountView.setText("");
            }else if (viewId == R.id.quickRechargeOneBtn) {
                setQuickRechargeAmount(firstRechargeAmount);
            }else if (viewId == R.id.quichRechargeTwoBtn) {
                setQuickRechargeAmount(twoRechargeAmount);
            }else if (viewId == R.id.quickRechargeThreeBtn) {
                setQuickRechargeAmount(threeRechargeAmount);
            }else if (viewId == R.id.quickRechargeFourBtn) {
                setQuickRechargeAmount(fourRechargeAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getRechargeAmount() {
        // Holds whatever was last written by the set*Data methods or the clear button, as a
        // whole-number string or empty.
        return rechargeAmount;
    }




}
