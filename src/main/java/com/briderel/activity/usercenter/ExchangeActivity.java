/*
 * Gold-bean exchange screen. It fetches the user's exchange limit through GoldConfigService, lets
 * the user pick a yuan amount from EXCHANGE_AMOUNTS, and on confirm either warns that the limit is
 * exceeded or opens RechargeActivity with that amount. Two sliding pages (buy, rules) share the
 * screen, and returning to the buy page refetches the limit. State shared across callbacks is
 * currentTab, selectedAmount and exchangeLimit; the selector and the popup are dismissed on tab
 * changes and on destroy.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ExchangeSelector;
import com.briderel.component.SlidingView;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.HemaiListener;
import storage.ShellRW;
import toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 金豆兑换：显示可兑换额度（金豆数，即消费额度的分数），在“充值兑换”页选择金额后进入充值页面，
 * 充值完成即兑换成金豆（1 元 = 100 金豆）；超出可兑换额度时弹出说明，可查看额度页面.
 * 调用方带 goldLottery（金豆）和 goldLotteryHall（是否从金豆盘进入）.
 */
public class ExchangeActivity extends QmcBaseActivity implements View.OnClickListener, HemaiListener {

    /** 可选的兑换金额（元） */
    static final int[] EXCHANGE_AMOUNTS = {10, 20, 50, 100, 200, 500};
    /**
     * Request tag sent with the limit query and checked in the callback so that other
     * GoldConfigService replies are ignored.
     */
    static final String LIMIT_REQUEST = "ExchangeActivityLimit";

