/*
 * Hosts the main tab screen: an activity group whose TabHost holds buy, notice and personal tabs,
 * each backed by its own child activity. On creation it sets up the tab bar, starts push delivery,
 * registers for startup-service progress callbacks and requests user and server-list data. Results
 * return through onProgressResult to a ResponseHandler, and errorCode_SUCCESS picks the action by
 * request message. At launch and on each new intent, the intent may select a tab, open a scheme
 * URL or report a push message. Resume and tab-change events also start a pending push download
 * stored in ShellRW.
 */
package com.briderel.activity.pass.local;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.notice.NoticeMainActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.RechargeTypes;
import com.briderel.constants.AppConstants;
import com.briderel.controller.service.LotteryNewsCategoryService;
import com.briderel.controller.service.PushMessageService;
import com.briderel.controller.service.AppStartupService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.briderel.util.ActivityUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.velrevel.activity.RecommendMainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import dialog.ExitDialogFactory;

import http.HttpCommonInterface;
import http.ServerUrls;

import app.lottery.callback.ProgressListener;
import app.lottery.callback.SwipeRefreshListener;

import recharge.RechargeHttpInterface;

import handler.ErrorCallback;
import handler.ResponseHandler;

import storage.ShellRW;

import java.util.List;

import roboguice.activity.RoboActivityGroup;
import roboguice.inject.InjectView;

public class LocalPassActivity extends RoboActivityGroup implements ErrorCallback, ProgressListener {

    /**
     * Static, so it is shared: it is null until the first onCreate runs initTabHost, and after
     * that it points at the host of the most recently created instance.
     */
    public static TabHost tabHost = null ;
    //首页
    private TabWidget tabWidget;

    @InjectView(R.id.parentLayout)
    private FrameLayout parentLayout;

    private LayoutInflater inflater = null ;

    /**
     * Holds normal icons at indexes 0 to 4 and selected icons at 5 to 9; initTabs pairs them
     * through createTabIcon when iconsReady is true.
     */
    private Drawable[] tabIcons = new Drawable[15];

    /**
     * Controls whether initTabs builds the state-list icons from tabIcons.
     */
    private boolean iconsReady = false;

    //首页
    private TabHost.TabSpec  buyTabSpec = null ;

    private TabHost.TabSpec  spareTabSpecA = null ;

    private TabHost.TabSpec  spareTabSpecB = null ;
    //资讯
    private TabHost.TabSpec noticeTabSpec = null;
    //个人中心
    private TabHost.TabSpec personalTabSpec = null;

    /**
     * Tab tags in the order the tabs are added; TabChangeListener compares them with "second" and
     * "third" to tell when the notice and personal tabs are shown.
     */
    private String[] tabTags = new String[]{"first", "second", "third", "fourth", "fifth"};

    private StateListDrawable buyTabIcon;
    //资讯
    private StateListDrawable noticeTabIcon;
    //个人中心
    private StateListDrawable personalTabIcon;

    private StateListDrawable fourthTabIcon;

    private StateListDrawable fifthTabIcon;
    private SwipeRefreshListener buyRefresher;

    @Inject
    private LotteryNewsCategoryService lotteryNewsCategoryService;
    @Inject
    private RechargeHttpInterface rechargeHttpInterface;
    @Inject
    private RechargeTypes rechargeTypeManger;
    @Inject
    private ExitDialogFactory exitDialogFactory;

    /**
     * Package-private so TabChangeListener can read them. Showing a tab sets its stale flag; on
     * the next switch to another tab, the registered refresher runs once and the flag is cleared.
     */
    SwipeRefreshListener noticeRefresher;
    boolean noticeStale = false;
    SwipeRefreshListener personalRefresher;
    boolean personalStale = false;
    // 刷新接口
    private PullRefreshLoadListView.PullRefreshLoadListener refreshListener;

    @Inject
    private PublicMethod publicMethod;
    @Inject
    private AppStartupService qmcSystemService;

