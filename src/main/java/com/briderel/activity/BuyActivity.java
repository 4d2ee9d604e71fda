/*
 * Builds the betting hall screen: a pull-to-refresh list of lottery entries, with a header that
 * holds the icon grid, a scrolling market message and an advert flipper, and a footer that holds
 * the buy-information list, a marketing flipper and link tiles. onCreate first builds these views
 * through initListView, then registers this activity with the injected services and sends their
 * requests. Service replies arrive through the listener callbacks, which pass the bean and request
 * code to resultHandler. errorCode_SUCCESS then picks a branch by comparing that code with the
 * keys held in fields. lotteryNewList is the same list object the grid adapter displays, so every
 * refresh clears and refills it in place and then notifies the adapter.
 */
package com.briderel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import com.briderel.adapter.HomeIconAdapter;
import com.briderel.adapter.BuyInfoAdapter;
import com.briderel.adapter.HomeGridAdapter;
import com.briderel.adapter.LotteryGridAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.AdvertSliderViewFlipper;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcGridView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.SliderViewFlipper;
import com.briderel.component.PrizePopWindow;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.controller.service.AdvertImageService;
import com.briderel.controller.service.BuyInformationService;
import com.briderel.controller.service.LotteryHallService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.AppStartupService;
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
import com.briderel.util.EventStatisticsUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.LotteryCheckUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.BetOrderListener;
import app.lottery.callback.BaseBeanListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.LoadListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.OrderStatusListener;
import app.lottery.callback.ProgressListener;
import app.lottery.callback.SwipeRefreshListener;
import toast.ToastUtils;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import http.HttpCommonInterface;
import image.ImageCache;
import storage.ShellRW;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 投注大厅首页
 */
