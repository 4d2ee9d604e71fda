/*
 * Shows a tabbed news screen: it hides most of the top bar, loads a JSON list of news categories
 * from a cache or, when that is empty, from a bundled file, sorts it and feeds it to a ViewPager
 * adapter linked to a tab strip and a tab picker. The page listener keeps currentPage up to date,
 * and the picker opens on that page. Resume and pause each refresh the adapter's current fragment
 * and send it an appSetJs call, with "2" on resume and "1" on pause. Back closes an open picker
 * first; otherwise a second press within 3 seconds finishes every tracked activity. A guide
 * overlay is added once, guarded by a stored preference flag.
 */
package com.briderel.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.home.MainActivity;
import com.briderel.adapter.InformationAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.TabPickView;
import com.briderel.component.tablayout.SmartTabLayout;
import com.briderel.constants.RechargeTypes;
import com.briderel.controller.service.LotteryNewsCategoryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.NewsCategoryBean;
import com.briderel.util.CacheUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.ActionValidator;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import http.HttpCommonInterface;
import image.PopWindowImgManager;
import storage.ShellRW;
import roboguice.activity.RoboActivity;
import toast.ToastUtils;

public class InformationActivity extends RoboActivity {

    private Context context = this;

    @Inject
    private ActivityStackManager qmcActivityManager;


    /**
     * 获取新闻分类数据
     */
    @Inject
    LotteryNewsCategoryService lotteryNewsCategoryService;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    private UserSessionStore userUtils;

    @Inject
    private RechargeTypes rechargeTypeManger;

    @Inject
    ShellRW rwSharedPreferences;

    @Inject
    private UserCenterService userCenterService;

    @Inject
    private HttpCommonInterface httpCommonInterface;

    @Inject
    private PopWindowImgManager popWindowImgManager;