    @Inject
    private HttpCommonInterface httpCommonInterface;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    private UserSessionStore userUtils;
    @Inject
	private ShellRW shellRW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature fails once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_center_main_pass);
        Intent intent = getIntent();
        // Registers this activity so startup-service results reach onProgressResult and
        // onProgressHide; onDestroy calls unregister with this activity.
        qmcSystemService.addProgressListener(this);
        ActivityUtils.initActivity(this);
        inflater = LayoutInflater.from(this);
        qmcActivityManager.addActivity(this);
        // The tab host must be set up before initTabs adds tabs and before handleIntent can switch
        // tabs.
        initTabHost();
        initTabs();
        startPushAgent();
        qmcSystemService.registerPushToken(this);
        // A success reported with the SERVER_LIST message is routed by errorCode_SUCCESS to
        // storeServerInfo.
        qmcSystemService.loadUserInfo(ServerUrls.SERVER_LIST,ServerUrls.SERVER_LIST);
        qmcSystemService.loadUserInfo("","");
        qmcSystemService.loadUserInfo("","");
        qmcSystemService.loadUserInfo("","");
		shellRW.getString("addInfo", "userno", "");
        
        // Field initializers run before onCreate, so the handler passed to RecommendMainActivity's
        // static setter is already non-null here.
        RecommendMainActivity.setHandler(handler);

        // The launch intent goes through the same routing as later intents delivered to
        // onNewIntent.
        handleIntent(intent);
    
    }

    /**
     * Starts a download saved for a push message once. When the isPushDown flag in the
     * pushDownload store is set, it downloads the stored URL and then clears the flag, so later
     * resumes and tab changes do not start it again.
     */
    final void installPendingPushDownload() {
        if (shellRW.getBoolean("pushDownload",
                "isPushDown", false)) {
            PublicMethod.startDownload(
                    shellRW.getString(
                            "pushDownload",
                            "pushDownUrl", ""),
                    getApplicationContext());

            shellRW.putBoolean("pushDownload", "isPushDown", false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Routes an intent. An isTurnByHtml extra selects a tab, but only for indexes 0 to 4;
     * otherwise a data URI is passed to handleSchemeUrl, and an intent with no URI is treated as a
     * push. Any exception is caught and logged.
     */
    private void handleIntent(Intent intent){
    	try{
    		//判断是否是页面跳转
    		boolean isTurnByHtml = intent.getBooleanExtra("isTurnByHtml", false);
    		if(isTurnByHtml){
    			int mainTabIndex = intent.getIntExtra("mainTabIndex", 0);
    			if(mainTabIndex >= 0 && mainTabIndex <= 4){
    				tabHost.setCurrentTab(mainTabIndex);
    			}
    		}else{
    			String schemeUrl = null;
    			Uri uri = intent.getData();
    			if (null != uri) {
    				schemeUrl = uri.toString();
    				if (publicMethod.handleSchemeUrl(schemeUrl,true)) {
    					finish();
    				}
    			}else{
    				//解析push意图
    				handlePushIntent(intent);
    			}
    		}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * A pushPage already held in AppConstants takes priority; the intent's pushPage and pushValue
     * extras are copied in only when it is null or empty.
     */
    private void handlePushIntent(Intent intent) {
        if(AppConstants.pushPage ==null||"".equals(AppConstants.pushPage)){
            AppConstants.pushPage = intent.getStringExtra("pushPage");
            AppConstants.pushValue = intent.getStringExtra("pushValue");
        }
        if(!"".equals(AppConstants.pushPage)&&AppConstants.pushPage != null){
            int mainTabIndex = PublicMethod.getPushTabIndex(LocalPassActivity.this, AppConstants.pushPage, AppConstants.pushValue);
            // Cleared before the tab switch, so the same static push page is not routed again by
            // the next intent.
            AppConstants.pushPage = null;
            AppConstants.pushValue = null;
            // A negative index leaves the current tab unchanged.
            if(mainTabIndex >= 0 ){
                tabHost.setCurrentTab(mainTabIndex);
            }
        }
        // Push消息处理
        boolean pushFlag = intent.getBooleanExtra("pushFlag",false);
        // Independent of the page routing above: a pushFlag extra reports the push message in the
        // background through PushTask.
        if (pushFlag) {
            String pushMessage = intent.getStringExtra("pushMessage");
            new PushTask().execute(new String[]{pushMessage});
        }
    }

    private void startPushAgent() {
        try{
            PushAgent.getInstance(LocalPassActivity.this).setPushIntentServiceClass(PushMessageService.class);
            PushAgent.getInstance(LocalPassActivity.this).onAppStart();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-state icon that shows the second drawable while the tab is selected and the
     * first otherwise. The selected state is added first because a StateListDrawable uses the
     * first matching state, and the negated attribute matches any view that is not selected.
     */
    private StateListDrawable createTabIcon(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();

        drawable.addState(
                new int[]{android.R.attr.state_selected},
                pressed);

        drawable.addState(
                new int[]{-android.R.attr.state_selected},
                normal);

        return drawable;
    }

    private void initTabHost(){
        tabHost = (TabHost)findViewById(R.id.tabhost);
        try{
            tabWidget = (TabWidget) findViewById(android.R.id.tabs);

            // 0 is LinearLayout.SHOW_DIVIDER_NONE, so no dividers are drawn between tabs.
            tabWidget.setShowDividers(0);

            // Raises the tab bar to 50 dp on screens at least 1440 px wide; a failure here is
            // caught so the host is still set up below.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabWidget.getLayoutParams();
            if(publicMethod.getScreenWidth() >= 1440){
                params.height = publicMethod.dpToPx(50.0F);
            }
            tabWidget.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Setting up with the local activity manager is required before initTabs can add tabs
        // whose content is an Intent.
        tabHost.setup(getLocalActivityManager());
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    /**
     * Adds three tabs in order (buy, notice, personal) with tags tabTags[0] to tabTags[2]. Each
     * tab has an inflated indicator with a fixed background image and content started from an
     * Intent for its child activity.
     */
    private void initTabs(){

        if(iconsReady){
            buyTabIcon = createTabIcon(tabIcons[0], tabIcons[5]);
            noticeTabIcon = createTabIcon(tabIcons[1], tabIcons[6]);
            personalTabIcon = createTabIcon(tabIcons[2], tabIcons[7]);
            fourthTabIcon = createTabIcon(tabIcons[3], tabIcons[8]);
            fifthTabIcon = createTabIcon(tabIcons[4], tabIcons[9]);
        }

        //购彩大厅
        View tabView1 = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout bottomLayout = (RelativeLayout)tabView1.findViewById(R.id.layout_bottom);
        ImageView imageViewA = (ImageView)tabView1.findViewById(R.id.layout_nav_item);
        imageViewA.setBackgroundResource(R.drawable.center_tab_bar_gc);
        buyTabSpec = tabHost.newTabSpec(tabTags[0]).setIndicator(tabView1).setContent(new Intent(this,LocalPassBuyActivity.class));
        tabHost.getTabWidget();
        tabHost.getChildCount();
        tabHost.addTab(buyTabSpec);
        
        View noticeTabView = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout noticeTabLayout = (RelativeLayout)noticeTabView.findViewById(R.id.layout_bottom);
        ImageView imageViewB = (ImageView)noticeTabView.findViewById(R.id.layout_nav_item);
        imageViewB.setBackgroundResource(R.drawable.center_tab_bar_zx);
        noticeTabSpec = tabHost.newTabSpec(tabTags[1]).setIndicator(noticeTabView).setContent(new Intent(this,NoticeMainActivity.class));
        tabHost.addTab(noticeTabSpec);
        
        //个人中心
        View personalTabView = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout personalTabLayout = (RelativeLayout)personalTabView.findViewById(R.id.layout_bottom);
        ImageView imageViewC = (ImageView)personalTabView.findViewById(R.id.layout_nav_item);
        imageViewC.setBackgroundResource(R.drawable.center_tab_bar_gr);
        personalTabSpec = tabHost.newTabSpec(tabTags[2]).setIndicator(personalTabView);
        personalTabSpec.setContent(new Intent(this,LocalPassPersonalActivity.class));
        tabHost.addTab(personalTabSpec);

                
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on: request 1000 passes the saved user to
        // publicMethod.updateUserInfo, and request 10001 closes this activity.
        if (resultCode == RESULT_OK) {
			if(requestCode == 1000){
				UserBean userBean = userUtils.loadUser();
				publicMethod.updateUserInfo(userBean);
			}else if (requestCode == 10001) {
				finish();
			}
        }
    }

    /**
     * Child tabs register their refresh callbacks through these setters; TabChangeListener uses
     * the notice and personal ones.
     */
    public void setBuyRefresher(SwipeRefreshListener buyRefresher) {
        this.buyRefresher = buyRefresher;
    }

    public void setNoticeRefresher(SwipeRefreshListener noticeRefresher){
        this.noticeRefresher = noticeRefresher;
    }

    public void setPersonalRefresher(SwipeRefreshListener personalRefresher) {
        this.personalRefresher = personalRefresher;
    }

    /**
     * 刷新接口
     */
    public void setRefreshListener(
            PullRefreshLoadListView.PullRefreshLoadListener refreshListener) {
        this.refreshListener = refreshListener;
    }

	/**
	 * Raw AsyncTask that reports a push message. The background step reads the stored user number
	 * and calls reportPushMessage with the first parameter; errors are logged and an empty string
	 * is returned, which onSent ignores.
	 */
	private class PushTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			// handlePushIntent passes a String[] to execute, and execute receives that array
			// itself as its varargs, so this cast succeeds.
			return sendPushMessage((String[])params);
		}
		
		 protected void onPostExecute(Object result) {
	            onSent((String) result);
	         }
		 
		 protected String sendPushMessage(String... params) {
	            try {
	            	String userNo = shellRW.getString("addInfo", 
    	                    "userno", "");
	            	HttpCommonInterface.reportPushMessage(LocalPassActivity.this,userNo, params[0], "");
	            	
	            } catch (Exception e) {
	               
	                e.printStackTrace();
	            }
	            return "";
	        }
		 
		 protected void onSent(String result) {
	     
	     }
	}

	/**
	 * Fetches recharge types on a background thread and saves them on the UI thread through
	 * rechargeTypeManger; a failed fetch yields an empty string, which is still passed to
	 * saveRechargeTypes.
	 */
	class RechargeTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			return loadRechargeInfo((String[])params);
		}

		protected void onPostExecute(Object result) {
			applyRechargeInfo((String)result);
		}

		protected String loadRechargeInfo(String... params) {
			try {
				return rechargeHttpInterface.getRechargeTypes();
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		protected void applyRechargeInfo(String result){
			try{
				rechargeTypeManger.saveRechargeTypes(result);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
    

    /***************************************************************
     * 处理请求后返回的数据
     ***************************************************************/
    private void storeIntValue(BaseBean baseBean,String keys){
        // Reads the "value" field of the result JSON and stores it as an int under keys;
        // Integer.valueOf throws NumberFormatException on non-numeric text, and the catch in
        // errorCode_SUCCESS handles it.
        ReturnBean returnBean = (ReturnBean) baseBean;
        String result = JsonUtils.getJsonValue("value", returnBean.getResult());
        shellRW.putInt("addInfo",keys, Integer.valueOf(result));}

    /**
     * Parses "value" as comma-separated key-dash-value pairs, so "a-x,b-y" stores a as x and b as
     * y in addInfo. A pair without a dash throws at pair[1], and only that pair is skipped.
     * Afterwards it requests launch data twice, the first time from a host read back out of the
     * stored list.
     */
    private void storeServerInfo(BaseBean baseBean){
        ReturnBean returnBean = (ReturnBean) baseBean;
        String result = JsonUtils.getJsonValue("value", returnBean.getResult());
        String[] servers = result.split(",");
        for (int i=0;i<servers.length;i++){
            try{
                String[] pair = servers[i].split("-");
                shellRW.putString("addInfo",pair[0],pair[1]);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        qmcSystemService.fetchLaunchData(this,shellRW.getString("addInfo","s.lechuangmingcai.com",""),"");
        qmcSystemService.fetchLaunchData(this,"m.lottery.example","");
    }


    private Handler handler = new LocalPassHandler(this);


    /**
     * Checks for a pending push download each time the activity returns to the foreground, then
     * resumes MobclickAgent tracking, which onPause pauses.
     */
    @Override
    protected void onResume() {

        super.onResume();
        installPendingPushDownload();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Undoes the registrations made in onCreate with the startup service and the activity stack
     * manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcSystemService.unregister(this);
        qmcActivityManager.removeActivity(this);
    }

    /**
     * When startup progress ends, sends the saved user's number if a user is stored; errors are
     * logged.
     */
    @Override
    public void onProgressHide() {
        try{
            UserBean userBean = userUtils.loadUser();
            if(userBean != null ){
                httpCommonInterface.sendUserNo(userBean.getUserno());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**********************************
     *  message分发
     *****************************/

    private ResponseHandler resultHandler = new ResponseHandler(this);

    /**
     * Every progress result goes, with mode "single", to resultHandler, which was built with this
     * activity as its ErrorCallback.
     */
    @Override
    public void onProgressResult(ReturnBean returnBean, String message) {
        resultHandler.handleResult(returnBean,message,
                "single");
    }

    /**
     * Dispatches on the request message: "versionUpdate" runs checkVersionUpdate and SERVER_LIST
     * runs storeServerInfo, while an empty message reaches the first branch, which stores the
     * value under an empty key. Any exception is logged.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String currentMessage) {
        try {
            if ("".equals(currentMessage)) {
                storeIntValue(baseBean, "");
            } else if ("".equals(currentMessage)) {
                storeIntValue(baseBean, "");
            } else if ("".equals(currentMessage)) {
                storeIntValue(baseBean, "");
            }else if ("versionUpdate".equals(currentMessage)){//获取服务器的版本信息
                checkVersionUpdate(baseBean);
            } else if (ServerUrls.SERVER_LIST.equals(currentMessage)){//服务器列表信息
                storeServerInfo(baseBean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses the result into an UpdateResponse and starts a silent update only when parsing
     * succeeds and its tag is "0"; a null response or any other tag triggers no update.
     */
    private void checkVersionUpdate(BaseBean baseBean) {
        //开始更新
        try{
            ReturnBean returnBean = (ReturnBean) baseBean;
            UpdateResponse response = null;
            response = JsonUtils.fromJson(returnBean.getResult(),
                    UpdateResponse.class);
            if (response != null && "0".equals(response.getTag())) {
                UpdateAgent.setUpdateResponse(response);
                UpdateAgent.silentUpdate(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * List results are ignored here.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBean,String currentMessage){}

    /**
     * Errors are ignored; the body is empty.
     */
    @Override
    public void errorCode_ERROR(String responseStatus, String errorMessage,
                                String currentMessage, String cls) {

    }
    /**
     * Returns this activity as the Context required by the implemented callback interfaces.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
