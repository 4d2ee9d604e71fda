/*
 * Hosts the app's five bottom tabs as child activities inside a TabHost and routes incoming
 * intents through them. A tab index in the intent switches tabs. A push page, from the intent or
 * stored in AppConstants, is opened once, and a push flag sends a background receipt. Tab pages
 * register refresh listeners here, and refresh() later calls them all on the UI thread.
 */
package com.briderel.activity.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.InformationActivity;
import com.briderel.activity.JoinInfoActivity;
import com.briderel.activity.notice.NoticeMainActivity;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.AppConstants;
import com.briderel.controller.service.AppStartupService;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.lottery.callback.LoadListener;
import app.lottery.callback.SwipeRefreshListener;
import http.HttpCommonInterface;
import http.ServerUrls;
import roboguice.activity.RoboActivityGroup;
import storage.ShellRW;

/**
 * 首页：底部标签切换购彩大厅等页面.
 */
public class MainActivity extends RoboActivityGroup {

    /**
     * Tab tags by position; addTab and selectTab map an index to its tag, so index 0 is "first"
     * and 4 is "fifth".
     */
    private static final String[] TAB_TAGS = new String[]{"first", "second", "third", "fourth", "fifth"};

    TabHost tabHost;

    /** 第一个标签页（购彩大厅）的加载监听 */
    LoadListener firstPage;
    /** 第二、三个标签页离开后再回来时刷新 */
    SwipeRefreshListener secondPage;
    SwipeRefreshListener thirdPage;
    boolean secondTabVisited = false;
    boolean thirdTabVisited = false;

    /** 购彩大厅的下拉刷新 */
    private SwipeRefreshListener buyRefresher;
    /** 其它标签页（合买等）的下拉刷新 */
    private final List<PullRefreshLoadListView.PullRefreshLoadListener> refreshListeners =
            new ArrayList<PullRefreshLoadListView.PullRefreshLoadListener>();

    private Handler handler = new MainRefreshHandler(this);

