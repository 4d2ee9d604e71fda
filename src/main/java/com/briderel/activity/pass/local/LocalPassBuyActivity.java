/*
 * Runs the lottery buying hall screen: a pull-to-refresh list of lottery types, with a header
 * (icon grid, scrolling market message, advert flipper) and a footer (buy-information list,
 * shortcut links, marketing flipper). onCreate builds the header and footer first, then wires
 * clicks, registers this activity as listener and error callback on several injected services, and
 * fires requests. Replies come back through the listener methods, which mostly pass them to
 * resultHandler, and errorCode_SUCCESS uses the request key to choose what to render.
 * Pull-to-refresh runs LotteryHallRefreshTask, which replaces lotteryManager.hallInfoMap off the
 * main thread and rebuilds the list. Flags kept in shellRW make the launcher shortcut and the
 * guide appear once, and they decide whether the buy-hall alert popup is shown.
 */
package com.briderel.activity.pass.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.home.StartActivity;
import com.briderel.activity.information.ActionActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.HelpCenterActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.adapter.BuyInfoAdapter;
import com.briderel.adapter.HomeGridAdapter;
import com.briderel.adapter.HomeIconAdapter;
import com.briderel.adapter.LotteryGridAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.AdvertSliderViewFlipper;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcGridView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.SliderViewFlipper;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.controller.service.AdvertImageService;
import com.briderel.controller.service.AppStartupService;
import com.briderel.controller.service.BuyInformationService;
import com.briderel.controller.service.LotteryHallService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BuyInformationBean;
import com.briderel.model.ImageUrl;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.briderel.util.CacheUtil;
import com.briderel.util.CommonUtils;
import com.briderel.util.DensityUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.LotteryCheckUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.BaseBeanListener;
import app.lottery.callback.BetOrderListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.LoadListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.OrderStatusListener;
import app.lottery.callback.ProgressListener;
import app.lottery.callback.SwipeRefreshListener;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import toast.ToastUtils;
import http.HttpCommonInterface;
import storage.ShellRW;
import image.ImageCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * One instance serves as listener for several services, so the casts in onCreate and
 * loadBuyInformation choose which listener interface each addListener call receives.
 */
public class LocalPassBuyActivity extends RoboActivity implements View.OnClickListener, ErrorCallback,  BetOrderListener, BaseBeanListener, MarketListener , LoadListener, SwipeRefreshListener, ProgressListener, OrderStatusListener , ErrorListener {

    // 请求码
    private final int loginRequestCode = 1000;
    private final int rechargeRequestCode = 1001;
    private final int moneyDetailRequestCode = 1002;
    private final int signInRequestCode = 1003;
    private final int couponRequestCode = 1004;


    /**
     * Built around this activity; every result callback below hands its bean to it together with
     * the "single" mode string.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);


    /**
     * 广告位图片
     */
    private AdvertSliderViewFlipper advertViewFlipper = null;

    //滑动 默认值为-1
    private float touchStartX = -1;
    private float touchStartY = -1;
    @InjectView(R.id.myList)
    PullRefreshLoadListView pullRefreshListView;
    private String advertImageKey = "advertImage";
    private String marketingImageKey = "marketingIamge";

    private String pendingText = "";
    private ScrollTextViewLayout marketMessageTextLayout;
    private LayoutInflater layoutInflater;
    /**
     * Starts at zero, so the first back press can never satisfy the 3000 ms exit window in
     * onBackPressed.
     */
    private long lastBackPressTime;
    /**
     * Both keys go out as request codes and are compared on return: the market key in
     * onMarketResult and errorCode_SUCCESS, the info key in onOrderStatus and errorCode_SUCCESS.
     */
    private String buyActivityMarketKey = "buyActivityMarcket";
    private String buyActivityInfoRequestKey = "buyActivityInfoRequestCode";
    /**
     * Filled by loadAlertMessage only when a bean with location "buyHall" is found; it is never
     * reset to null, so an earlier match stays in place.
     */
    private AlertMsgBean alertMsg = null;

    @InjectView(R.id.parentLayout)
    FrameLayout parentFrameLayout;

    private HomeIconAdapter headerIconAdapter;

    private BuyInfoAdapter buyInformationAdapter;

    @InjectView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;

    @InjectView(R.id.buyLotteryHelp)
    private ImageView buyLotteryHelpButton;
    @InjectView(R.id.buyLotterySetting)
    private ImageView buyLotterySettingButton;
    @InjectView(R.id.container)
    private RelativeLayout containerLayout;