public class BuyActivity extends RoboActivity implements View.OnClickListener,
        ErrorCallback, BetOrderListener, BaseBeanListener,
        MarketListener, LoadListener, SwipeRefreshListener,
        ProgressListener, OrderStatusListener, ErrorListener {

    /**
     * Request codes compared in onActivityResult. Only a RESULT_OK reply acts on them: 1000
     * reloads the lottery list, and the others each open their follow-up screen.
     */
    private final int refreshRequestCode = 1000;
    private final int rechargeRequestCode = 1001;
    private final int moneyDetailRequestCode = 1002;
    private final int signRequestCode = 1003;
    private final int couponRequestCode = 1004;
    @Inject
    private UserSessionStore userUtils;
    /**
     * Bound to this activity. Every service callback below hands its bean and request code to it
     * with the "single" mode.
     */
    private ResponseHandler resultHandler = new ResponseHandler(BuyActivity.this);
    /**
     * Request keys. The sending call and the matching branch in errorCode_SUCCESS or a listener
     * filter must use the same value, so renaming one side breaks the dispatch. For example,
     * marketingImageKey is sent by loadMarketingImages and matched again when the reply arrives.
     */
    private String advertImageKey = "advertImage";
    private String marketingImageKey = "marketingIamge";
    private String placeholderText = "";
    private String marketingRequestCode = "buyActivityMarcket";
    private String buyInfoRequestCode = "buyActivityInfoRequestCode";
    /**
     * Holds whichever guide overlay is attached to parentLayout at the moment. The remove
     * listeners act through this reference, so each new guide must be stored here before the
     * previous one is lost.
     */
    View guidView;
    @Inject
    private ShellRW shellRW;

    @InjectView(R.id.container)
    private RelativeLayout containerLayout;
    @InjectView(R.id.buyLotterySetting)
    private ImageView settingButton;
    @Inject
    private AppStartupService qmcSystemService;
    @Inject
    private MarketingService marketingService;
    @Inject
    private LotteryHallService lotteryHallService;
    @Inject
    private LotteryManager lotteryManager;
    @Inject
    private HttpCommonInterface httpCommonInterface;
    @Inject
    private AdvertImageService advertImageService;
    @Inject
    private BuyInformationService buyInformationService;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @InjectView(R.id.parentLayout)
    FrameLayout parentLayout;
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private CommonImgPopWindow commonImgPopWindow;
    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    private PrizePopWindow commonPrizePopWindow;
    @Inject
    private QmcErrorHandler errorHandler;
    @InjectView(R.id.buyLotteryHelp)
    private ImageView helpButton;

    /**
     * Assigned in addListFooter. They stay null until initListView has run, which is why onCreate
     * binds their click listeners only after it.
     */
    private LinearLayout hotActionLayout;
    private RelativeLayout zlkLayout, cpktLayout, zixunLayout;

    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.myList)
    PullRefreshLoadListView mainListView;
    /**
     * The advert flipper is set in addListHeader and the marketing flipper in addListFooter. Both
     * are filled from the same marketing image reply and shut down in onDestroy.
     */
    private AdvertSliderViewFlipper advertViewFlipper = null;
    private SliderViewFlipper marketingViewFlipper;

    @Inject
    private HomeGridAdapter lotteryExtraAdapter;
    private HomeIconAdapter iconAdapter;

    @Inject
    private LotteryCheckUtil checkUtil; //购彩的状态
    @Inject
    private LotteryGridAdapter lotteryNewAdapter;
    /**
     * Handed to lotteryNewAdapter as its item list in initListView. Replacing this reference would
     * leave the adapter on the old list, so refresh code calls clear and addAll instead.
     */
    private List<Map<String, String>> lotteryNewList = new ArrayList<Map<String, String>>();
    private BuyInfoAdapter buyInformationAdapter;
    private ListView buyInformationListView;
    /**
     * Time of the last back press that showed the exit toast. Its initial value of 0 means the
     * first press can never exit.
     */
    private long lastBackPressTime;
    private ScrollTextViewLayout marketMessageLayout;
    //玩法图标 格式化设置
    @Inject
    private FormatSettingManager formatSettingManager;
    /**
     * Icon configuration shared by the header grid adapter and iconAdapter. Both
     * refreshFormatIcons and loadFormatIcons replace it.
     */
    private List<FormatIconDataBean> formatIcons;
    @InjectView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;
    @InjectView(R.id.text_title)
    ImageView titleImage;

    private LayoutInflater inflater;

    private float startX = -1;
    private float startY = -1;

    int titleImageIds[] = {R.drawable.lottery_main_title_text001,
            R.drawable.lottery_main_title_text002,
            R.drawable.lottery_main_title_text003,
            R.drawable.lottery_main_title_text004,
            R.drawable.lottery_main_title_text005,
            R.drawable.lottery_main_title_text006,
            R.drawable.lottery_main_title_text007};

    /**
     * popupShowing stores the result of the last showPrizePopWindow call, and while it is true
     * showHallPopups does nothing. windowFocused is set true on the first focus change and never
     * reset in this class, so onResume reshows popups only after the window has had focus once.
     */
    private boolean popupShowing = false;
    private boolean windowFocused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup shares one try block. An exception at any step skips every later registration
        // and request, while the activity stays open.
        try {
            setContentView(R.layout.lottery);
            inflater = LayoutInflater.from(this);
            registerTabRefreshListener();
            registerTabSelectListener();
            // Inflates the header and footer. It must come before bindFooterClickListeners, which
            // uses the footer views assigned here.
            initListView();
            qmcActivityManager.addActivity(this);
            qmcSystemService.addListener((ProgressListener) this);
            lotteryHallService.addListener((BaseBeanListener) this);
            lotteryHallService.setErrorCallback(this);
            bindFooterClickListeners();
            // errorCode_SUCCESS matches the "lotteryInfo" key and reacts by calling
            // refreshLotteryData.
            lotteryHallService.requestLotteryInfo("lotteryInfo");
            advertImageService.addListener((BetOrderListener) this);
            advertImageService.setErrorCallback(this);
            buyInformationService.addListener((OrderStatusListener) this);
            // A single request fills both the advert and the marketing flipper. loadAdvertImages
            // is not part of this startup sequence.
            loadMarketingImages();
            createShortcutIfNeeded();
            requestMarketing();
            requestBuyInformation();
            bindScrollListener();
            bindTitleBarClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title bar to 68dp, converted to pixels for the current screen density.
     */
    private void adjustTitleBarHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        params.height = DensityUtil.dipToPx(68.0F, this);
        titleBarLayout.setLayoutParams(params);
    }

    /**
     * 加载生日页面的顶部图标
     * addInfo，homeImageTypefifth 值为8的时候加载生日页面的图标
     */
    private void loadBirthTopImages() {

        // The birthday icon set is used only when three conditions hold: its cache directory has
        // files, the stored type flag is "8", and all four slots load. In every other case the
        // home icons are loaded instead.
        String cachePath = CacheUtil.getCacheDirPath(this, "/birthPageTopImage/");
        String[] imagePaths = CacheUtil.listFileNames(cachePath);
        // The key is "homeImageTypefifth" with 1 appended, so the stored key ends in "fifth1".
        String homeImageTypefifth = shellRW.getString("addInfo", "homeImageTypefifth" + 1, "");

        // 如果生日页面顶部的图片存在，还要要判断是否有替换时间
        if (imagePaths != null && imagePaths.length > 0 && "8".equals(homeImageTypefifth)) {
            // Slots fifth to eighth fill the adapter's four grey bitmaps. One null slot discards
            // the whole set, because the adapter takes all four or none.
            Bitmap[] iconBitmaps = new Bitmap[4];
            iconBitmaps[0] = loadTopImage("fifth", cachePath, true);
            iconBitmaps[1] = loadTopImage("sixth", cachePath, true);
            iconBitmaps[2] = loadTopImage("seventh", cachePath, true);
            iconBitmaps[3] = loadTopImage("eighth", cachePath, true);

            if (iconBitmaps[0] != null && iconBitmaps[1] != null && iconBitmaps[2] != null && iconBitmaps[3] != null) {
                lotteryExtraAdapter.setGreyBitmaps(iconBitmaps, false);
            } else {
                loadHomeTopImages();
            }
        } else {
            loadHomeTopImages();
        }
    }

    /**
     * 加载首页顶部的图片
     */
    private void loadHomeTopImages() {
        // Same four-slot rule, using slots first to fourth. An empty directory or any null slot
        // switches the adapter to online icons.
        String cachePath = CacheUtil.getCacheDirPath(this, "/homePageTopImage/");
        String[] imagePaths = CacheUtil.listFileNames(cachePath);
        if (imagePaths != null && imagePaths.length > 0) {
            Bitmap[] iconBitmaps = new Bitmap[4];
            iconBitmaps[0] = loadTopImage("first", cachePath, false);
            iconBitmaps[1] = loadTopImage("second", cachePath, false);
            iconBitmaps[2] = loadTopImage("third", cachePath, false);
            iconBitmaps[3] = loadTopImage("fourth", cachePath, false);
            if (iconBitmaps[0] != null && iconBitmaps[1] != null && iconBitmaps[2] != null && iconBitmaps[3] != null) {
                lotteryExtraAdapter.setGreyBitmaps(iconBitmaps, false);
            } else {
                lotteryExtraAdapter.setUseOnlineIcons(true);
            }
        } else {
            lotteryExtraAdapter.setUseOnlineIcons(true);
        }
    }

    /**
     * Reads the replace time, end time and file name stored under keys that end with the slot
     * name. It returns the cached bitmap only while the current clock lies between the replace and
     * end times, inclusive. The comparison is on strings, which orders like time because every
     * field of the pattern is zero-padded and the most significant field comes first.
     */
    private Bitmap loadTopImage(String suffix, String cachePath, boolean isBirth) {
        try {
            long currentTime = System.currentTimeMillis();
            Date currentDate = new Date(currentTime);
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String mClock = mSimpleDateFormat.format(currentDate);
            String titleReplaceTime = shellRW.getString("addInfo", "homeImgReplaceTime" + suffix, "");
            String titleEndTime = shellRW.getString("addInfo", "homeImgEndTime" + suffix, "");
            String titleImageName = shellRW.getString("addInfo", "homeImgName" + suffix, "");
            if (TextUtils.isEmpty(mClock)) {
                return null;
            }
            // An empty end time already fails the first test, since any clock string sorts after
            // the empty string. An empty replace time passes the second test, so the isEmpty check
            // is what rejects it.
            if (mClock.compareTo(titleEndTime) > 0 || mClock.compareTo(titleReplaceTime) < 0 || TextUtils.isEmpty(titleEndTime) || TextUtils.isEmpty(titleReplaceTime)) {

                // For a birthday slot, being outside the window also loads the home icons right
                // away. This happens before the caller sees the null and falls back on its own.
                if (isBirth) {
                    loadHomeTopImages();
                }
                return null;
            }

            // The stored file name is joined to the cache directory path, and the bitmap is looked
            // up in the ImageCache singleton.
            return ImageCache.getInstance().getBitmap(cachePath + titleImageName);
        } catch (Exception e) {
            // Any exception yields null, which callers treat as a missing slot.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The empty listener makes the title bar clickable, so it consumes taps and they do not pass
     * to views beneath it.
     */
    private void bindTitleBarClick() {
        titleBarLayout.setOnClickListener(new NoopClickListener());
    }

    private class NoopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private void bindScrollListener() {
        mainListView.setOnScrollListener(new ListViewScrollListener());
    }

    private class ListViewScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * Acts only when this activity is hosted by MainActivity as a child, for example as a tab.
     * Otherwise the call does nothing.
     */
    private void selectParentTab(int index) {
        Activity parent = getParent();
        if (parent instanceof MainActivity) {
            ((MainActivity) parent).selectTab(index);
        }
    }

    /**
     * Each of these loaders sends its request only when CacheUtil.checkNetwork passes. Without a
     * network nothing is requested and no reply callback follows.
     */
    private void loadAdvertImages() {
        if (CacheUtil.checkNetwork(this, 4, false)) {
            advertImageService.requestAdvertImages(advertImageKey, "advert");
        }
    }

    final void loadMarketingImages() {
        if (CacheUtil.checkNetwork(this, 4, false)) {
            // The "topAndMid" reply carries both an "Advert" list and a "Marketing" list, which
            // errorCode_SUCCESS parses separately. This loader runs from onCreate and from both
            // refresh paths.
            advertImageService.requestMarketingImages(marketingImageKey, "topAndMid");
        }
    }

    private void loadTopIcons() {
        if (CacheUtil.checkNetwork(this, 4, false)) {
            qmcSystemService.requestTopIcons("topIcon", this);
        }
    }

    private void loadBottomIcons() {
        if (CacheUtil.checkNetwork(this, 4, false)) {
            qmcSystemService.requestBottomIcons("bottomIcon", this);
        }
    }

    /**
     * Lets a MainActivity host call onRefresh on this tab. registerTabSelectListener does the same
     * for onLoadFinished. With any other parent, nothing is registered.
     */
    private void registerTabRefreshListener() {
        Activity parent = getParent();
        if (parent instanceof MainActivity) {
            ((MainActivity) parent).setSwipeRefreshListener((SwipeRefreshListener) this);
        }
    }

    private void registerTabSelectListener() {
        Activity parent = getParent();
        if (parent instanceof MainActivity) {
            ((MainActivity) parent).setLoadListener((LoadListener) this);
        }
    }

    /**
     * Requires addListFooter to have run, because the four footer views are null before it. All
     * six views route into onClick, which switches on the view id.
     */
    private void bindFooterClickListeners() {
        settingButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        hotActionLayout.setOnClickListener(this);
        zlkLayout.setOnClickListener(this);
        cpktLayout.setOnClickListener(this);
        zixunLayout.setOnClickListener(this);
    }

    /**
     * 刷新彩种列表
     */
    private void refreshLotteryNewList() {
        // Unlike refreshLotteryData, this rebuilds the list without running checkLottery for each
        // lottery number first.
        lotteryNewList.clear();
        lotteryNewList.addAll(loadLotteryNewList());
        lotteryNewAdapter.clearPulldownCache();
        lotteryNewAdapter.notifyDataSetChanged();
    }

    private List<Map<String, String>> loadLotteryNewList() {
        // Items come from the current hall info map and follow the "caizhongneworder" setting. A
        // null or empty result falls back to the settings-based list, so the default entries still
        // show.
        List<Map<String, String>> lotteryNewList = lotteryManager.collectHallItems(lotteryManager.hallInfoMap, lotteryManager.lotnoLabelMap, "caizhongneworder");
        // 没有获取到彩种大厅信息时，也要让默认的彩种入口显示出来
        if (lotteryNewList== null || lotteryNewList.size() == 0) {
            return loadFallbackLotteryList();
        }
        return lotteryNewList;
    }

    /**
     * Two-level fallback: first the enabled lotteries ordered by the "caizhongneworder" setting,
     * then, when that is null or empty, the enabled lotteries from the play-type map.
     */
    private List<Map<String, String>> loadFallbackLotteryList() {
        List<Map<String, String>> lotteryList = lotteryManager.getEnabledLotteriesFromSetting("caizhongneworder", lotteryManager.lotnoLabelMap);
        if (lotteryList == null || lotteryList.size() <= 0) {
            lotteryList = lotteryManager.getEnabledLotteries(lotteryManager.playTypeMap);
        }
        return lotteryList;
    }

    /**
     * Hall info has not arrived yet, so the first fill uses the fallback list. Header and footer
     * views are added before the adapter is set.
     */
    private void initListView() {
        try {
            mainListView.setPullRefreshEnable(true);
            mainListView.setFooterHideFlag(true);
            mainListView.setPullLoadEnable(true);
            mainListView.setXListViewListener(new RefreshListener());
            mainListView.setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
            addListHeader();
            addListFooter();
            List<Map<String, String>> lotteryList = loadFallbackLotteryList();
            lotteryNewList.clear();
            lotteryNewList.addAll(lotteryList);
            lotteryNewAdapter.setItems(lotteryNewList);
            lotteryNewAdapter.setContext(this);
            mainListView.setAdapter(lotteryNewAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pull gesture reloads hall info in the background and requests the marketing images again.
     * Load-more does nothing.
     */
    private class RefreshListener implements PullRefreshLoadListView.IXListViewListener {
        @Override
        public void onRefresh() {
            new HallInfoTask().execute("");
            loadMarketingImages();
        }

        @Override
        public void onLoadMore() {

        }
    }

    /**
     * Fetches the raw hall JSON in doInBackground, off the UI thread. onPostExecute then parses it
     * on the UI thread. The "" argument is ignored.
     */
    class HallInfoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return httpCommonInterface.getLotteryHallInfo();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    ReturnBean returnBean = JsonUtils.parseObject(result, ReturnBean.class);
                    if (returnBean != null) {
                        // A successful pull-refresh replaces the shared hall info map, and the
                        // list is rebuilt from it.
                        lotteryManager.hallInfoMap = JsonUtils.parseMap(returnBean.getResult(), LotteryHallInfo.class, lotteryManager.lotnoLabelMap);
                        refreshLotteryData();
                    }
                }
                // An empty or unparsable response ends the refresh as well.
                mainListView.stopAll();
            } catch (Exception e) {
                e.printStackTrace();
                // The catch path also ends the refresh, so a parse error does not leave the list
                // stuck in its loading state.
                mainListView.stopAll();
            }
        }
    }

    /**
     * Registers the listener again before each request. The reply comes back through
     * onOrderStatus, which accepts only buyInfoRequestCode.
     */
    final void requestBuyInformation() {
        try {
            buyInformationService.addListener((OrderStatusListener) this);
            buyInformationService.requestBuyInformation(buyInfoRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMarketList(List<MarketBean> marketList, String requestCode) {
    }

    /**
     * The reply arrives through onMarketResult, which forwards only replies that carry
     * marketingRequestCode.
     */
    private void requestMarketing() {
        try {
            marketingService.addListener((MarketListener) this);
            marketingService.requestMarketing(marketingRequestCode, "8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The persisted flag is written before the overlay is added, so the message guide appears at
     * most once per stored flag. Its next button swaps it for the main start guide.
     */
    public void showNewMessageGuide() {
        if (!shellRW.getBoolean("addInfo", "mainStartGuid", false)) {
            shellRW.putBoolean("addInfo", "mainStartGuid", true);
            parentLayout.addView(createNewMessageGuide());
        }
    }

    private View createNewMessageGuide() {
        // The empty listener on the overlay root swallows taps so they do not reach the list
        // behind it.
        guidView = inflater.inflate(R.layout.new_message_guid_layout, null);
        ((ImageView) guidView.findViewById(R.id.nextLayout)).setOnClickListener(new NextGuideClickListener());
        guidView.setOnClickListener(new EmptyClickListener());
        return guidView;
    }

    /**
     * Both the cancel and the next-step button simply remove this overlay, and taps on its
     * background are swallowed.
     */
    final View createMainStartGuide() {
        guidView = inflater.inflate(R.layout.main_activity_start_guid, null);
        ImageView cancelView = (ImageView) guidView.findViewById(R.id.cancelNewGuide);
        ImageView nextStepView = (ImageView) guidView.findViewById(R.id.nextStepLayout);
        cancelView.setOnClickListener(new RemoveViewClickListener());
        nextStepView.setOnClickListener(new NextStepClickListener());
        guidView.setOnClickListener(new StartGuideClickListener());
        return guidView;
    }

    // 从消息引导切换到首页引导
    private class NextGuideClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The old overlay is removed before the new one is created, because
            // createMainStartGuide overwrites guidView.
            parentLayout.removeView(guidView);
            parentLayout.addView(createMainStartGuide());
        }
    }

    private class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class RemoveViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            parentLayout.removeView(guidView);
        }
    }

    private class StartGuideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class NextStepClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            parentLayout.removeView(guidView);
        }
    }

    /**
     * Double-press to exit. A press at time t shows the toast and stores t, and a second press
     * before t+3000 ms clears the app cache and finishes. A press at t+4000 counts as a first
     * press again. If a common popup is showing, the press only closes all three, records "1" as
     * the message state and returns without touching lastBackPressTime.
     */
    @Override
    public void onBackPressed() {
        try {
            if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                qmcActivityManager.clearAppCache();
                super.onBackPressed();
            } else {
                try {
                    if (hasPopupShowing()) {
                        commonPopWindow.dismiss();
                        commonImgPopWindow.dismiss();
                        commonImgAndTextPopWindow.dismiss();
                        shellRW.putString("popInfoState", "buyHallMsgState", "1");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers only the three common pop windows. The prize window is tracked separately through
     * popupShowing.
     */
    private boolean hasPopupShowing() {

        return commonPopWindow.isShowing()
                || commonImgPopWindow.isShowing()
                || commonImgAndTextPopWindow.isShowing();
    }

    /**
     * Expects exactly 7 bitmaps. Any other count, or a single null entry, falls back to
     * loadFormatIcons. The bitmaps go to both adapters only when all 7 are present, and
     * iconAdapter is skipped while null.
     */
    private void applyFormatIcons() {
        try {
            Bitmap[] iconBitmaps = formatSettingManager.loadIconBitmaps(this, formatIcons);
            if (iconBitmaps.length == 7) {
                for (int i = 0; i < iconBitmaps.length; i++) {
                    if (iconBitmaps[i] == null) {
                        loadFormatIcons();
                        return;
                    }
                }
                lotteryExtraAdapter.setIconBitmaps(iconBitmaps);
                if (iconAdapter != null) {
                    iconAdapter.setIconBitmaps(iconBitmaps);
                }
            } else {
                loadFormatIcons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces formatIcons with the default icon list. It does not notify the adapters, so callers
     * that need a redraw must do so.
     */
    private void loadFormatIcons() {
        try {
            formatIcons = formatSettingManager.buildDefaultIcons();
            lotteryExtraAdapter.setItems(formatIcons);
            if (iconAdapter != null) {
                iconAdapter.setItems(formatIcons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshFormatIcons() {
        try {
            // If applyFormatIcons falls back, it swaps formatIcons for the defaults. The setItems
            // calls that follow then use that default list rather than the one just read.
            formatIcons = formatSettingManager.getIconList();
            applyFormatIcons();

            if (lotteryExtraAdapter != null) {
                lotteryExtraAdapter.setItems(formatIcons);
                lotteryExtraAdapter.notifyDataSetChanged();
            }
            if (iconAdapter != null) {
                iconAdapter.setItems(formatIcons);
                iconAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list header: an icon grid backed by lotteryExtraAdapter, the scrolling market
     * message and the advert flipper. The flipper is fixed at 135dp converted to pixels.
     */
    private void addListHeader() {
        View listHeader = inflater.inflate(R.layout.lottery_main_listview_header, null);
        QmcGridView lotteryGridView = (QmcGridView) listHeader.findViewById(R.id.lotteryGridView);
        marketMessageLayout = (ScrollTextViewLayout) listHeader.findViewById(R.id.marketMessageText);
        lotteryExtraAdapter.setContext(this);
        formatIcons = formatSettingManager.getIconList();
        lotteryExtraAdapter.setItems(formatIcons);
        lotteryGridView.setAdapter(lotteryExtraAdapter);

        mainListView.addHeaderView(listHeader);
        advertViewFlipper = (AdvertSliderViewFlipper) listHeader
                .findViewById(R.id.adverViewFlipper);
        LinearLayout.LayoutParams advertLayoutParams = (LinearLayout.LayoutParams) advertViewFlipper.getLayoutParams();
        advertLayoutParams.height = DensityUtil.dipToPx(135.0F, this);
        advertViewFlipper.setLayoutParams(advertLayoutParams);
        advertViewFlipper.setShellRW(shellRW);
    }

    /**
     * Assigns the footer views that bindFooterClickListeners and showBuyInformation rely on. An
     * exception here leaves the remaining fields null.
     */
    private void addListFooter() {
        try {
            View listFooter = inflater.inflate(R.layout.lottery_main_listview_footer_new, null);
            mainListView.addFooterView(listFooter);
            buyInformationListView = ((ListView) listFooter.findViewById(R.id.lotteryBottomListView));
            hotActionLayout = (LinearLayout) listFooter.findViewById(R.id.linear_hotAction);
            zlkLayout = (RelativeLayout) listFooter.findViewById(R.id.relateive_zlk);
            cpktLayout = (RelativeLayout) listFooter.findViewById(R.id.relateive_cpkt);
            zixunLayout = (RelativeLayout) listFooter.findViewById(R.id.relateive_zixun);
            applyFormatIcons();
            marketingViewFlipper = (SliderViewFlipper) listFooter.findViewById(R.id.marketingViewFlipper);
            marketingViewFlipper.setShellRW(shellRW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls super first, then reacts only to RESULT_OK. Codes not listed are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {

                if (requestCode == refreshRequestCode) {
                    refreshLotteryNewList();
                } else if (requestCode == rechargeRequestCode) {
                    startActivity(new Intent(BuyActivity.this, RechargeActivity.class));
                } else if (requestCode == moneyDetailRequestCode) {
                    startActivity(new Intent(BuyActivity.this, MoneyDetailActivity.class));
                } else if (requestCode == signRequestCode) {
                    Intent dailyCheckInIntent = new Intent(BuyActivity.this, ActionDetailActivity.class);
                    dailyCheckInIntent.putExtra("linkUrl", AppConstants.qiandaoUrl);
                    dailyCheckInIntent.putExtra("actionTitle", "每日签到");
                    startActivity(dailyCheckInIntent);
                } else if (requestCode == couponRequestCode) {
                    Intent couponIntent = new Intent(BuyActivity.this, ActionDetailActivity.class);
                    couponIntent.putExtra("linkUrl", AppConstants.youhuiUrl);
                    couponIntent.putExtra("actionTitle", "我的优惠券");
                    couponIntent.putExtra("couponSign", "1");
                    couponIntent.putExtra("showSign", true);
                    startActivity(couponIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the MainActivity host. It does the same work as a pull gesture on the list.
     */
    @Override
    public void onRefresh() {
        new HallInfoTask().execute("");
        loadMarketingImages();
    }

    /**
     * Forwards only the reply for this screen's marketing request.
     */
    @Override
    public void onMarketResult(ReturnBean returnBean, String requestCode) {
        if (marketingRequestCode.equals(requestCode)) {
            resultHandler.handleResult(returnBean, requestCode, "single");
        }
    }

    /**
     * Removes this activity from each service it registered with here. The flipper shutdowns sit
     * in their own try, so a null flipper left by a failed header or footer setup skips only those
     * shutdowns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lotteryHallService.removeListener(this);
        lotteryHallService.release();
        advertImageService.removeListener(this);
        advertImageService.release();
        buyInformationService.removeListener(this);
        qmcActivityManager.removeActivity(this);
        marketingService.removeListener(this);
        try {
            advertViewFlipper.shutdown();
            marketingViewFlipper.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // windowFocused is set even when focus is lost. The prize popup is tried first, and the
        // hall popups follow only on gaining focus with none of the three common windows open.
        super.onWindowFocusChanged(hasFocus);
        try {
            windowFocused = true;
            showPrizePopup(hasFocus);
            if (hasFocus && !hasPopupShowing()) {
                showHallPopups();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while the prize window reported as shown, so the hall pop windows do not stack over
     * it.
     */
    private void showHallPopups() {
        if (!popupShowing) {
            publicMethod.showHallPopWindows("buyHall", this, containerLayout, commonPopWindow,
                    commonImgPopWindow, commonImgAndTextPopWindow);
        }
    }

    /**
     * Requires a stored user number and focus. Any open prize window is dismissed before
     * publicMethod is asked to show it again, and the returned flag gates showHallPopups.
     */
    private void showPrizePopup(boolean hasFocus) {
        if (!TextUtils.isEmpty(shellRW.getString("addInfo", "userno", "")) && hasFocus) {
            if (commonPrizePopWindow.isShowing()) {
                commonPrizePopWindow.dismiss();
            }
            popupShowing = publicMethod.showPrizePopWindow(BuyActivity.this, containerLayout,
                    commonPrizePopWindow);

        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void errorCode_ERROR(String requestCode, String description,
                                String code, String errorCode) {

    }

    /**
     * Dispatches on the request code. The "lotteryInfo" branch serves the startup request from
     * onCreate, and each other branch matches one of the key fields.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        try {

            if ("lotteryInfo".equals(requestCode)) { //init有的
                refreshLotteryData();
            } else if (marketingImageKey.equals(requestCode)) {
                List<ImageUrl> imageUrls = JsonUtils.parseList(((ReturnBean) baseBean)
                        .getResult(), ImageUrl.class, "Advert");
                // The keyword is a file name. Images whose URL contains it are dropped only when
                // the recharge flag is set.
                imageUrls = filterImagesByRecharge(imageUrls, "activity_small1_06.jpg");
                advertViewFlipper.initViewFlipper(imageUrls);

                List<ImageUrl> marketingImgList = JsonUtils.parseList(((ReturnBean) baseBean)
                        .getResult(), ImageUrl.class, "Marketing");
                marketingImgList = filterImagesByRecharge(marketingImgList, "activity_big1_06.jpg");
                marketingViewFlipper.initViewFlipper(marketingImgList);
            } else if (marketingRequestCode.equals(requestCode)) {
                // An empty result shows a default slogan in the first child of the message layout.
                // Otherwise publicMethod renders the returned messages.
                if (baseBean == null || TextUtils.isEmpty(((ReturnBean) baseBean).getResult().trim().toString())) {
                    TextView marketMessageText = (TextView) marketMessageLayout.getChildAt(0);
                    marketMessageText.setText("精彩人生，为你而赢！");
                } else {
                    publicMethod.showMarketMessages(baseBean, marketMessageLayout);
                }
            } else if (buyInfoRequestCode.equals(requestCode)) {
                showBuyInformation((ReturnBean) baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "dataConfig" value from the result and parses its "data" list. Only items whose
     * format is "1" are kept. A new adapter is created on every call and bound to the footer list.
     */
    private void showBuyInformation(ReturnBean baseBean) {
        try {
            buyInformationAdapter = new BuyInfoAdapter(this);
            String data = JsonUtils
                    .getJsonValue("dataConfig", baseBean.getResult());
            List<BuyInformationBean> buyInfoList = JsonUtils
                    .parseList(data, BuyInformationBean.class, "data");
            if (buyInfoList != null) {
                Iterator<BuyInformationBean> infoIt = buyInfoList.iterator();
                while (infoIt.hasNext()) {
                    BuyInformationBean message = infoIt.next();
                    if (!"1".equals(message.getFormat())) {
                        infoIt.remove();
                    }
                    buyInformationAdapter.setBuyInfoList(buyInfoList);
                }
            }
            buyInformationListView.setAdapter(buyInformationAdapter);
            buyInformationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs checkLottery for every lottery number first, then rebuilds the shared list and clears
     * the adapter's pull-down cache before notifying it.
     */
    private void refreshLotteryData() {
        checkLotteryEntries();
        lotteryNewList.clear();
        lotteryNewList.addAll(loadLotteryNewList());
        lotteryNewAdapter.clearPulldownCache();
        lotteryNewAdapter.notifyDataSetChanged();
    }

    private void checkLotteryEntries() {
        for (Map.Entry entryItem : lotteryManager.lotnoLabelMap.entrySet()) {
            checkUtil.checkLottery(entryItem.getKey().toString());
        }
    }

    /**
     * Edits the list in place and returns that same list. When the isRecharge flag is false, the
     * list is returned untouched.
     */
    private List<ImageUrl> filterImagesByRecharge(List<ImageUrl> images, String keyword) {
        if (shellRW.getBoolean("addInfo", "isRecharge", false)) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getUrl().toString().contains(keyword)) {
                    images.remove(i);
                }
            }
        }
        return images;
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBean, String requestCode) {

    }

    @Override
    public void onOrderStatus(ReturnBean returnBean, String requestCode) {
        if (buyInfoRequestCode.equals(requestCode)) {
            resultHandler.handleResult(returnBean, requestCode, "single");
        }
    }

    @Override
    public void onOrderSuccess(ReturnBean returnBean, String requestCode) {
        resultHandler.handleResult(returnBean, requestCode, "single");
    }

    /**
     * A message equal to "1001" is ignored. Any other error goes to errorHandler after it is bound
     * to this activity as its context.
     */
    @Override
    public void errorCallBack(String title, String message, String exectionType, String exectionName) {
        if (!"1001".equals(message)) {
            errorHandler.setContext((Context) this);
            errorHandler.handleError(title, message, exectionType, exectionName);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOrderFailure(ReturnBean returnBean, String requestCode) {
        resultHandler.handleResult(returnBean, requestCode, "single");
    }

    /**
     * Handles the six views bound in bindFooterClickListeners. The three link tiles share
     * openActionDetail, and help and settings also log an analytics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_hotAction:
                Intent hotActionIntent = new Intent();
                hotActionIntent.setClass(this, ActionActivity.class);
                hotActionIntent.putExtra("toptile", "热门活动");
                startActivity(hotActionIntent);
                break;

            case R.id.relateive_zlk:
                openActionDetail(AppConstants.leagueListUrl);
                break;

            case R.id.relateive_cpkt:
                openActionDetail(AppConstants.caipiaoClassTopicUrl);
                break;

            case R.id.relateive_zixun:
                openActionDetail(AppConstants.jingcaiRevisionUrl);
                break;
            case R.id.buyLotteryHelp:
                startActivity(new Intent(this, HelpCenterActivity.class));
                EventStatisticsUtil.onEvent(BuyActivity.this, "home_assistance");
                break;
            case R.id.buyLotterySetting:
                startActivity(new Intent(this, SettingActivity.class));
                EventStatisticsUtil.onEvent(BuyActivity.this, "home_settings");
                break;
        }
    }

    /**
     * Opens ActionDetailActivity with the given URL under the "linkUrl" extra, without a title.
     */
    private void openActionDetail(String linkUrl) {
        Intent actionIntent = new Intent();
        actionIntent.setClass(this, ActionDetailActivity.class);
        actionIntent.putExtra("linkUrl", linkUrl);
        startActivity(actionIntent);
    }

    /**
     * Analytics resume runs before the popup logic. Popups are reshown only after the window has
     * had focus once, and the hall popups also need a stored user number and no open common
     * window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatisticsUtil.onResume(BuyActivity.this);
        try {
            if (windowFocused) {
                showPrizePopup(true);
                if (!TextUtils.isEmpty(shellRW.getString("addInfo", "userno", "")) && !hasPopupShowing()) {
                    showHallPopups();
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
        StatisticsUtil.onPause(BuyActivity.this);
    }

    @Override
    public void onProgressHide() {
    }

    @Override
    public void onProgressResult(ReturnBean returnBean, String requestCode) {
        // Forwarded like the other service replies, so errorCode_SUCCESS handles it by its request
        // code.
        resultHandler.handleResult(returnBean, requestCode, "single");
    }


    @Override
    public void onBaseResult(BaseBean baseBean, String requestCode) {
        resultHandler.handleResult(baseBean, requestCode, "single");
    }

    private void createShortcutIfNeeded() {
        // The flag is set before the broadcast is sent, so the shortcut is requested at most once
        // per stored flag, even if the launcher ignores it.
        if (!shellRW.getBoolean("addInfo", "isShortcut", false)) {
            shellRW.putBoolean("addInfo", "isShortcut", true);
            createDesktopShortcut();
        }
    }

    private void createDesktopShortcut() {
        // Launcher broadcast with "duplicate" set to false. The embedded intent starts
        // StartActivity as a MAIN/LAUNCHER entry with the app name and icon.
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        shortcutIntent.putExtra("duplicate", false);
        Intent launchIntent = new Intent(this, StartActivity.class);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_2));
        sendBroadcast(shortcutIntent);
    }

}