    @InjectView(R.id.exchangeParentLayout)
    LinearLayout parentLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topSelectBtn)
    private TextView limitExplainBtn;
    @InjectView(R.id.exchangeLimitText)
    TextView exchangeLimitText;
    @InjectView(R.id.exchangeTabContainer)
    private FrameLayout tabContainer;

    @Inject
    ShellRW shellRW;
    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private ActivityStackManager qmcActivityManager;

    private SlidingView slidingView;
    private final ExchangeSelector exchangeSelector = new ExchangeSelector();
    private TextView exchangeAmountText;
    private Button exchangeChooseBtn;

    /** 当前所在的分页：0 充值兑换，1 兑换说明 */
    int currentTab = 0;
    /** 选中的兑换金额（元），0 为未选 */
    int selectedAmount = 0;
    /** 可兑换金豆数，-1 为未知 */
    long exchangeLimit = -1;
    private boolean goldLottery;
    private boolean goldLotteryHall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_activity);
        // goldLottery defaults to true when the caller omits it, while goldLotteryHall defaults to
        // false; both are passed straight on to RechargeActivity.
        goldLottery = getIntent().getBooleanExtra("goldLottery", true);
        goldLotteryHall = getIntent().getBooleanExtra("goldLotteryHall", false);
        topTitleText.setText("金豆兑换");
        limitExplainBtn.setText("额度说明");
        limitExplainBtn.setVisibility(View.VISIBLE);
        limitExplainBtn.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        // Placeholder shown until the limit reply arrives.
        exchangeLimitText.setText("可兑换额度：--金豆");
        initTabs();
        exchangeSelector.setSelectListener(new ExchangeActivitySelectListener(this));
        // Registered before the request is sent so the reply is not missed; removed with
        // removeCallback in onDestroy.
        goldConfigService.addHemaiListener(this);
        qmcActivityManager.addActivity(this);
        requestExchangeLimit();
    }

    private void initTabs() {
        // Inflated with no parent because SlidingView places the page itself.
        View buyPage = LayoutInflater.from(this).inflate(R.layout.exchange_buy_page, null);
        exchangeAmountText = (TextView) buyPage.findViewById(R.id.exchangeAmountText);
        exchangeChooseBtn = (Button) buyPage.findViewById(R.id.exchangeChooseBtn);
        exchangeChooseBtn.setOnClickListener(this);
        buyPage.findViewById(R.id.exchangeConfirmBtn).setOnClickListener(this);

        TextView rulePage = new TextView(this);
        // 15dp converted to pixels, e.g. density 2.0 gives 30px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        rulePage.setPadding(padding, padding, padding, padding);
        rulePage.setTextColor(getResources().getColor(R.color.text_dark));
        rulePage.setLineSpacing(4, 1f);
        rulePage.setText(getString(R.string.gold_exchange_rule));

        List<View> pages = new ArrayList<View>();
        pages.add(buyPage);
        pages.add(rulePage);
        slidingView = new SlidingView(this);
        // Title order must match the pages list, since index 0 (buy) and 1 (rules) are the
        // positions compared with currentTab.
        slidingView.init(new String[]{"充值兑换", "兑换说明"}, pages, tabContainer, 15,
                new int[]{getResources().getColor(R.color.main_red), getResources().getColor(R.color.text_dark)});
        slidingView.setPageChangeListener(new ExchangePageChangeListener(this));
        slidingView.setTabChangeListener(new ExchangeTabSelectListener(this));
    }

    private void requestExchangeLimit() {
        UserBean userBean = userUtils.loadUser();
        // Without a logged-in user number no request is made, and the limit stays -1, meaning that
        // no limit check applies.
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserno())) {
            goldConfigService.requestExchangeLimit(userBean.getUserno(), LIMIT_REQUEST);
        }
    }

    /**
     * 切换分页（滑动或点标题）；回到充值兑换页时刷新可兑换额度.
     */
    void switchConsumption(int position) {
        // Both a swipe and a tab tap can report the same page, so an unchanged position is
        // ignored.
        if (position == currentTab) {
            return;
        }
        currentTab = position;
        // An open amount dropdown is closed so it does not float over the other page.
        exchangeSelector.dismiss();
        if (position == 0) {
            // Refetched on each return to the buy page, so a limit used up by an exchange shows
            // fresh.
            requestExchangeLimit();
        }
    }

    /**
     * 在兑换金额列表里选中第 position 项.
     */
    void onExchangeSelected(int position) {
        // Out-of-range positions are ignored and the previous selection is kept.
        if (position < 0 || position >= EXCHANGE_AMOUNTS.length) {
            return;
        }
        selectedAmount = EXCHANGE_AMOUNTS[position];
        exchangeAmountText.setText("兑换金额：" + amountLabel(selectedAmount));
    }

    static String amountLabel(int yuan) {
        // 1 yuan is 100 beans, e.g. amountLabel(50) gives "50元（5000金豆）".
        return yuan + "元（" + (yuan * 100) + "金豆）";
    }

    private void showAmountSelector() {
        // Items are built in EXCHANGE_AMOUNTS order, so the selected position maps back to the
        // amount in onExchangeSelected.
        String[] items = new String[EXCHANGE_AMOUNTS.length];
        for (int i = 0; i < EXCHANGE_AMOUNTS.length; i++) {
            items[i] = amountLabel(EXCHANGE_AMOUNTS[i]);
        }
        exchangeSelector.show(this, exchangeChooseBtn, items, true, false);
    }

    /**
     * 未选金额时提示；超出可兑换额度时弹出说明；否则进入充值页面兑换.
     */
    final void confirmExchange() {
        // 0 means nothing has been chosen yet.
        if (selectedAmount <= 0) {
            ToastUtils.showToast(this, "请选择兑换金额");
        } else if (exchangeLimit >= 0 && selectedAmount * 100L > exchangeLimit) {
            showLimitPopup("超出可兑换额度", "本次兑换" + (selectedAmount * 100) + "金豆，超出您的可兑换额度"
                    + exchangeLimit + "金豆。");
        } else {
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("goldLottery", goldLottery);
            intent.putExtra("goldLotteryHall", goldLotteryHall);
            // Both extras carry the yuan amount as a string, e.g. "50", not the bean count.
            intent.putExtra("goldExchangeAmount", String.valueOf(selectedAmount));
            intent.putExtra("orderAmount", String.valueOf(selectedAmount));
            startActivity(intent);
        }
    }

    /**
     * “查看额度”打开额度页面，“我知道了”关闭.
     */
    final void showLimitPopup(String title, String content) {
        // The shared popup is closed first so it can be refilled with the new title, content and
        // listener.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setConfirmText("查看额度");
        commonPopWindow.setCancelText("我知道了");
        // The popup confirm button (查看额度) is handled by ExchangeDialogListener.
        commonPopWindow.setListener(new ExchangeDialogListener(this, true));
        commonPopWindow.show(parentLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.topSelectBtn:
                // The header button reuses the limit popup with the general limit explanation.
                showLimitPopup("兑换额度说明", getString(R.string.gold_exchange_limit_tips));
                break;
            case R.id.exchangeChooseBtn:
                showAmountSelector();
                break;
            case R.id.exchangeConfirmBtn:
                confirmExchange();
                break;
            default:
                break;
        }
    }

    /**
     * The limit reply is not handled here; it is handled in onHemaiError.
     */
    @Override
    public void onHemaiResult(ReturnBean bean, String requestCode) {
    }

    /**
     * 可兑换额度（result 为 {"balance":"<金豆数>"}），出错时提示.
     */
    @Override
    public void onHemaiError(ReturnBean bean, String requestCode) {
        // Only the reply to this screen's limit query is handled.
        if (!LIMIT_REQUEST.equals(requestCode) || bean == null) {
            return;
        }
        // "0000" is the success code; anything else shows the server message, if there is one, and
        // leaves the old limit in place.
        if (!"0000".equals(bean.getErrorCode())) {
            if (!TextUtils.isEmpty(bean.getMessage())) {
                ToastUtils.showToast(this, bean.getMessage());
            }
            return;
        }
        try {
            UserConsumptionBean consumption = JsonUtils.fromJson(bean.getResult(), UserConsumptionBean.class);
            // Parsed as a double and truncated, so "1234.9" becomes 1234. A bad or missing balance
            // is caught and leaves both the limit and its label unchanged.
            exchangeLimit = (long) Double.parseDouble(consumption.getBalance());
            exchangeLimitText.setText("可兑换额度：" + new DecimalFormat("0").format(exchangeLimit) + "金豆");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both popups are closed and the listener is removed so that no window or callback remains
        // tied to the destroyed activity.
        exchangeSelector.dismiss();
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        goldConfigService.removeCallback(this);
        qmcActivityManager.removeActivity(this);
    }
}