    @Inject
    private ShellRW shellRW;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private BuyInformationService buyInformationService;

    @Inject
    private MarketingService marketingService;
    @Inject
    private AdvertImageService advertImageService;
    @Inject
    private AppStartupService qmcSystemService;
    @Inject
    private LotteryHallService lotteryHallService;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private HttpCommonInterface httpCommonInterface;
    @Inject
    private LotteryManager lotteryManager;
    @Inject
    private LotteryCheckUtil checkUtil;
    @InjectView(R.id.text_title)
    ImageView textTitleImage;

    // 标题文字图片
    int[] titleTextImages = new int[]{R.drawable.lottery_main_title_text001, R.drawable.lottery_main_title_text002,
            R.drawable.lottery_main_title_text003, R.drawable.lottery_main_title_text004,
            R.drawable.lottery_main_title_text005, R.drawable.lottery_main_title_text006,
            R.drawable.lottery_main_title_text007};

    private ListView bottomListView;
    private LinearLayout hotActionLayout;
    private RelativeLayout zlkLayout;
    private RelativeLayout cpktLayout;
    private RelativeLayout zixunLayout;

    private SliderViewFlipper marketingViewFlipper;


    /**
     * Starts as the list from formatSettingManager.getIconList in initListHeader and is replaced
     * by the default icons whenever loadFormatIcons falls back.
     */
    private List<FormatIconDataBean> formatIconDataList;

    @Inject
    private QmcErrorHandler errorHandler;

    @Inject
    private FormatSettingManager formatSettingManager;

    //奖期信息列表显示列表
    List<Map<String, String>> lotteryNewDataList = new ArrayList<>();

    @Inject
    private LotteryGridAdapter lotteryNewAdapter;
    @Inject
    private HomeGridAdapter lotteryExtraAdapter;