    @Inject
    private AppStartupService qmcSystemService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_tab);
        initTabHost();
        // The injected service is ready only after super.onCreate, where RoboGuice injects
        // members.
        qmcSystemService.registerPushToken(this);
        qmcSystemService.loadUserInfo(ServerUrls.SERVER_LIST, ServerUrls.SERVER_LIST);
        // Runs last, so the tabs exist when it selects one.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance is handled the same way as the launch
        // intent.
        handleIntent(intent);
    }

    /**
     * 从H5或登录页返回时按mainTabIndex切换标签；推送消息（点击通知带来的，或启动页存下的
     * pushPage/pushValue）打开对应页面并回执.
     */
    private void handleIntent(Intent intent) {
        // Example: mainTabIndex 3 selects the "fourth" tab, while isTurnByHtml without an index
        // falls back to tab 0.
        if (intent.getBooleanExtra("isTurnByHtml", false) || intent.hasExtra("mainTabIndex")) {
            selectTab(intent.getIntExtra("mainTabIndex", 0));
        }
        boolean pushed = intent.hasExtra("pushPage");
        // A page carried by the intent wins; otherwise the values saved in AppConstants are used.
        String page = pushed ? intent.getStringExtra("pushPage") : AppConstants.pushPage;
        String value = pushed ? intent.getStringExtra("pushValue") : AppConstants.pushValue;
        // Cleared in both cases, so a stored push opens only once, even across later intents.
        AppConstants.pushPage = "";
        AppConstants.pushValue = "";
        if (!TextUtils.isEmpty(page)) {
            PublicMethod.openPage(this, page, value);
        }
        if (intent.getBooleanExtra("pushFlag", false)) {
            // The receipt is sent off the UI thread, and its returned result is not read.
            new PushReportTask().execute(intent.getStringExtra("pushMessage"));
        }
    }

    /**
     * 推送消息回执.
     */
    class PushReportTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread; the user number falls back to an empty string when
            // none is stored.
            String userNo = ShellRW.getInstance(MainActivity.this).getString("addInfo", "userno", "");
            return HttpCommonInterface.reportPushMessage(MainActivity.this, userNo, params[0], "");
        }
    }

    private void initTabHost() {
        tabHost = (TabHost) findViewById(R.id.tabhost);
        // Setup with the local activity manager is needed before tabs whose content is an activity
        // intent can be added.
        tabHost.setup(getLocalActivityManager());
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        addTab(0, R.string.main_tab_buy, R.drawable.main_tab_buy, BuyActivity.class);
        addTab(1, R.string.main_tab_join, R.drawable.main_tab_join, JoinInfoActivity.class);
        addTab(2, R.string.main_tab_notice, R.drawable.main_tab_notice, NoticeMainActivity.class);
        addTab(3, R.string.main_tab_info, R.drawable.main_tab_info, InformationActivity.class);
        addTab(4, R.string.main_tab_personal, R.drawable.main_tab_personal, PersonalActivity.class);
        // Marks the initially current tab as selected once all indicators exist.
        updateTabState();
    }

    /**
     * 添加一个标签页.
     */
    void addTab(int index, int titleRes, int iconRes, Class<?> pageClass) {
        // Each tab gets its own inflated indicator holding its icon and title.
        View indicator = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
        ((ImageView) indicator.findViewById(R.id.layout_nav_item)).setImageResource(iconRes);
        ((TextView) indicator.findViewById(R.id.layout_nav_text)).setText(titleRes);
        // index must lie within TAB_TAGS, or the array lookup throws.
        tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[index]).setIndicator(indicator)
                .setContent(new Intent(this, pageClass)));
    }

    /**
     * index 为标签的位置（0 购彩大厅 ... 2 我的），按它的标记切换，尚未加入的标签不切换.
     */
    public void selectTab(int index) {
        // Example: selectTab(5) or selectTab(-1) does nothing, while selectTab(1) shows the tab
        // tagged "second".
        if (index >= 0 && index < TAB_TAGS.length) {
            tabHost.setCurrentTabByTag(TAB_TAGS[index]);
        }
    }

    /**
     * 选中的标签高亮.
     */
    void updateTabState() {
        int current = tabHost.getCurrentTab();
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Only the indicator at the current position ends up selected, which clears any
            // earlier highlight.
            tabHost.getTabWidget().getChildTabViewAt(i).setSelected(i == current);
        }
    }

    void onTabSwitched(String tabId) {
        // The event id is the prefix plus tabId, for example "main_tab_third" for the third tab's
        // tag.
        StatisticsUtil.onEvent(this, "main_tab_" + tabId);
    }

    /** 资讯页的栏目面板打开时收起底部标签栏，关闭时再显示. */
    public void onTabPickerShown() {
        tabHost.getTabWidget().setVisibility(View.GONE);
    }

    public void onTabPickerHidden() {
        tabHost.getTabWidget().setVisibility(View.VISIBLE);
    }

    /** 刷新各标签页. */
    public void refresh() {
        // Runs through an AsyncTask, so the listeners are called from onPostExecute on the UI
        // thread.
        new RefreshTask().execute();
    }

    public void setSwipeRefreshListener(SwipeRefreshListener listener) {
        // Holds one buy-hall refresher; a later call replaces the earlier one.
        buyRefresher = listener;
    }

    public void setLoadListener(LoadListener listener) {
        firstPage = listener;
    }

    public void registerSwipeRefreshListener(SwipeRefreshListener listener) {
        setSwipeRefreshListener(listener);
    }

    public void registerLoadListener(LoadListener listener) {
        setLoadListener(listener);
    }

    public void addRefreshListener(PullRefreshLoadListView.PullRefreshLoadListener listener) {
        // Duplicates are skipped, so a page that registers twice is refreshed only once per
        // refresh().
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 刷新各标签页（例如在别处登录之后）.
     */
    class RefreshTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // No background work; the task exists only to reach onPostExecute on the UI thread.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The buy-hall refresher is optional and is called first, then every listener in the
            // order it was added.
            if (buyRefresher != null) {
                buyRefresher.onRefresh();
            }
            for (PullRefreshLoadListView.PullRefreshLoadListener listener : refreshListeners) {
                listener.onRefresh();
            }
        }
    }
}