    @Inject
    private ShellRW shellRW;

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tab_picker)
    TabPickView mTabPicker;

    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.up_topBar_view)
    View up_topBar_view;

    @BindView(R.id.topSelectBtn)
    TextView topSelectBtn;

    @BindView(R.id.topImageViewUp)
    ImageView topImageViewUp;
    @BindView(R.id.backFinishBtn)
    Button backFinishBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topCenterLayout)
    RelativeLayout topCenterLayout;
    @BindView(R.id.topCenterTitle)
    TextView topCenterTitle;
    @BindView(R.id.imageTopTexture)
    ImageView imageTopTexture;


    /**
     * viewPager适配器
     */
    InformationAdapter adapter;
    private String topImageKey = "infoTopImg";

    MainActivity mainActivity;
    List<NewsCategoryBean> newsCategories;
    /**
     * Index 0 holds the unselected tab text color and index 1 the selected one; onCreate fills
     * both before initViews reads them.
     */
    private int[] tabTextColors = new int[2];
    private TabPickView.TabPickerManager tabPickerManager;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always takes the toast branch, because 0 + 3000 is below the current time.
     */
    private long lastBackTime;

    /**
     * Set by MyOnPageChangeListener and passed to the tab picker when it opens, so the picker
     * starts at the visible page.
     */
    int currentPage = 0;
    /**
     * Zero means not resolved yet; initViews resolves it once from resources.
     */
    private int dividerColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.information);
        // Binding must happen before hideTopBarItems and initViews, because both use the bound
        // views.
        ButterKnife.bind(this);

        tabTextColors[0] = getResources().getColor(R.color.text_gray);//非选中字体颜色
        tabTextColors[1] = getResources().getColor(R.color.sliding_title_color);//选中字体颜色
        // Registered so finishAllActivities on a double back press also closes this screen.
        qmcActivityManager.addActivity(this);

        hideTopBarItems();
        initViews();
        //持有主页面，用于通信
        if (getParent() instanceof MainActivity) {
            mainActivity = (MainActivity) getParent();
        }
        // Runs after initViews because the overlay is added to mMainLayout, which is bound by
        // then.
        showGuideIfNeeded();
    }

    /**
     * 隐藏顶部导航的多余按钮
     */
    private void hideTopBarItems() {
        backFinishBtn.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        imageTopTexture.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("头条彩讯");
    }

    private void initViews() {
        if (dividerColor == 0) {
            dividerColor = ContextCompat.getColor(this, R.color.sliding_common_divider_color);
        }
        // The cache is tried first; an empty result falls back to the bundled category file.
        String newsCategoryJsonStr = CacheUtil.readCache(this, "cache_name_lottery_news");
        if (ActionValidator.isEmpty((CharSequence) newsCategoryJsonStr)) {
            newsCategoryJsonStr = CacheUtil.readFile("lottery_news_category.txt", this);
        }
        newsCategories = JSON.parseArray(newsCategoryJsonStr, NewsCategoryBean.class);
        // Tab order is the comparator's order, not the order stored in the JSON.
        Collections.sort(newsCategories, new InformationNewsComparator(this));
        adapter = new InformationAdapter(this.getBaseContext(), newsCategories, publicMethod, userUtils,
                rwSharedPreferences, httpCommonInterface, userCenterService, rechargeTypeManger, popWindowImgManager);

        mTabLayout.setIndicatorWithoutPadding(true);
        mTabLayout.setDefaultTabTextColor(tabTextColors[0]);
        mTabLayout.setSelectTabTextColor(tabTextColors[1]);
        mTabLayout.setTabTextSize(14.0F);
        // Passing false makes the divider transparent; dividerColor only applies when true is
        // passed.
        setDividerColor(false, dividerColor);
        // The listener is set before the adapter, so page selection is tracked from the first page
        // on.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setAdapter(adapter);

        // The tab strip is attached after the pager has its adapter, so it receives a populated
        // pager.
        mTabLayout.setViewPager(mViewPager);
        // Page 0 matches the initial value of currentPage.
        mViewPager.setCurrentItem(0);

        mTabPicker.setTabPickerManager(getTabPickerManager());
        mTabPicker.setOnTabPickingListener(new InformationTabPickListener(this));
        mTabPicker.setOnShowAnimation(new InformationArrowShowAnimation(this));
        mTabPicker.setOnHideAnimator(new InformationArrowHideAnimation(this));
    }

    /**
     * isCustomized picks between the given color and a transparent divider.
     */
    private void setDividerColor(boolean isCustomized, int color) {
        if (isCustomized) {
            mTabLayout.setDividerColors(color);
        } else {
            mTabLayout.setDividerColors(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private Handler handler = new Handler();

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            currentPage = index;
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // While the picker is open, back only closes it and never counts toward exiting.
            if (mTabPicker.isShown()) {
                mTabPicker.hide();
            } else {
                // Example: a press at t=10000 ms shows the toast and stores 10000; a press at
                // 12500 passes 13000 > 12500 and exits; a press at 14000 instead shows the toast
                // again.
                if (lastBackTime + 3000 > System.currentTimeMillis()) {
                    // All tracked activities are finished, then super finishes this one.
                    qmcActivityManager.finishAllActivities();
                    super.onBackPressed();
                } else {
                    ToastUtils.show(this, R.string.exit_app);
                    lastBackTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a back press does not crash the screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        StatisticsUtil.onResume(this);

        // The adapter may not have a current fragment yet, so both values are checked before the
        // fragment is used.
        if (adapter != null && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().h5Refresh();
            // This builds the URL javascript:appSetJs('<params>'), with "2" marking the resume
            // case.
            adapter.getCurrentFragment().appSetJs("javascript:appSetJs('" + publicMethod.getAppJsParams("2", null) + "')");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        if (adapter != null && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().h5Refresh();
            // The pause case sends "1" after the same refresh as in onResume.
            adapter.getCurrentFragment().appSetJs("javascript:appSetJs('" + publicMethod.getAppJsParams("1", null) + "')");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.fl_arrow_down})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_arrow_down:
                // Toggles the picker and reports the new state to the host screen, if there is
                // one.
                if (mTabPicker.isShown()) {
                    mTabPicker.hide();
                    if (mainActivity != null) {
                        mainActivity.onTabPickerHidden();
                    }
                } else {
                    mTabPicker.show(currentPage);
                    if (mainActivity != null) {
                        mainActivity.onTabPickerShown();
                    }
                }

                break;
        }
    }

    /**
     * 按条件显示引导页
     */
    private void showGuideIfNeeded() {
        //需要显示
        if (rwSharedPreferences.getBoolean("addInfo", "information_guid", false) == false) {
            rwSharedPreferences.putBoolean("addInfo", "information_guid", true);
            mMainLayout.addView(createFirstGuide());
        }

    }

    /**
     * Holds whichever guide overlay was inflated last; both create methods overwrite it.
     */
    View guideView;

    /**
     * 创建第二个引导覆盖层
     */
    final View createSecondGuide() {
        // Inflated with a null parent, so the layout parameters of the XML root are not applied
        // until a caller adds the view.
        guideView = LayoutInflater.from(this).inflate(R.layout.information_guid_second_layout, null);

        ImageView hideView = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView nextView = (ImageView) guideView.findViewById(R.id.nextLayout);

        hideView.setOnClickListener(new InformationRemoveViewClickListener2(this));

        nextView.setOnClickListener(new InformationRemoveViewClickListener3(this));

        guideView.setOnClickListener(new InformationEmptyClickListener(this));
        return guideView;
    }

    /**
     * 创建第一个引导覆盖层
     */
    private View createFirstGuide() {
        // Same inflation as the second guide, but with the first overlay layout and its own
        // listeners.
        guideView = LayoutInflater.from(this).inflate(R.layout.information_guid_first_layout, null);

        ImageView hideView = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView nextView = (ImageView) guideView.findViewById(R.id.nextLayout);

        hideView.setOnClickListener(new InformationRemoveViewClickListener(this));

        nextView.setOnClickListener(new InformationResetViewClickListener(this));
        guideView.setOnClickListener(new InformationEmptyClickListener2(this));
        return guideView;
    }


    /**
     * Created lazily once and reused on later calls.
     */
    private TabPickView.TabPickerManager getTabPickerManager() {
        if (tabPickerManager == null) {
            tabPickerManager = new TabPickerManagerImpl(this);
        }
        return tabPickerManager;
    }


}
