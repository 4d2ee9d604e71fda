/*
 * Runs the gold-bean bonus lottery hall screen: a grid of lotteries, the user's bean and cash
 * balances, scrolling market messages, a help menu and a one-time guide overlay. onCreate fills
 * the grid from a default list, registers the activity with the config, user-center and marketing
 * services, then fires network requests tagged with strings. Results come back through the
 * listener callbacks and are routed by tag in errorCode_SUCCESS to the method that redraws
 * balances, the grid or the message ticker. Actions that need a login start the login screen for a
 * result with codes 1001 to 1007, and onActivityResult resumes the intended action when login
 * succeeds.
 */
package com.briderel.activity.gold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MySsqActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ExchangeSelector;
import com.briderel.component.QmcGridView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.scrollview.StretchScollview;
import com.briderel.constants.AppConstants;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.BaseBean;
import com.briderel.model.GoldLotteryBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtils;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.HemaiListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.PersonalInfoListener;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import http.HttpCommonInterface;
import storage.ShellRW;
import ui.goldlottery.GoldLotteryAdapter;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * One activity serves as the listener for all of its service requests, so every response is told
 * apart only by the tag string passed with the request.
 */
public class GoldLottery extends QmcBaseActivity implements View.OnClickListener,ErrorCallback,
        MarketListener, PersonalInfoListener,HemaiListener,ErrorListener {

    /**
     * Holds whichever guide page was inflated last; createGuideView and createGuideNextView each
     * overwrite it.
     */
    protected View guideView;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTexture;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;
    @Inject
    CommonPopWindow commonPopWindow;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.settingBtn)
    private Button settingBtn;
    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private GoldLotteryManager goldLotteryManager;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @Inject
    private HttpCommonInterface httpCommonInterfance;
    @InjectView(R.id.goldScrollTextView)
    private ScrollTextViewLayout goldScrollTextView;
    @InjectView(R.id.goldBalance)
    private TextView goldBalance;
    @InjectView(R.id.cashBalance)
    private TextView cashBalance;
    @InjectView(R.id.canExchangeAmount)
    private TextView canExchangeAmount;
    @Inject
    private LotteryManager lotteryManager;
    @InjectView(R.id.exchangeGoldBtn)
    private RelativeLayout exchangeGoldBtn;
    @Inject
    private MarketingService marketingService;
    private ExchangeSelector popupMenu;
    /**
     * Tag for the marketing request, checked in onMarketResult and errorCode_SUCCESS;
     * onActivityResult's parameter of the same name hides this field inside that method.
     */
    private String requestCode = "goldLotteryRequestCode";
    @InjectView(R.id.goldLotteryGridView)
    private QmcGridView goldLotteryGridView;
    private GoldLotteryAdapter lotteryAdapter;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    @Inject
    private ActivityStackManager qmcActivityManager;
    // 错误处理
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @InjectView(R.id.scrollViewLayout)
    private StretchScollview scrollViewLayout;
    @Inject
    private ShellRW shellRW;
    @InjectView(R.id.goldScrollTextLayout)
    private LinearLayout goldScrollTextLayout;
    @InjectView(R.id.goldExchangeLimitDescribe)
    private LinearLayout goldExchangeLimitLayout;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    UserSessionStore userUtils;
    @InjectView(R.id.goldHallTitleImage)
    private ImageView goldHallTitleImage;
    @InjectView(R.id.parentLayout)
    RelativeLayout rootLayout;
    @InjectView(R.id.goldPalyDescribe)
    private TextView goldPlayDescribe;
    private Context context = this;
    /**
     * Order matters: menu position 0, 1 and 2 map to openDetailPage cases 0, 1 and 2 and to login
     * request codes 1002, 1003 and 1004.
     */
    private String[] menuItems = new String[]{"购彩记录", "追号记录","账户明细"};

    /**
     * Tag for the account request made in loadUserData and matched in errorCode_SUCCESS.
     */
    private String userInfoTag = "GoldLotteryUserInfo";
    private String hallServiceTag = "GoldLotteryGoldLotteryHallService";
    /**
     * Filled from stored preferences by loadUserData on each call, not at construction.
     */
    private String userNo;
    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.goldSsq)
    private RelativeLayout goldSsqLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs inside one try, so an exception in any step skips all later steps, such as
        // listener registration and the lottery request, and is only printed.
        try {
            setContentView(R.layout.gold_lottery_new_layout);
            initViews();
            showGuideIfNeeded();
            initMarketing();
            checkNetwork();
            goldConfigService.addHemaiListener((HemaiListener) this);
            // Registering before the request on the next line means the activity is already a
            // listener when the lottery list request is made.
            goldConfigService.addListener(this);
            // The tag "GoldLottery" is what errorCode_SUCCESS matches to send the reply to
            // refreshLotteryList.
            goldConfigService.requestGoldLotteryList("GoldLottery");
            goldConfigService.addListener(this);
            userCenterService.addPersonalInfoListener((PersonalInfoListener) this);
            userCenterService.addListener(this);
            // Paired with removeActivity in onDestroy.
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkNetwork() {
        // Only warns; the requests that follow are still made while offline.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "暂无网络", 0);
        }
    }

    /**
     * Binds the title bar and click handlers, then shows either placeholder balances or requests
     * live ones, and fills the grid at once from the manager's default list so it is never empty
     * while the network list loads.
     */
    private void initViews() {
        topTexture.setVisibility(View.GONE);
        allKindContainer.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("金豆加奖盘");
        topSelectBtn.setVisibility(View.GONE);
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setBackgroundResource(R.drawable.gold_title_help);
        settingBtn.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        exchangeGoldBtn.setOnClickListener(this);
        goldSsqLayout.setOnClickListener(this);
        goldExchangeLimitLayout.setOnClickListener(this);
        goldPlayDescribe.setOnClickListener(this);
        goldHallTitleImage.setOnClickListener(this);
        // Logged out users see "--" placeholders; nothing is requested for them.
        if (!userUtils.isLoggedIn()){
            goldBalance.setText("--");
            cashBalance.setText("--");
            canExchangeAmount.setText("(可兑换--金豆)");
        }else {
            loadUserData();
        }
        // The default list is shown first and later replaced by refreshLotteryList only when the
        // server returns a non-empty list.
        List<GoldLotteryBean> lotteryBeans = goldLotteryManager.getDefaultLotteryList();
        lotteryAdapter = new GoldLotteryAdapter(context);
        lotteryAdapter.setConfig(goldLotteryManager);
        lotteryAdapter.setLotteries(lotteryBeans);
        goldLotteryGridView.setAdapter(lotteryAdapter);
        scrollViewLayout.fling(0);
        // 把数据放入缓存
        for (int i = 0; i < lotteryBeans.size(); i++) {
            GoldLotteryBean goldBean = lotteryBeans.get(i);
            goldLotteryManager.lotteryMap.put(goldBean.getLotNo(), goldBean);
        }
    }

    private void initMarketing() {
        try {
            marketingService.addMarketListener((MarketListener) this);
            // Requests market info with "11" under requestCode as tag; the reply is passed on by
            // onMarketResult.
            marketingService.requestMarketInfo(requestCode,
                    "11");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a logged-in user's balances refresh after returning from
        // another screen; on first launch loadUserData therefore runs twice, once from initViews
        // and once here.
        if (userUtils.isLoggedIn()){
            loadUserData();
        }
        MobclickAgent.onResume(this);
        StatisticsUtil.onResume(this);
    }


    private void showGuideIfNeeded() {
        // The flag defaults to false and is saved as true before the guide is added, so the guide
        // appears only on the first visit even if it is never dismissed.
        boolean flag = shellRW.getBoolean("addInfo", "goldLotteryGuid", false);
        if (!flag) {
            shellRW.putBoolean("addInfo", "goldLotteryGuid", true);
            guideView = createGuideView();
            rootLayout.addView(guideView);
        }
    }

    /**
     * Inflates the first guide page and wires its cancel button, next button and background to
     * listener objects built with this activity.
     */
    private View createGuideView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.gold_lottery_guid_layout, null);
        final ImageView cancelGuide = (ImageView) guideView.findViewById(R.id.cancelGuide);
        final ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);
        cancelGuide.setOnClickListener(new RemoveViewClickListener(this));

        nextLayout.setOnClickListener(new ReplaceViewClickListener(this));
        // 点击其他的地方关闭的方式
        guideView.setOnClickListener(new EmptyClickListener(this));
        return guideView;
    }

    /**
     * Builds the second guide page the same way as the first, replacing guideView; it is
     * package-visible rather than private.
     */
    final View createGuideNextView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.gold_lottery_guid_next_layout, null);
        final ImageView cancelGuide = (ImageView) guideView.findViewById(R.id.cancelGuide);
        final ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);
        cancelGuide.setOnClickListener(new CloseViewClickListener(this));

        nextLayout.setOnClickListener(new DismissViewClickListener(this));

        // 点击其他的地方关闭的方式
        guideView.setOnClickListener(new IgnoreClickListener(this));
        return guideView;
    }

    /**
     * Reads the user number from stored preferences, empty when missing, and makes two requests:
     * the exchange limit tagged "goldConfigServiceLimit" and the account tagged userInfoTag, both
     * handled in errorCode_SUCCESS.
     */
    private void loadUserData() {
        userNo = shellRW.getString("addInfo", "userno", "");
        goldConfigService.requestExchangeLimit(userNo, "goldConfigServiceLimit");
        userCenterService.requestUserAccount(userNo,userInfoTag);
    }

    // 合买追号的回调函数

    @Override
    public void onHemaiResult(ReturnBean returnBean, String tag) {
        // Results and errors for hemai requests take the same path, both handed to the response
        // handler with the "single" mode.
        responseHandler.handleResponse(returnBean, tag, "single");
    }

    // 合买追号请求网络错误的函数
    @Override
    public void onHemaiError(ReturnBean returnBean, String tag) {
        responseHandler.handleResponse(returnBean, tag, "single");
    }

    @Override
    public void errorCallBack(String title, String content, String type,
                              String mobClick) {
        // Points the error handler back at this activity and its context before every error, then
        // lets it show the error.
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(title, content, type, mobClick);
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String tag) {
        responseHandler.handleResponse(returnBean, tag, "single");
    }

    /**
     * Only successful returns act. Code 1001 comes from the SSQ entry, 1002 to 1004 from the
     * settings menu (position plus 1002) and 1007 from the exchange button; the codes that need
     * fresh balances reload user data before opening the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                loadUserData();
                openSsqPage();
            } else if (requestCode == 1002) {
                openDetailPage(0);
            } else if (requestCode == 1003) {
                openDetailPage(1);
            }else if (requestCode == 1004){
                openDetailPage(2);
            } else if (requestCode == 1006) {
                loadUserData();
                openActivityPage();
            } else if (requestCode == 1007){
                loadUserData();
                openExchangePage();
            }
        }
    }


    /**
     * 跳转到兑换页面
     */
    private void openExchangePage() {
        Intent intent = new Intent(GoldLottery.this, ExchangeActivity.class);
        // Both flags tell the exchange screen it was opened from the gold hall.
        intent.putExtra("goldLottery", true);
        intent.putExtra("goldLotteryHall",true);
        startActivity(intent);
    }
    /**
     * 跳转到 MySsqActivity 页面
     */
    private void openSsqPage() {
        Intent intent = new Intent(GoldLottery.this, MySsqActivity.class);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Each view click is dispatched by its id; logged-out taps on SSQ and exchange go to login
        // with codes 1001 and 1007 instead of opening the page.
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.settingBtn:
                showSettingMenu();
                StatisticsUtil.onEvent(context, "jbp_syzs");
                break;
            case R.id.goldSsq:
                if (!userUtils.isLoggedIn()){
                    startActivityForResult(new Intent(GoldLottery.this, UserLoginActivity.class),1001);
                }else {
                    openSsqPage();
                }
                /**收集活动页点击事件数据**/
                StatisticsUtil2.onEvent(this, "Daily_A");
                break;
            case R.id.goldHallTitleImage:
            case R.id.goldPalyDescribe:
                Intent intent = new Intent();
                intent.setClass(GoldLottery.this, ActionDetailActivity.class);
                // The help link appends the stored channel, empty when missing, and the app
                // version to the base URL.
                intent.putExtra("linkUrl", AppConstants.goldPlayDescribeUrl + "&channel="
                        + shellRW.getString("addInfo", "channel", "") + "&version="
                        + AppConstants.versionName);
                startActivity(intent);
                break;
            case R.id.goldExchangeLimitDescribe:
                // The tip string is shown as HTML, and the same flag goes to the dialog callback.
                showCommonPopup("兑换额度说明", getResources().getString(R.string.gold_exchange_limit_tips),true, "优惠明细", "我知道了");
                break;
            case R.id.exchangeGoldBtn:
                if (!userUtils.isLoggedIn()){
                    startActivityForResult(new Intent(GoldLottery.this, UserLoginActivity.class),1007);
                }else {
                    openExchangePage();
                }
                /**收集金豆盘页点击事件数据**/
                StatisticsUtil.onEvent(this,"jbp_sydh");
                break;
        }
    }

    /**
     * 根据网络返回的结果重新更新账户余额
     *
     * @param returnBean
     */
    private void updateBalances(ReturnBean returnBean) {
        // Parses the result JSON for the consumption balance. If the balance is null or not
        // numeric, the parse throws, and the catch in errorCode_SUCCESS only prints it.
        UserConsumptionBean userBean = JsonUtils.fromJson(returnBean.getResult(), UserConsumptionBean.class);
        String balance = userBean.getBalance();
        double resultBalance = Double.valueOf(balance).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: balance "1234" shows "（可兑换1234.00金豆）" here and "12.34" as cash below, since
        // cash is the bean amount divided by 100.
        canExchangeAmount.setText("（可兑换" + df.format(resultBalance) + "金豆）");
        cashBalance.setText(df.format(resultBalance / 100) + "");
    }

    /**
     * 刷新彩种九宫格的列表
     *
     * @param returnBean
     */
    private void refreshLotteryList(ReturnBean returnBean) {
        try {
            // A null or empty parsed list leaves the grid showing whatever it had, normally the
            // default list.
            List<GoldLotteryBean> goldLotteryBeanList = goldLotteryManager.parseLotteryList(returnBean);
            // 数据为空时不刷新列表
            if (goldLotteryBeanList == null
                    || goldLotteryBeanList.size() == 0) {
                return;
            }
            lotteryAdapter.setLotteries(goldLotteryBeanList);
            lotteryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 金豆加奖盘的设置界面
    private void showSettingMenu() {
        try {
            // A new selector is created on each tap, and popupMenu is replaced with it.
            popupMenu = new ExchangeSelector();
            popupMenu.show(this, settingBtn, menuItems, false, false);
            popupMenu.setLoginCheckCallback(new ExchangeSelector.LoginCheckCallback() {
                @Override
                public void onItemClick(int position) {
                    if (!userUtils.isLoggedIn()){
                        // Example: tapping position 2 while logged out starts login with code
                        // 1004, which onActivityResult turns into openDetailPage(2).
                        startActivityForResult(new Intent(GoldLottery.this, UserLoginActivity.class),position+1002);
                    }else {
                        if (position == 0) {
                            openDetailPage(position);
                            StatisticsUtil.onEvent(context, "jbp_gcjl");
                        } else if(position==1){
                            openDetailPage(position);
                            StatisticsUtil.onEvent(context, "jbp_zjjl");
                        }else {
                            openDetailPage(position);
                        }
                        // The menu is dismissed only on the logged-in path; on the login path it
                        // stays open.
                        popupMenu.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开对应的记录页面
     *
     * @param linkId 选择项目的id
     */
    final void openDetailPage(int linkId) {
        Intent intent = new Intent();
        switch (linkId) {
            case 0:
                intent.setClass(GoldLottery.this, MoneyDetailActivity.class);
                intent.putExtra("goldLottery", true);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(GoldLottery.this, ZhuihaoQueryActivity.class);
                intent.putExtra("goldLottery", true);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(GoldLottery.this, PersonAccountDetailActivity.class);
                intent.putExtra("goldLottery",true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 打开活动详情页面
     */
    final void openActivityPage() {
        Intent intent = new Intent();
        intent.setClass(GoldLottery.this, ActionDetailActivity.class);
        // This URL begins its query with "?channel=", unlike the help link, which appends
        // "&channel=".
        intent.putExtra("linkUrl", AppConstants.activityDetailUrl + "?channel="
                + shellRW.getString("addInfo", "channel", "") + "&version="
                + AppConstants.versionName);
        startActivity(intent);
    }

    /**
     * 显示模态对话框
     */
    private void showCommonPopup(String titleStr, String contentStr,
                                 boolean isHtml, String leftStr, String rightStr) {
        // An already open dialog is closed before it is reconfigured, so one shared popup window
        // is reused for each message.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setHtmlContent(isHtml);
        commonPopWindow.setTitleAndContent(titleStr, contentStr);
        commonPopWindow.setParentView(rootLayout);
        commonPopWindow.setLeftButtonText(leftStr);
        commonPopWindow.setRightButtonText(rightStr);
        commonPopWindow.show();
        // The callback is attached after show and is given the same isHtml flag as the content.
        commonPopWindow
                .setCallback(new LoginDialogCallback(GoldLottery.this, isHtml));

    }

    @Override
    protected void onDestroy() {
        // The super call comes first and unregistration errors are only printed, so a failure here
        // does not stop the activity from being destroyed.
        super.onDestroy();
        try {
            goldConfigService.removeListener(this);
            marketingService.removeListener(this);
            userCenterService.removeListener(this);
            qmcActivityManager.removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtil.onPause(this);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        try {
            // Routes a success by its request tag: market messages reveal and fill the ticker,
            // "GoldLottery" refreshes the grid, the limit tag updates balances and userInfoTag
            // updates the account. Any other tag is ignored.
            if (requestCode.equals(tag)) {
                goldScrollTextLayout.setVisibility(View.VISIBLE);
                publicMethod.showMarketMessages(baseBean, goldScrollTextView);
            } else if ("GoldLottery".equals(tag)) {
                refreshLotteryList((ReturnBean) baseBean);
            } else if ("goldConfigServiceLimit".equals(tag)) {
                updateBalances((ReturnBean) baseBean);
            } else if (userInfoTag.equals(tag)) {
                updateUserAccount((ReturnBean)baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts when a user is cached in the session store and the result parses; it saves the
     * account on that user and shows the gold balance text unchanged.
     */
    private void updateUserAccount(ReturnBean returnBean) {
        UserBean userBean = userUtils.getUser();
        if (userBean != null) {
            UserAccountBean userAccountBean = JsonUtils.fromJson(returnBean.getResult(), UserAccountBean.class);
            if (userAccountBean != null) {
                userBean.setUserAccountBean(userAccountBean);
                userUtils.saveUser(userBean);
                goldBalance.setText(userAccountBean.getGoldBalance());
            }
        }
    }

    @Override
    public void onMarketList(List<MarketBean> marketBeanList,String tag){}

    /**
     * Marketing results with any other tag are dropped here.
     */
    @Override
    public void onMarketResult(ReturnBean result,String tag){
        if (requestCode.equals(tag)) {
            responseHandler.handleResponse(result, tag,
                    "single");
        }

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String tag) {
    }

    @Override
    public void errorCode_ERROR(String title, String type, String arg2,
                                String arg3) {
    }

    /**
     * Returns the activity itself as the context asked for by the listener interfaces.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