    @Inject
    private ActivityStackManager qmcActivityManager;
	@Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private CommonImgPopWindow commonImgPopWindow;
    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after super.onCreate sits in one try block, so any exception skips the
        // remaining setup steps and is only printed.
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.local_pass_lottery);
            layoutInflater = LayoutInflater.from(this);

            // Both registrations act only when this activity is embedded in a MainActivity parent;
            // otherwise refresh and load events from the host are not received.
            registerMainActivityListener();
            registerMainPageListener();
            //列表初始化
            initPullListView();

            qmcActivityManager.addActivity(this);
            // Each cast picks the listener type under which this activity is added to that
            // service.
            qmcSystemService.addListener((ProgressListener) this);

            lotteryHallService.addListener((BaseBeanListener) this);
            lotteryHallService.setErrorCallback(this);

            setIconClickListeners();
            // The "lotteryInfo" reply needs no rendering; errorCode_SUCCESS leaves that branch
            // empty.
            lotteryHallService.requestLotteryInfo("lotteryInfo");

            advertImageService.addListener((BetOrderListener) this);
            advertImageService.setErrorCallback(this);

            buyInformationService.addListener((OrderStatusListener) this);
            buyInformationService.setErrorCallback(this);

            reloadData();


            initPlaceholder();

            // Runs once per install state: the stored isShortcut flag is set before the broadcast
            // goes out.
            createShortcutIfNeeded();
            // Registers this activity as OrderStatusListener again before requesting;
            // onOrderStatus reacts only to replies carrying buyActivityInfoRequestKey.
            loadBuyInformation();
            setListScrollListener();
            setTitleBarClickListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs four cached images named first to fourth; if the cache folder is empty or any image is
     * null, the grid adapter is told to use online icons.
     */
    private void loadHomeTopImages() {
        String filePath = CacheUtil.getCacheDirPath(this, "/homePageTopImage/");
        String[] fileNames = CacheUtil.listFileNames(filePath);

        if (fileNames != null && fileNames.length > 0) {
            Bitmap[] imageStateArray = new Bitmap[4];
            imageStateArray[0] = loadHomeImage("first", filePath, false);
            imageStateArray[1] = loadHomeImage("second", filePath, false);
            imageStateArray[2] = loadHomeImage("third", filePath, false);
            imageStateArray[3] = loadHomeImage("fourth", filePath, false);

            if (imageStateArray[0] != null && imageStateArray[1] != null && imageStateArray[2] != null && imageStateArray[3] != null) {
                lotteryExtraAdapter.setGreyBitmaps(imageStateArray, false);
            } else {
                lotteryExtraAdapter.setUseOnlineIcons(true);
            }
        } else {
            lotteryExtraAdapter.setUseOnlineIcons(true);
        }
    }

    /**
     * The key argument is the cache directory path and serves as the prefix of the ImageCache key;
     * the image is returned only while the current time falls inside the stored replace/end
     * window.
     */
    private Bitmap loadHomeImage(String string, String key, boolean isLoadImage) {

        String currentTimeString = "";
        try {
            long currentTime = System.currentTimeMillis();
            Date d = new Date(currentTime);
            // The fixed-width "yyyy-MM-dd HH:mm:ss" format lets plain string comparison follow
            // time order, which the window check below depends on.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentTimeString = sdf.format(d);

            String timeString = shellRW.getString("addInfo", "homeImgReplaceTime" + string, "");
            String endString = shellRW.getString("addInfo", "homeImgEndTime" + string, "");
            String imageName = shellRW.getString("addInfo", "homeImgName" + string, "");

            if (!TextUtils.isEmpty(currentTimeString)) {
                // Out of window when now is after the end time, before the replace time, or either
                // bound is missing; in that case null is returned, and a reload is triggered only
                // when isLoadImage is true.
                if ((currentTimeString.compareTo(endString) > 0) || (currentTimeString.compareTo(timeString) < 0) || TextUtils.isEmpty(endString)
                        || TextUtils.isEmpty(timeString)) {
                    if (isLoadImage) {
                        loadHomeTopImages();
                    }
                } else {
                    // The cache key is the directory path followed by the stored image name, e.g.
                    // ".../homePageTopImage/" plus "a.png".
                    return ImageCache.getInstance().getBitmap(key + imageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setTitleBarClickListener() {
        titleBarLayout.setOnClickListener(new BuyClickListener(this));
    }

    private void setListScrollListener() {
        pullRefreshListView.setOnScrollListener(new BuyScrollListener(this));
    }

    private void initPlaceholder() {

    }

	final void reloadData(){

	}
	//注册主页面监听器
    private void registerMainActivityListener(){
		// getParent is non-null only when this activity is hosted as a child inside another
		// activity.
		Activity parentActivity = getParent();
		if(parentActivity instanceof MainActivity){
			((MainActivity) parentActivity).registerSwipeRefreshListener(this);
		}
	}
    private void registerMainPageListener(){
		Activity parentActivity = getParent();
		if(parentActivity instanceof MainActivity){
			((MainActivity) parentActivity).registerLoadListener(this);
		}
	}

    /**
     * All six views must be assigned before this runs; the footer ones are null if initListFooter
     * failed, and this would then throw.
     */
    private void setIconClickListeners() {
        buyLotterySettingButton.setOnClickListener(this);
        buyLotteryHelpButton.setOnClickListener(this);
        hotActionLayout.setOnClickListener(this);
        zlkLayout.setOnClickListener(this);
        cpktLayout.setOnClickListener(this);
        zixunLayout.setOnClickListener(this);
    }

	/**
	 * Called after a successful login result; unlike refreshLotteryList it does not run
	 * checkLotteryKeys first.
	 */
	private void reloadLotteryNewList(){
		// 从本地奖种中取出需要更新的数据
		lotteryNewDataList.clear();
		lotteryNewDataList.addAll(getLotteryNewListFromManager());
		lotteryNewAdapter.clearPulldownCache();
		lotteryNewAdapter.notifyDataSetChanged();
	}

    /**
     * Falls back in order: hall items built from hallInfoMap, then the settings order, then the
     * lotteries enabled in playTypeMap.
     */
    private List<Map<String, String>> getLotteryNewListFromManager() {
        List<Map<String, String>> lotteryDataList = lotteryManager.collectHallItems(
                lotteryManager.hallInfoMap, lotteryManager.lotnoLabelMap, "caizhongneworder");

        if(lotteryDataList == null || lotteryDataList.size() == 0){
            lotteryDataList = getDefaultLotteryList();
        }

        return lotteryDataList;

    }

    private List<Map<String, String>> getDefaultLotteryList() {

        // Settings-based order comes first; when it yields nothing, the enabled lotteries from
        // lotteryManager.playTypeMap are used.
        List<Map<String, String>> newLotteryList = lotteryManager.getEnabledLotteriesFromSetting("caizhongneworder", lotteryManager.lotnoLabelMap);

        if(newLotteryList != null && newLotteryList.size() > 0){
            return newLotteryList;
        }

        return lotteryManager.getEnabledLotteries(lotteryManager.playTypeMap);
    }

    /**
     * Header and footer are added before setAdapter, and the list is first filled from
     * getDefaultLotteryList, which does not read hallInfoMap.
     */
    private void initPullListView() {
        try {
            pullRefreshListView.setPullRefreshEnable(true);
            pullRefreshListView.setFooterHideFlag(true);
            pullRefreshListView.setPullLoadEnable(true);

            pullRefreshListView.setXListViewListener(new BuyRefreshListener(this));

            // Shows the current time as the last refresh time before any refresh has happened.
            pullRefreshListView.setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
            //初始化listview的头部
            initListHeader();

            initListFooter();
            //加载默认彩种列表
            List<Map<String, String>> _lotteryDataList = getDefaultLotteryList();

            lotteryNewDataList.clear();
            lotteryNewDataList.addAll(_lotteryDataList);

            // 以下处理收起功能
            lotteryNewAdapter.clearPulldownCache();

            pullRefreshListView.setAdapter(lotteryNewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception from the service is printed and the request is dropped; the reply arrives
     * later through onOrderStatus.
     */
    final void loadBuyInformation() {
        try {
            buyInformationService.addListener((OrderStatusListener) this);
            buyInformationService.requestBuyInformation(buyActivityInfoRequestKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reservedInit() {
    }

    /**
     * 显示 新消息引导
     * */
    public void showMainGuide(){
        // The flag is written before the view is added, so the guide appears at most once per
        // stored state.
        if (!shellRW.getBoolean("addInfo", "mainStartGuid", false)) {
            // 默认进入后写入第一次进来

            shellRW.putBoolean("addInfo", "mainStartGuid", true);

            parentFrameLayout.addView(createNewMessageGuideView());

        }
    }

    /**
     * Holds whichever guide view was inflated last; both builders overwrite it.
     */
    View guideView;

    /**
     * The next button gets ReplaceViewClickListener; clicks on the rest of the view go to
     * EmptyClickListener.
     */
    private View createNewMessageGuideView() {
        guideView = layoutInflater.inflate(R.layout.new_message_guid_layout, null);
        ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);
        nextLayout.setOnClickListener(new ReplaceViewClickListener(this));
        guideView.setOnClickListener(new EmptyClickListener(this));
        return guideView;
    }


    /**
     * Cancel and next-step buttons get remove and dismiss listeners; clicks elsewhere on the guide
     * go to IdleClickListener.
     */
    final View createMainStartGuideView() {
        guideView = layoutInflater.inflate(R.layout.main_activity_start_guid, null);
        ImageView cancelNewGuide = (ImageView) guideView.findViewById(R.id.cancelNewGuide);
        ImageView nextStepLayout = (ImageView) guideView.findViewById(R.id.nextStepLayout);

        cancelNewGuide.setOnClickListener(new RemoveViewClickListener(this));
        nextStepLayout.setOnClickListener(new DismissViewClickListener(this));

        guideView.setOnClickListener(new IdleClickListener(this));
        return guideView;
    }


    @Override
    public void onBackPressed() {
        try {
            // A second press within 3000 ms exits: first press at t sets lastBackPressTime = t, a
            // press at t + 2000 gives t + 3000 > t + 2000, so the cache is cleared and the
            // activity finishes.
            if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                qmcActivityManager.clearAppCache();
                super.onBackPressed();
            } else {
                try {
                    // If any popup is open, the press only closes all three popups and returns
                    // without updating lastBackPressTime, so it does not count toward the
                    // double-press exit.
                    if (hasPopupShowing()) {
                        commonPopWindow.dismiss();
						commonImgPopWindow.dismiss();
						commonImgAndTextPopWindow.dismiss();
                        // Saves the buy-hall message state as "1", which the focus and resume
                        // checks read as do-not-show.
                        shellRW.putString("popInfoState", "buyHallMsgState", "1");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.show(this, R.string.exit_app);
                // The time is recorded only after the toast, so the exit window begins at this
                // press.
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True if any one of the three popup windows is showing.
     */
    private boolean hasPopupShowing() {
        return commonPopWindow.isShowing() ||
                commonImgPopWindow.isShowing() ||
				commonImgAndTextPopWindow.isShowing();
    }

	/**
	 * Takes the loaded icons only when exactly seven bitmaps come back and none is null; otherwise
	 * it switches both adapters to the default icon list.
	 */
	private void loadFormatIcons() {
		try {

			Bitmap[] imageState = formatSettingManager.loadIconBitmaps(this, formatIconDataList);

			if(imageState.length != 7){
				loadDefaultFormatIcons();
				return;
			}
			for(int i = 0 ; i<imageState.length ;i++){
				if(imageState[i]==null){
					loadDefaultFormatIcons();
					return;
				}
			}

			lotteryExtraAdapter.setIconBitmaps(imageState);
			headerIconAdapter.setIconBitmaps(imageState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Replaces formatIconDataList as well as the items of both adapters, so later reads of the
     * field see the defaults.
     */
    private void loadDefaultFormatIcons(){
	    try {
		    formatIconDataList = formatSettingManager.buildDefaultIcons();
		    lotteryExtraAdapter.setItems(formatIconDataList);
		    headerIconAdapter.setItems(formatIconDataList);
	    }catch (Exception e){
		    e.printStackTrace();
	    }


    }

	/**
	 * Both maps use the same seven position keys, four top and three bottom, that pair each icon
	 * slot with a title and a link target.
	 */
	private void setFormatSettingCallbacks() {

		formatSettingManager.iconTitles = new HashMap<String, String>() {
			{
				put("top_position_one", "开奖信息");
				put("top_position_two", "竞彩资讯");
				put("top_position_three", "比分直播");
				put("top_position_four", "精彩活动");
				put("bottom_position_one", "开奖信息");
				put("bottom_position_two", "单场竞猜");
				put("bottom_position_three", "资料库");
			}
		};

		formatSettingManager.iconLinks = new HashMap<String, String>() {
			{
				put("top_position_one", "qmcai://noticemain");
				put("top_position_two", AppConstants.jingcaiRevisionUrl);
				put("top_position_three", "qmcai://footballscoresactivity");
				put("top_position_four", "qmcai://actionActivity");
				put("bottom_position_one", "qmcai://noticemain");
				put("bottom_position_two", AppConstants.franceSingleUrl);
				put("bottom_position_three", AppConstants.dataLibraryUrl);

			}
		};

	}

    private void initListHeader() {
	    // Fills the title and link maps before formatSettingManager.getIconList is called just
	    // below.
	    setFormatSettingCallbacks();
        View headerView = layoutInflater.inflate(R.layout.local_pass_lottery_main_listview_header, null);
        QmcGridView gridView = (QmcGridView) headerView.findViewById(R.id.lotteryGridView);
        marketMessageTextLayout = (ScrollTextViewLayout) headerView.findViewById(R.id.marketMessageText);
        lotteryExtraAdapter.setContext(this);

		formatIconDataList = formatSettingManager.getIconList();

		lotteryExtraAdapter.setItems(formatIconDataList);
		gridView.setAdapter(lotteryExtraAdapter);
        pullRefreshListView.addHeaderView(headerView);
        advertViewFlipper = (AdvertSliderViewFlipper) headerView.findViewById(R.id.adverViewFlipper);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) advertViewFlipper.getLayoutParams();
        // Sets the advert flipper height to 135 dp, converted to pixels for this screen's density.
        param.height = DensityUtil.dipToPx(135f, this);
        advertViewFlipper.setLayoutParams(param);
        advertViewFlipper.setShellRW(shellRW);
        // The advert flipper stays disabled here; it is filled in errorCode_SUCCESS when the
        // "advertImage" reply arrives.
        advertViewFlipper.setEnabled(false);
        advertViewFlipper.setViewFlipperEnble(false);
    }


    /**
     * Failures are only printed, which leaves the footer fields null for later steps.
     */
    private void initListFooter() {
        try {
            View footerView = layoutInflater.inflate(R.layout.local_pass_lottery_main_listview_footer, null);
            pullRefreshListView.addFooterView(footerView);

            bottomListView = (ListView) footerView.findViewById(R.id.lotteryBottomListView);
            hotActionLayout = (LinearLayout) footerView.findViewById(R.id.linear_hotAction);
            zlkLayout = (RelativeLayout) footerView.findViewById(R.id.relateive_zlk);
            cpktLayout = (RelativeLayout) footerView.findViewById(R.id.relateive_cpkt);
            zixunLayout = (RelativeLayout) footerView.findViewById(R.id.relateive_zixun);

            marketingViewFlipper = (SliderViewFlipper) footerView.findViewById(R.id.marketingViewFlipper);
            marketingViewFlipper.setShellRW(shellRW);
            marketingViewFlipper.setEnabled(false);
            marketingViewFlipper.setViewFlipperEnble(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only RESULT_OK is handled; each request code opens its follow-up screen, and a login
            // result reloads the lottery list.
            if (resultCode == RESULT_OK) {
                if (requestCode == loginRequestCode) {
                    reloadLotteryNewList();
                } else if (requestCode == rechargeRequestCode) {
                    Intent intent = new Intent(this, RechargeActivity.class);
                    startActivity(intent);
                } else if (requestCode == moneyDetailRequestCode) {
                    Intent intent = new Intent(this, MoneyDetailActivity.class);
                    startActivity(intent);
                } else if (requestCode == signInRequestCode) {
                    Intent _intent = new Intent(this, ActionDetailActivity.class);
                    _intent.putExtra("linkUrl", AppConstants.qiandaoUrl);
                    _intent.putExtra("actionTitle", "每日签到");
                    startActivity(_intent);
                } else if (requestCode == couponRequestCode) {
                    Intent _intent = new Intent(this, ActionDetailActivity.class);
                    _intent.putExtra("linkUrl", AppConstants.youhuiUrl);
                    _intent.putExtra("actionTitle", "我的优惠券");
                    _intent.putExtra("couponSign", "1");
                    _intent.putExtra("showSign", true);
                    startActivity(_intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 下拉刷新，重新获取彩种大厅信息
	 */
	@Override
	public void onRefresh() {
        // Refreshes the hall info on a background task; the list is rebuilt and the refresh
        // indicator stopped in applyHallInfo.
        new LotteryHallRefreshTask().execute(new String[]{""});
        reloadData();
	}

    @Override
    public void onMarketList(List<MarketBean> marketList, String requestCode) {

    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String requestCode) {
        // Market replies with any other request code are ignored.
        if (buyActivityMarketKey.equals(requestCode)) {
            resultHandler.handleResponse(returnBean, requestCode,  "single");
        }
    }

	@Override
	public void onLoadFinished() {

	}

    @Override
    protected void onDestroy() {
        // Removes this activity from each service before releasing it and drops it from the
        // activity stack.
        super.onDestroy();
        lotteryHallService.removeListener(this);
        lotteryHallService.release();

        advertImageService.removeListener(this);
        advertImageService.release();

        buyInformationService.removeListener(this);
        buyInformationService.release();

        qmcActivityManager.removeActivity(this);
        marketingService.removeListener(this);
        // Either flipper can be null if header or footer setup failed, so the shutdown calls are
        // guarded.
        try{
            advertViewFlipper.shutdown();
            marketingViewFlipper.shutdown();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // The popup is skipped when no user number is stored, the window lacks focus, a popup
            // is already open, or fromHandLogin is true (its default); onResume covers the
            // fromHandLogin case.
            if (TextUtils.isEmpty(shellRW.getString("addInfo", "userno", "")) || !hasFocus || hasPopupShowing() || shellRW.getBoolean("addInfo", "fromHandLogin", true)) {
                return;
            }

            loadAlertMessage();
            if (alertMsg != null) {
                // Missing state defaults to "1", so the popup shows only when "0" has been stored
                // for that location.
                String showState = shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1");
				if("0".equals(showState)){
					publicMethod.showHallPopWindows(alertMsg.getLocation(), this, containerLayout, commonPopWindow, commonImgPopWindow, commonImgAndTextPopWindow);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 弹窗公告信息查询
     * */
    private void loadAlertMessage() {
        try {
            String alertMessageJsonString = shellRW.getString("popInfoState", "alertPopMsg", "");
            if (alertMessageJsonString == "") {
                return;
            }

            List<AlertMsgBean> alertMsgList = JsonUtils.parseList(alertMessageJsonString, AlertMsgBean.class);
            if(alertMsgList == null || alertMsgList.size() == 0){
                return;
            }
            for(AlertMsgBean bean : alertMsgList){
                if("buyHall".equals(bean.getLocation())){
                    alertMsg = bean;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        try {
            // The request key selects what to render; unknown keys are ignored, and any exception
            // is only printed.
            if ("advertImage".equals(requestCode)) {
                List<ImageUrl> images = JsonUtils.parseList(((ReturnBean)baseBean).getResult(), ImageUrl.class);
                // Each flipper filters a different file name out of its list before showing it.
                images = filterImageUrls(images, "activity_big1_06.jpg");
                advertViewFlipper.initViewFlipper(images);
            } else if ("lotteryInfo".equals(requestCode)) {
                // 彩种大厅信息无需处理
            } else if (marketingImageKey.equals(requestCode)) {
                List<ImageUrl> images = JsonUtils.parseList(((ReturnBean)baseBean).getResult(), ImageUrl.class);
                images = filterImageUrls(images, "activity_small1_06.jpg");
                marketingViewFlipper.initViewFlipper(images);
            }  else if (buyActivityMarketKey.equals(requestCode)) {
                // Shows the market message only when the trimmed result is non-empty; otherwise
                // the first child of the scroll layout gets the default slogan text.
                if (baseBean != null && !TextUtils.isEmpty(((ReturnBean) baseBean).getResult().trim().toString())) {
                    publicMethod.showMarketMessage(baseBean, marketMessageTextLayout);
                }else{
                    ((TextView)marketMessageTextLayout.getChildAt(0)).setText("精彩人生，为你而赢！");
                }
            } else if (buyActivityInfoRequestKey.equals(requestCode)) {
                showBuyInformation((ReturnBean)baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates a new adapter on each call, reads the "dataConfig" value from the result and parses
     * its "data" list; if parsing yields null, the adapter is attached without a list.
     */
    private void showBuyInformation(ReturnBean returnBean) {
        buyInformationAdapter = new BuyInfoAdapter(this);
        String buyInformation = JsonUtils.getJsonValue("dataConfig", returnBean.getResult());
        List<BuyInformationBean> buyInfoList = JsonUtils.parseList(buyInformation, BuyInformationBean.class, "data");
        if(buyInfoList != null){
            buyInformationAdapter.setBuyInfoList(buyInfoList);
        }
        bottomListView.setAdapter(buyInformationAdapter);
        buyInformationAdapter.notifyDataSetChanged();
    }

    private void refreshLotteryList() {
        // Every key in lotteryManager.lotnoLabelMap is checked before the list is rebuilt, so the rebuilt
        // list reflects those checks.
        checkLotteryKeys();

        lotteryNewDataList.clear();

        lotteryNewDataList.addAll(getLotteryNewListFromManager());
        // 以下处理收起功能
        lotteryNewAdapter.clearPulldownCache();

        lotteryNewAdapter.notifyDataSetChanged();
    }

    /**
     * Calls checkLottery once for each key of lotnoLabelMap; the values are not used.
     */
    private void checkLotteryKeys() {
        Iterator entries = lotteryManager.lotnoLabelMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String key = entry.getKey().toString();
            checkUtil.checkLottery(key);
        }
    }

    /**
     * Removes entries whose URL contains the target name, but only when the stored isRecharge flag
     * is true; otherwise the list is returned as is.
     */
    private List<ImageUrl> filterImageUrls(List<ImageUrl> images, String targetListUrlName) {
        if (shellRW.getBoolean("addInfo", "isRecharge", false)) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getUrl().toString().contains(targetListUrlName)) {
                    images.remove(i);
                }
            }
        }
        return images;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Messages equal to "1001" are not passed on; all other errors go to errorHandler, which first
     * receives this activity as its context.
     */
    @Override
    public void errorCallBack(String code, String msg, String requestCode, String method) {
        if (!"1001".equals(msg)) {
            errorHandler.setContext(this);
            errorHandler.handleError(code, msg, requestCode, method);
        }
    }

    @Override
    public void onClick(View view) {
        // The three footer link rows open ActionDetailActivity with their URL; the help and
        // setting buttons also log a statistics event.
        switch (view.getId()) {
            case R.id.linear_hotAction:
                Intent intent = new Intent();
                intent.setClass(this, ActionActivity.class);
                intent.putExtra("toptile", "热门活动");
                startActivity(intent);
                break;
            case R.id.relateive_zlk:
                startLinkDetail(AppConstants.leagueListUrl);
                break;
            case R.id.relateive_cpkt:
                startLinkDetail(AppConstants.caipiaoClassTopicUrl);
                break;
            case R.id.relateive_zixun:
                startLinkDetail(AppConstants.jingcaiRevisionUrl);
                break;
            case R.id.buyLotteryHelp:
                startActivity(new Intent(this, HelpCenterActivity.class));
                StatisticsUtil2.onEvent(this, "home_assistance");
                break;
            case R.id.buyLotterySetting:
                startActivity(new Intent(this, SettingActivity.class));
                StatisticsUtil2.onEvent(this, "home_settings");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the URL to ActionDetailActivity under the "linkUrl" extra.
     */
    private void startLinkDetail(String toUrl) {
        Intent intent = new Intent();
        intent.setClass(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", toUrl);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume calls come before the popup check; onPause has the matching pause
        // calls.
        MobclickAgent.onResume(this);
        StatisticsUtil.onResume(this);
        try {
            String userno = shellRW.getString("addInfo", "userno", "");
            // Covers the fromHandLogin-true case that onWindowFocusChanged skips, and needs a
            // stored user number and no popup already open.
            if (shellRW.getBoolean("addInfo", "fromHandLogin", true)) {
                if (!TextUtils.isEmpty(userno) && !hasPopupShowing()) {
                    loadAlertMessage();
                    if (alertMsg != null) {
                        String showState = shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1");
                        if("0".equals(showState)){
					publicMethod.showHallPopWindows(alertMsg.getLocation(), this, containerLayout, commonPopWindow, commonImgPopWindow, commonImgAndTextPopWindow);
                        }
                    }
                }
            }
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
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String requestCode) {

    }

    @Override
    public void onOrderSuccess(ReturnBean returnBean, String requestCode) {
        // Success and failure replies alike go to resultHandler with no filtering by request code.
        resultHandler.handleResponse(returnBean, requestCode, "single");
    }

    @Override
    public void onOrderStatus(ReturnBean returnBean, String requestCode) {
        if(buyActivityInfoRequestKey.equals(requestCode)){
            resultHandler.handleResponse(returnBean, requestCode, "single");
        }

    }

    private void createShortcutIfNeeded() {
        if (!shellRW.getBoolean("addInfo", "isShortcut", false)) {
            shellRW.putBoolean("addInfo", "isShortcut", true);
            createShortcut();
        }
    }

    private void createShortcut() {
        // Uses the launcher INSTALL_SHORTCUT broadcast; "duplicate" false asks the launcher not to
        // add a second copy, and the shortcut starts StartActivity as a launcher entry.
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        shortcutIntent.putExtra("duplicate", false);
        Intent intent = new Intent(this, StartActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_2);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        sendBroadcast(shortcutIntent);
    }

    @Override
    public void errorCode_ERROR(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onProgressHide() {

    }

    @Override
    public void onProgressResult(ReturnBean returnBean, String requestCode) {
        // Progress replies are forwarded whatever their request code.
        resultHandler.handleResponse(returnBean, requestCode, "single");
    }

    @Override
    public void onBaseResult(BaseBean baseBean, String requestCode) {
        // Base results use resultHandler.handleResult instead of handleResponse.
        resultHandler.handleResult(baseBean, requestCode, "single");
    }

    @Override
    public void onOrderFailure(ReturnBean returnBean, String requestCode) {
        resultHandler.handleResponse(returnBean, requestCode, "single");
    }

    /**
     * Raw AsyncTask: doInBackground runs off the main thread, and onPostExecute runs back on it,
     * where list and view updates happen.
     */
    class LotteryHallRefreshTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The parameter array is passed along, but fetchHallInfo does not use it.
            return fetchHallInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            applyHallInfo((String) result);
        }

        protected String fetchHallInfo(String... params) {
            // Blocking HTTP call, which is why it runs only inside doInBackground.
            return httpCommonInterface.getLotteryHallInfo();
        }

        protected void applyHallInfo(String result) {
            try {
                // An empty response or a failed parse leaves hallInfoMap and the list unchanged.
                if (!TextUtils.isEmpty(result)) {
                    ReturnBean returnBean = JsonUtils.parseObject(result, ReturnBean.class);
                    if (returnBean != null) {
                        // The parsed hall info replaces lotteryManager.hallInfoMap before the list is
                        // rebuilt, since refreshLotteryList reads it.
                        lotteryManager.hallInfoMap = JsonUtils.parseMap(returnBean.getResult(), LotteryHallInfo.class,
                                lotteryManager.lotnoLabelMap);
                        refreshLotteryList();
                    }
                }
                // 无论是否取到数据都结束刷新状态
				pullRefreshListView.stopAll();
            } catch (Exception e) {
                e.printStackTrace();
                // Also stops the refresh indicator on exceptions, so a failed parse cannot leave
                // the list stuck refreshing.
                pullRefreshListView.stopAll();
            }
        }
    }


}
