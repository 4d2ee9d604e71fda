/*
 * Hosts an H5 page in a WebView, or a natively rendered activity detail when no link is given, and
 * keeps the page in step with the app's login, network and lifecycle state. onCreate reads the
 * link from a deep-link data string or from intent extras, then init() configures the WebView,
 * rewrites the link through checkUrl and loads it. Pages call back through the "webCallLocal"
 * bridge and through URL markers caught in the WebViewClient. Work that must touch views (bridge
 * calls, service callbacks, the load timeout) is posted as Message codes to handler or
 * timeOutHandle. The activity pushes state to the page by loading "javascript:" URLs such as
 * clientLogin, appSetJs and nonet.
 */
package com.calmelia.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import response.MarketDisplayHelper;
import response.ResponseCallback;

import popwindow.CommonPopWindow;

import constants.AppConstants;

import listener.ActivityInfoCallback;
import listener.NetworkCallback;
import listener.ShareCallback;
import listener.UserCenterListener;
import listener.VersionUpdateListener;

import http.HttpCommonInterface;

import util.CommonHelper;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import image.PopWindowImgManager;
import toast.ToastUtils;
import util.UserUtils;

import storage.ShellRW;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.calmelia.activity.login.UserLoginActivity;
import com.calmelia.application.QmcActivityManager;
import com.calmelia.classroom.R;
import com.calmelia.controller.service.InfoActivityService;
import com.calmelia.controller.service.LotteryNewsCategoryService;
import com.calmelia.controller.service.QmcSystemService;
import com.calmelia.controller.service.UserCenterService;
import com.calmelia.controller.service.VersionUpdateService;
import com.calmelia.model.ActivityQueryBean;
import com.calmelia.model.BaseBean;
import com.calmelia.model.NewsCategoryBean;
import com.calmelia.model.ReturnBean;
import com.calmelia.model.UserAccountBean;
import com.calmelia.model.UserBean;
import com.qiyukf.unicorn.api.Unicorn;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Implements several service listener interfaces so that the injected services can report version,
 * user-center and activity-detail results back here.
 */
public class EngineeringEntranceActivity extends RoboActivity implements View.OnClickListener, ResponseCallback, NetworkCallback,  ActivityInfoCallback,  ShareCallback, UserCenterListener, VersionUpdateListener {
	Context context = this;
	/**
	 * Built with this activity; versionUpdate() passes version-check responses to it.
	 */
	private MarketDisplayHelper qmcHandler = new MarketDisplayHelper(this);

	@BindView(R.id.topSelectBtn)
	TextView topSelectBtn;
	@BindView(R.id.backFinishBtn)
	Button backFinishBtn;
	@BindView(R.id.topTitleText)
	TextView topTitleText;
	@BindView(R.id.topImageViewUp)
	ImageView topImageViewUp;
	@BindView(R.id.imageTopTexture)
	ImageView imageTopTexture;
	@BindView(R.id.topCenterTitle)
	TextView topCenterTitle;
	@BindView(R.id.topCenterLayout)
	RelativeLayout topCenterLayout;
	@BindView(R.id.main_layout)
	LinearLayout mMainLayout;


	@InjectView(R.id.textLotteryNewsContentTitle)
	private TextView textLotteryNewsContentTitle;
	@InjectView(R.id.textLotteryNewsContentDate)
	private TextView textLotteryNewsContentDate;
	@InjectView(R.id.textContent)
	private TextView textContent;
	@InjectView(R.id.webviewPlayDescription)
	WebView webviewPlayDescription;
	@InjectView(R.id.container_topbar)
	private RelativeLayout topBar;
	@InjectView(R.id.progressBar)
	ProgressBar progressBar;
	@InjectView(R.id.topView)
	RelativeLayout topView;
	@InjectView(R.id.up_topBar_view)
	private View up_topBar_view;
	@InjectView(R.id.titleLayout)
	private RelativeLayout titleLayout;
	@InjectView(R.id.contain_webview_layout)
	private RelativeLayout contain_webview_layout;
	@InjectView(R.id.videoBackButton)
	Button videoBackButton;

	Window window;

	/**
	 * Message codes dispatched in handler.handleMessage. Each code chooses which Bundle keys or
	 * obj type that case reads.
	 */
	private static final int GET_INFO_SUCCESS = 0;
	private static final int GET_INFO_FAIL = 1;
	private static final int H5_SEND_PARA = 4;
	private static final int GET_H5_INFO = 3;
	private List<NewsCategoryBean> tabs;

	/**
	 * Time of the last back press that only showed the exit toast. It starts at 0, so the first
	 * press never exits.
	 */
	private long backPressed;

	/**
	 * Last non-scheme URL the WebView was asked to open. onResume checks it for the h5Refresh=true
	 * marker.
	 */
	String currentLinkUrl ="";
	private String orderId;
	private String couponSign;
	String linkUrl;
	/**
	 * jsSetApp compares the bridge "type" against this value and against turnActivityType to
	 * choose the close-with-result and ignore branches.
	 */
	private String payType = "2";
	String accessToken="";
	String userNo="";
	public boolean isFromMainActivity = false;
	/**
	 * Set by onRefresh so that the next onPageFinished clears history once and then resets it.
	 */
	boolean isCurrentTab = false;
	private boolean loginJudge;
	private String urlType;
	private int divideColor;
	/**
	 * Login state remembered at the previous onResume, when the page was opened from the main
	 * activity. It detects a logout that happened while the activity was away.
	 */
	private boolean isLogin=false;
	private String shareLinkUrl;
	private String shareImgUrl;
	private String shareTitle;
	private String shareDesc;
	private boolean isTurnInApp = false;
	private boolean isHideBtn=false;
	private int mainTabIndex=-1;
	private String actionTitle;
	/**
	 * Request tag passed to queryUserInfo. updatePersonalInfo only handles replies that carry this
	 * same tag.
	 */
	private String USER_CENTER_QUERY = "ActionDetailActivityUserInfo";

	NetChangeReceiver netChangeReceiver;
	/**
	 * Each flag is true while its network state has not yet been reported to the page. NetChange
	 * clears the flag of the state it reports and re-arms the other two, so each transition is
	 * sent once.
	 */
	boolean is3gConnected = true;
	boolean isWiFiConnected = true;
	boolean isNoNetConnected = true;
	boolean isLoadLocalHtml = false;
	String h5PlayExplainParam = "";

	private static final int GET_USER_INFO_SUCCESS = 5;
	private String turnActivityType = "5";
	private static final int SET_H5_VIDEO = 6;
	private static final int SET_H5_VIDEO_FULLSCREEN = 7;


	/**
	 * Created with the activity, so its Handler binds to the thread that builds the activity. The
	 * timer thread posts to it so the offline-page swap runs there.
	 */
	TimeOutHandle timeOutHandle = new TimeOutHandle();
	/**
	 * Rescheduled for each page start whose URL has untitled=true. The previous timer is cancelled
	 * first.
	 */
	Timer timeOutTimer = null;

	//注入外部依赖的util或者helper
	@Inject
	CommonHelper publicMethod;

	//注入外部依赖的manager
	@Inject
	private PopWindowImgManager popWindowImgManager;
	@Inject
	private UserUtils userUtils;
	@Inject
	private UserBean userBean;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	ShellRW rwSharedPreferences;
	@Inject
	private ShellRW shellRW;
	@Inject
	private ShellRW shelw;

	//注入外部依赖的service
	@Inject
	private UserCenterService userCenterService;
	@Inject
	private QmcSystemService qmcSystemService;
	@Inject
	private InfoActivityService infoActivityService;
	@Inject
	private VersionUpdateService versionUpdateService;
	@Inject
	private LotteryNewsCategoryService lotteryNewsCategoryService;

	//注入网络请求service
	@Inject
	private HttpCommonInterface httpCommonInterface;
	@Inject
	private HttpCommonInterface httpCommonInterfance;

	@Inject
	CommonPopWindow commonPopWindow;

	//等待动画
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before ButterKnife.bind and before getIntentHostData.
		// getIntentData toggles topView, and init() uses the bound views and reads the linkUrl set
		// here.
		super.onCreate(savedInstanceState);
		//设置标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);


		try{
			setContentView(R.layout.information);
			ButterKnife.bind(this);

			getIntentHostData();
			qmcSystemService.init(this);
			init();

			// onUpdate and trunMessage run after init(), so any push navigation starts once the
			// page is already set up.
			onUpdate();
			trunMessage(getIntent());
			qmcActivityManager.addActivity(this);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Registers for the version result before asking for it, so the reply tagged "versionUpdate"
	 * reaches versionUpdate().
	 */
	private void onUpdate() {

		versionUpdateService.addListener(this);
		versionUpdateService.checkVersion("versionUpdate");
	}

	private void trunMessage(Intent intent) {
		try {
			turnByPushMessage(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * The static AppConstants.pushPage is filled from the intent only when it is empty, and it is
	 * cleared after use, so one push target opens a page only once. A pushFlag extra additionally
	 * reports pushMessage on a background task.
	 */
	private void turnByPushMessage(Intent intent){

		if(AppConstants.pushPage == null || "".equals(AppConstants.pushPage)){
			AppConstants.pushPage = intent.getStringExtra("pushPage");
			AppConstants.pushValue = intent.getStringExtra("pushValue");
		}

		if(!"".equals(AppConstants.pushPage) && AppConstants.pushPage != null){
			CommonHelper.turnToPushPage(EngineeringEntranceActivity.this, AppConstants.pushPage, AppConstants.pushValue);
			AppConstants.pushPage = null;
			AppConstants.pushValue = null;
		}

		if(intent.getBooleanExtra("pushFlag", false)){
			String pushMessage = intent.getStringExtra("pushMessage");
			new SendMessageTask().execute(pushMessage);
		}
	}

	/*
	 * 初始化标题栏
	 */
	private void initView(){
		// Sets the title bar for this screen: the back button is hidden, and the top-left button
		// becomes the login/logout toggle handled in onClick.
		backFinishBtn.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.VISIBLE);
		topImageViewUp.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		imageTopTexture.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topCenterTitle.setText("赢彩彩票");
		topSelectBtn.setOnClickListener(this);
	}


	@Override
	public void onBackPressed(){

		try {
			// Two presses within 3000 ms exit the app. For example, a first press at t=10000 only
			// shows the toast and stores 10000. A second press at 12000 gives 13000 > 12000, so
			// the app exits. A press at 14000 instead would toast again and store 14000.
			if(backPressed + 3000 > System.currentTimeMillis()){
				qmcActivityManager.exitApp();
				super.onBackPressed();
			} else {
				ToastUtils.showToastRes(this, R.string.exit_app);
				backPressed = System.currentTimeMillis();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {

		try{

			super.onResume();

			// The toggle label is refreshed on each resume because login can change in other
			// activities.
			if(userUtils.isLogin()){
				topSelectBtn.setText("退出");
			}else{
				topSelectBtn.setText("登录");
			}
			// A one-shot preference flag: it is cleared before getH5Login runs, so the login push
			// happens once per set.
			if (shellRW.getBoolean("addInfo", "actionLotteryBuy", false)) {
				shellRW.putBoolean("addInfo", "actionLotteryBuy", false);
				getH5Login();
			}
			//从首页进来
			if(isFromMainActivity){

				// When the user was logged in last time and is not now, the original link is
				// reloaded so the page drops its logged-in view.
				if(isLogin && !userUtils.isLogin()){
					webviewPlayDescription.loadUrl(linkUrl);
				}
				getH5Login();
				isLogin = userUtils.isLogin();
			}
			reFreshHtml5();

			if (!TextUtils.isEmpty(currentLinkUrl) && currentLinkUrl.contains("h5Refresh=true")) {
				webviewPlayDescription.loadUrl("javascript:h5Refresh()");
			}
			// appSetJs type "2" is sent on resume and type "1" in onPause, so the page can track
			// foreground state.
			webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJson("2", null) + "')");

			MobclickAgent.onResume(this);


		}catch (Exception e) {
			e.printStackTrace();
			super.onResume();
			MobclickAgent.onResume(this);
		}

	}

	@Override
	protected void onPause() {

		super.onPause();
		webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJson("1", null) + "')");

		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Every listener and callback added during the lifecycle is removed here, together with
		// the connectivity receiver, so the services and the system stop calling back into a
		// destroyed activity.
		versionUpdateService.removeListener(this);
		try {

			infoActivityService.removeListener(this);
			userCenterService.removeCallback(this);
			qmcActivityManager.removeActivity(this);
			webviewPlayDescription.clearCache(true);
			unRegReceiver();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// backFinishBtn and videoBackButton both route here. topSelectBtn acts as a
			// login/logout toggle, chosen by the current login state.
			case R.id.backFinishBtn:
				back();
				break;
			case R.id.videoBackButton:
				finish();
				break;
			case R.id.topSelectBtn:
				if(userUtils.isLogin()){
					logout();
				}else{
					toLogin();
				}
				break;
			case R.id.topTitleText:
				finish();
			default:
				break;

		}
	}

	private void logout() {

		// Shows a confirm dialog anchored at topView. Only OK starts the logout request.
		commonPopWindow.setOkButtonVisible(true);
		commonPopWindow.setCancelButtonVisible(true);

		commonPopWindow.setTitleAndContent("退出提示", "确定退出账号吗？");
		commonPopWindow.showAtView(topView);
		commonPopWindow.setPopWindowListener(new CommonPopWindow.PopWindowListener() {

			@Override
			public void OnOkClick() {
				new UserLogoutAsyncTask().execute("");
			}

			@Override
			public void OnCancleClick() {

			}

			@Override
			public void OnDismiss() {

			}

		});
	}

	private void toLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		// Request code 1001 is matched in onActivityResult to switch the toggle label after a
		// successful login.
		startActivityForResult(intent, 1001);
	}

	/**
	 * 退出登录的异步请求
	 *
	 */
	class UserLogoutAsyncTask extends AsyncTask<String, Integer, ReturnBean>{

		@Override
		protected void onPreExecute(){
			progressDialog = publicMethod.showProgressDialog(EngineeringEntranceActivity.this);
		}

		@Override
		protected ReturnBean doInBackground(String... params) {
			// The local token and cached keys are cleared before the server reply is parsed, so
			// they are wiped even if the reply is not success. A null or empty reply yields an
			// empty ReturnBean. An exception yields null, which onPostExecute shows as a failure.
			ReturnBean returnBean = null;
			try {
				String result = httpCommonInterface.logout(userBean.getUserno());
				userBean.setAccessToken("");
				shelw.putString("addInfo","imageTypethird1", "");
				shelw.putString("addInfo","homeImageTypefifth1", "");
				shelw.putString("addInfo","lastNickName","");
				shelw.putString("formatSetting", "formatSettingName", "");
				userUtils.saveUserBean(userBean);
				AppConstants.accessToken = null;
				if(result != null && !"".equals(result)){
					returnBean = JsonUtils.parseObject(result, ReturnBean.class);
				} else {
					returnBean = new ReturnBean();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean){
			publicMethod.dismissProgressDialog(progressDialog);

			// Only error code "0000" clears the user number and the global login state and flips
			// the label to login. "9999" shows a fixed failure toast. Any other code shows the
			// server message.
			if(returnBean == null){
				//退出失败
				ToastUtils.showToast(EngineeringEntranceActivity.this, "退出失败");

			} else if ("0000".equals(returnBean.getErrorCode())) {
				userBean.setAccessToken("");
				userBean.setUserno("");
				shelw.putBoolean("addInfo","veryPayPassword", false);
				shelw.putString("lotterybetsites", "lotterybetsiteslist", "");
				//清除缓存的首页弹窗信息
				shelw.clear("popInfoState");
				userUtils.saveUserBean(userBean);
				AppConstants.accessToken = null;
				AppConstants.mainUserBean = null;  //首页UserBean数据在退出后也置为空
				AppConstants.isManualLogout = true;  //手动退出后修改状态；true为已退出；
				Unicorn.setUserInfo(null);
				clearNickNameInfo();
				topSelectBtn.setText("登录");

			} else if ("9999".equals(returnBean.getErrorCode())){
				//退出失败
				ToastUtils.showToast(EngineeringEntranceActivity.this, "退出失败");
			}else{
				ToastUtils.showToast(EngineeringEntranceActivity.this, returnBean.getMessage());
			}
		}
	}

	/**
	 版本更新
	 * */
	@Override
	public void versionUpdate(ReturnBean returnBean, String requestTag) {
		// Passes the response to qmcHandler with the request tag. A success tagged "versionUpdate"
		// is handled in errorCode_SUCCESS.
		qmcHandler.handleResponse(returnBean, requestTag, "single");
	}

	/**
	 *  请求成功返回信息
	 *  1.版本更新
	 */
	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String type) {
		try {

			// Only the "versionUpdate" tag is acted on. Any exception in the update path is
			// swallowed.
			if("versionUpdate".equals(type)){
				exeUpdate(baseBean);
			}

		} catch (Exception e) {

		}
	}

	private void exeUpdate(BaseBean baseBean) {
		try {
			ReturnBean returnBean = (ReturnBean) baseBean;
			UpdateResponse updateResponse = JsonUtils.parseObject(returnBean.getResult(), UpdateResponse.class);

			// The update payload is parsed from the result string. Only a tag of "0" triggers the
			// silent update; any other tag or a parse failure does nothing.
			if(updateResponse != null && "0".equals(updateResponse.getTag())){
				UpdateAgent.setUpdateResponse(updateResponse);
				UpdateAgent.silentUpdate(this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void errorCode_SUCCESS(List<BaseBean> activityList,String errorSuccMsg) {

	}

	/*
	 *  请求失败返回信息
	 */
	@Override
	public void errorCode_ERROR(String errorMsg) {

	}

	/**
	 * 返回Context
	 */
	@Override
	public Context getContext() {
		return this;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reacts only to request 1001 from toLogin(). The result of turnToClientLogin's request
		// 1002 does not reach this branch.
		if (resultCode == RESULT_OK && requestCode == 1001) {
			topSelectBtn.setText("退出");
		}
	}

	/* 退出登录后重置昵称相关的缓存状态 */
	private void clearNickNameInfo() {
		try {
			// Re-arms the nickname-check flags and clears their stored states after logout, so the
			// next account starts from the default state.
			shelw.putBoolean("addInfo","isShowSensitiveWord", true);
			shelw.putBoolean("addInfo","isNickNameRequest", true);
			shelw.putBoolean("addInfo","isNickNameRepet", true);
			shelw.putString("addInfo","sensitiveWordState", "");
			shelw.putString("addInfo","nickNameRepetState", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void initH5VideoView(){

		// Video mode hides the whole top bar and shows only the floating back button, which
		// finishes the activity.
		topView.setVisibility(View.GONE);
		videoBackButton.setVisibility(View.VISIBLE);
		videoBackButton.setOnClickListener(this);

	}

	private void clickRequest(){
		if (userNo != null) {
			new ChangeStateAsyncTask().execute("");
		}
	}
	class ChangeStateAsyncTask extends AsyncTask<String, String, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			// Returns null when the interface is missing or the reply is empty. Otherwise it
			// parses the reply.
			ReturnBean dto = null;
			if (httpCommonInterfance != null) {
				String result = httpCommonInterfance.changeState(userNo);
				if (!TextUtils.isEmpty(result)) {
					dto = JsonUtils.parseObject(result, ReturnBean.class);
				}
			}
			return dto;
		}

		@Override
		protected void onPostExecute(ReturnBean result) {

		}
	}


	/**
	 * 用戶个人信息查询
	 */
	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String type) {

		// Replies with other tags are ignored. The matching one is posted to handler, which stores
		// the account data through saveUserInfo.
		if (USER_CENTER_QUERY.equals(type)) {
			Message message = handler.obtainMessage();
			message.obj = returnBean;
			message.what = GET_USER_INFO_SUCCESS;
			message.sendToTarget();
		}
	}

	private void getIntentHostData(){
		try {
			// A non-empty data string is a deep link. It is split on "rank" and the text after the
			// first character of the second part is used. For example, "Prank=T" splits into "P"
			// and "=T", and substring(1) leaves "T". A link failing isTrustedUrl leaves linkUrl
			// null and finishes the activity.
			String schemes = getIntent().getDataString();
			isHideBtn = getIntent().getBooleanExtra("isHideBtn", false);
			isLoadLocalHtml = getIntent().getBooleanExtra("isLoadLocalHtml", false);
			h5PlayExplainParam = getIntent().getStringExtra("h5PlayExplainParam");

			if(schemes != null && !"".equals(schemes)){
				String[] url = schemes.split("rank");
				String deepLink = url[1].substring(1);
				linkUrl = isTrustedUrl(deepLink) ? deepLink : null;
				if (linkUrl == null) {
					finish();
				}

			}else{

				getIntentData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void resetView(String url) {
		try {
			// topColor is a hex value without '#'. For example, topColor=ff0000 becomes "#ff0000".
			// A value Color.parseColor rejects throws, is caught, and leaves the bar colour
			// unchanged.
			if (url != null && url.contains("topColor")) {
				String topColor = publicMethod.getUrlParam(url, "topColor");
				topBar.setBackgroundColor(Color.parseColor("#" + topColor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * 打开微信app并且启动的是微信主界面
	 */

	private void turnToWeiChat(){
		try {
			// The system launcher component is started only when the share API reports the
			// SHARE_MEDIA.WEIXIN client installed. Otherwise a toast is shown.
			boolean isInstall = UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.WEIXIN);

			if (isInstall) {
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
			} else {
				ToastUtils.showToast(this, "您未安装微信客户端！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * 复制并保存公众号
	 */
	private void copyPublicNum(String copyHtml) {
		// The copied text is also used as the clip label.
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		cm.setPrimaryClip(ClipData.newPlainText(copyHtml, copyHtml));

	}

	private void setTitleName(){

		CommonHelper.log("linkUrl = ", linkUrl);

		//判断是否加载h5页面title还是客户端自己的title
		if(linkUrl != null && linkUrl.contains("h5ControlTitle=true") || isLoadLocalHtml){

			topCenterTitle.setText("");
		}else{

			if(TextUtils.isEmpty(actionTitle)){
				topCenterTitle.setText("活动");
			}else{
				topCenterTitle.setText(actionTitle);
			}
		}
		// backH5Control=true shows a "close" text button that finishes the activity, while the
		// back button is handed to useH5Back.
		if(linkUrl != null && linkUrl.contains("backH5Control=true")){
			topTitleText.setVisibility(View.VISIBLE);
			topTitleText.setText("关闭");
			topTitleText.setTextSize(16);
			topTitleText.setOnClickListener(this);
		}

	}

	/**
	 * removeJavascriptInterface exists from API 11. init() calls this only for SDK 11 through 16.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void fixWebView() {
		webviewPlayDescription.removeJavascriptInterface("searchBoxJavaBridge_");
	}


	/**
	 * 初始化视图内容
	 */

	private void init() {

		//设置标题与返回按钮
		setTitleName();
		initView();

		//加载详情网页
		if (linkUrl != null && !"".equals(linkUrl)) {

			// The WebView path is taken only when a non-empty link exists. Otherwise the activity
			// falls back to the native detail query further down.
			contain_webview_layout.setVisibility(View.VISIBLE);
			webviewPlayDescription.setVisibility(View.VISIBLE);
			progressBar.setMax(100);
			webviewPlayDescription.getSettings().setDomStorageEnabled(true);

			webviewPlayDescription.getSettings().setDatabaseEnabled(true);

			webviewPlayDescription.getSettings().setUseWideViewPort(true);
			WebSettings set = webviewPlayDescription.getSettings();

			set.setJavaScriptEnabled(true);

			// 禁止缩放
			webviewPlayDescription.getSettings().setSupportZoom(false);

			// Local HTML is loaded as given. Remote links get version, channel and product
			// parameters from checkUrl.
			if(!isLoadLocalHtml){
				linkUrl = checkUrl(linkUrl);
			}
			//没有网络的时候，断网提示；有网络的时候，链接转换
			if(!CommonHelper.isNetworkAvailable(context) && !isLoadLocalHtml){
				// When there is no network, the bundled offline page is loaded instead. The titled
				// or untitled variant follows the link's untitled=true marker.
				if (linkUrl.contains("untitled=true")) {
					webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
				}else{
					webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
				}
			}else{
				webviewPlayDescription.loadUrl(linkUrl);
			}

			webviewPlayDescription.addJavascriptInterface(new WebCallLocal(), "webCallLocal");

			try {
				if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
					fixWebView();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			webviewPlayDescription.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// The bar is hidden at 100 and shown again when a later load reports less.
					if (newProgress == 100) {
						progressBar.setProgress(newProgress);
						progressBar.setVisibility(View.GONE);
					} else {
						if(progressBar.getVisibility() == View.GONE){
							progressBar.setVisibility(View.VISIBLE);
						}
						progressBar.setProgress(newProgress);
					}
				}
			});
			webviewPlayDescription.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					boolean istrue = true;
					CommonHelper.log("TGA", "url ==" + url);
					// 如果是跳转到关闭当前页面，则关闭当前页
					if(!url.contains("qmcai://")){
						currentLinkUrl = url;
					}
					// Branch order matters: close markers win over everything, then tel: dialling,
					// then newWebview=true opening a new ActionDetailActivity, then custom-scheme
					// handling. Only the remaining URLs are rewritten and loaded in place.
					if (url.contains("closeWebView=true") || url.contains("mainClient=true") || "qmcai://headBack".equals(url)) {
						finish();
					} else if (url.contains("tel:")) {
							Intent dialIntent = new Intent(Intent.ACTION_DIAL,
									Uri.parse(url));
							startActivity(dialIntent);
					} else if(url.contains("newWebview=true")){

						url = checkUrl(url);
						turnToH5(url);
					} else if(url.contains("qmcai://")){
						publicMethod.turnBySchemeUrl(url,false);
					} else {
						//验证网址加入的参数
						url = checkUrl(url);
						view.loadUrl(url);

						// The video layout is applied only when online. Any other in-place load
						// hides the video back button.
						if (url.contains("h5Video=true") && CommonHelper.isNetworkAvailable(context)) {
							initH5VideoView();
						} else {
							videoBackButton.setVisibility(View.GONE);
						}

						istrue = super.shouldOverrideUrlLoading(view, url);
					}
					return istrue;
				}

				@Override
				public void onPageFinished(WebView view, String url) {

					try {

						// lenovoIndex or clientLogin pages receive credentials via getH5Login.
						// bindPhone and clientReceive pages from a trusted host log in natively
						// with the userNo and accessToken in their URL.
						if (url.contains("lenovoIndex") || url.contains("clientLogin")) {
							getH5Login();
							if (url.contains("mainActivityClearBefore")) {
								webviewPlayDescription.clearHistory();
							}
						}else if (url.contains("bindPhone") && isTrustedUrl(url)) {
							userNo = publicMethod.getUrlParam(url, "userNo");
							accessToken = publicMethod.getUrlParam(url, "accessToken");
							toLogin(userNo, accessToken);
						}else if (url.contains("clientReceive") && isTrustedUrl(url)) {
							userNo = publicMethod.getUrlParam(url, "userNo");
							accessToken = publicMethod.getUrlParam(url, "accessToken");
							toLogin(userNo, accessToken);
							webviewPlayDescription.clearHistory();
						}else if (url.contains("clearBefore")) {
							webviewPlayDescription.clearHistory();
						}
						// On the offline page, the original link (without newWebview=true) plus
						// nonet=false is passed to the page's nonet() so it can retry. The
						// separator is '&' if linkUrl already has a query, otherwise '?'. History
						// is cleared so back does not return to the offline page.
						if (url.contains("nonet") || url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html")) {
							String url2 = changeUrl();
							CommonHelper.log("DD == ", url2);
							if (linkUrl.contains("?")) {
								webviewPlayDescription.loadUrl("javascript:nonet('" +  url2 + "&" + "nonet=false" + "')");
							} else {
								webviewPlayDescription.loadUrl("javascript:nonet('" +  url2 + "?" + "nonet=false" + "')");
							}
							webviewPlayDescription.clearHistory();
						}
						if (isCurrentTab) {
							isCurrentTab = false;
							webviewPlayDescription.clearHistory();
						}

						if(isLoadLocalHtml){
							webviewPlayDescription.loadUrl("javascript:passParam('" + h5PlayExplainParam + "')");
							CommonHelper.log("ActionDetailActivity", "===========h5PlayExplainParam==" + h5PlayExplainParam);
						}
						//H5 监听网络
						if(netChangeReceiver == null){
							regReceiver();
						}
						is3gConnected = true;
						isWiFiConnected = true;
						isNoNetConnected = true;
						NetChange();

					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

					// Any SSL error cancels the load.
					handler.cancel();
				}

				@Override
				public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {

					// The failed page's body is blanked before the offline page replaces it,
					// chosen by the untitled=true marker of the failing URL.
					view.loadUrl("javascript:document.body.innerHTML=\"\" ");

					if (failingUrl.contains("untitled=true")) {
						webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
					}else{
						webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
					}
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {

					super.onPageStarted(view, url, favicon);
					resetView(url);
					// appToHtmlIfLogin=true opens the native login screen, but only when the user
					// is not already logged in.
					if(url.contains("appToHtmlIfLogin=true")){
						turnToClientLogin();
					}

					// Only untitled pages get the 15000 ms watchdog. If progress is still below
					// 100 when it fires, timeOutHandle swaps in the offline page.
					if (url.contains("untitled=true")) {
						try{
							if(timeOutTimer!=null){

								timeOutTimer.cancel();
								timeOutTimer.purge();
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
						try {
							timeOutTimer = new Timer();
							timeOutTimer.schedule(new TimerTask(){
								@Override
								public void run() {

									try {
										if (webviewPlayDescription.getProgress() < 100) {
											Message message = new Message();
											message.what=1;
											timeOutHandle.sendMessage(message);
											timeOutTimer.cancel();
											timeOutTimer.purge();
										}

									} catch (Exception e) {
										e.printStackTrace();
									}

								}

							}, 15000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});

			// The native title and text blocks are hidden because the WebView shows the content.
			titleLayout.setVisibility(View.GONE);


			textContent.setVisibility(View.GONE);

		} else {
			// 让文字可以滚动
			textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
			// 注册回调
			infoActivityService.addListener(this);

			// 从网络实时获取信息
			infoActivityService.queryActivityDetail(orderId);
			// Native detail results arrive through updateActivityDetailInfo or errorCallBack and
			// are posted to handler.
			infoActivityService.setContext(this);
		}

		setViewClickListener();
	}

	final void turnToClientLogin(){

		// Request code 1002 is used here. Nothing happens when already logged in.
		if(!userUtils.isLogin()){
			Intent intent = new Intent(this,UserLoginActivity.class);
			startActivityForResult(intent, 1002);
		}
	}

	/*
	 * 去掉newWebview=true字段。防止webview多次加载页面
	 */
	final String changeUrl(){

		String url = "";
		// Strips the newWebview=true marker so the retry URL reloads in place. For example,
		// "x?a=1&newWebview=true" becomes "x?a=1", "x?newWebview=true&k=1" becomes "x?k=1", and
		// "x?newWebview=true" becomes "x". A link without the marker is returned unchanged.
		if(linkUrl.contains("&newWebview=true")){
			url = linkUrl.toString().trim().replace("&newWebview=true", "");
		}else{
			if(linkUrl.contains("?newWebview=true")){
				if (linkUrl.contains("newWebview=true&")) {
					url = linkUrl.toString().trim().replace("newWebview=true&", "");
				}else{
					url = linkUrl.toString().trim().replace("?newWebview=true", "");
				}
			}else{
				url = linkUrl;
			}

		}

		return url;
	}
	/**
	 * 转向H5页面展示
	 */
	final void turnToH5(String url){
		Intent intent = new Intent();
		intent.setClass(context, ActionDetailActivity.class);
		intent.putExtra("linkUrl", url);
		startActivity(intent);
	}


	/**
	 *
	 * 将请求来的请求字段给H5页面
	 */

	final void getH5Login() {

		try {
			String imei = "";
			// A stored user bean supplies the token and IMEI. Otherwise the last account is reused
			// only when there was no manual login, no manual logout, and an auto-login token
			// exists; in the other cases empty credentials are sent.
			if (userUtils.getUserBean() != null) {
				accessToken = userUtils.getUserBean().getAccessToken();
				userNo = userUtils.getUserBean().getUserno();
				imei = shellRW.getString("addInfo", "imei", "");
			} else {
				boolean isHandLogin = shellRW.getBoolean("addInfo", "isHandLogin", false);
				String autoLoginToken = shellRW.getString("addInfo", "autologintoken", "");
				CommonHelper.log("ActionDetailActivity", "==Constants.isAutoLogin=" + isHandLogin + "==userNo=" + shellRW.getString("addInfo", "lastuserNo", ""));
				if (isHandLogin || AppConstants.isManualLogout || TextUtils.isEmpty(autoLoginToken)) {
					accessToken = "";
					userNo = "";
				}else{
					userNo = shellRW.getString("addInfo", "lastuserNo", "");
					accessToken = shellRW.getString("addInfo", "lastAccessToken", "");
				}
			}
			String deviceToken = shellRW.getString("addInfo", "deviceToken", "");
			// Credentials go to the page's clientLogin only when the current page's host passes
			// isTrustedUrl.
			if (isTrustedUrl(webviewPlayDescription.getUrl())) {
				webviewPlayDescription.loadUrl("javascript:clientLogin('" + userNo + "','" + accessToken + "','" + deviceToken + "','" + imei + "')");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取Intent中传入的参数
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		// 得到orderId
		orderId = intent.getStringExtra("id");
		// These extras are read only when no deep-link data string was present.
		linkUrl = intent.getStringExtra("linkUrl");
		isTurnInApp = intent.getBooleanExtra("isTurnInApp", false);
		couponSign = intent.getStringExtra("couponSign");
		loginJudge = intent.getBooleanExtra("loginJudge", false);
		isFromMainActivity = intent.getBooleanExtra("isFromMainActivity", false);
		mainTabIndex = intent.getIntExtra("mainTabIndex", -1);
		urlType = intent.getStringExtra("urlType");
		actionTitle = intent.getStringExtra("actionTitle");

		// 根据untitled参数显示或隐藏顶部标题栏
		if(linkUrl != null && linkUrl.contains("untitled=true")){
			topView.setVisibility(View.GONE);
		}else{
			topView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 分享成功后通知H5
	 */
	public void shareSuccess(String channel) {

		// The channel string is inserted into the JS call as given.
		webviewPlayDescription.loadUrl("javascript:clientShareSucc('" + channel + "')");
	}

	/**
	 *  设置异步请求结果activity数据
	 */
	final void initDataFromNet(ActivityQueryBean activityBean) {

		// 从网络获取到信息后将其转递给显示控件
		textLotteryNewsContentTitle.setText(activityBean.getTitle());
		textContent.setText(activityBean.getContent());
		// The date line joins the start time and the end time with a fixed separator string.
		textLotteryNewsContentDate.setText(activityBean.getCreateTime()
				+ "至" + activityBean.getEndTime());

	}

	/**
	 * 给返回按钮添加监听事件
	 */
	private void setViewClickListener() {
		backFinishBtn.setOnClickListener(this);
	}

	/*
	 * 按下返回按钮做的操作
	 */
	public void back() {

		try {
			// Priority: the H5-controlled back when the link asks for it, then WebView history,
			// then finish. When opened from the main activity with no history left, nothing
			// happens.
			if(webviewPlayDescription!=null && linkUrl != null && linkUrl.contains("backH5Control=true")){

				useH5Back();
			}else if (webviewPlayDescription != null &&  webviewPlayDescription.canGoBack()) {

				webviewPlayDescription.goBack();
			}else if (!isFromMainActivity){
				finish();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 返回键让H5控制
	 */
	public void useH5Back(){

		String url = webviewPlayDescription.getUrl();

		CommonHelper.log("yyy", "url=" + url);

		if(!TextUtils.isEmpty(url)){


			// On the offline pages or a mainClient=true page, back goes through onBackPressed and
			// its double-press exit. Any other page, or an unknown URL, gets the page's
			// clientBack().
			if(url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html") || url.contains("mainClient=true")){

				//需要直接回首页
				onBackPressed();

			}else{
				//需要H5处理
				webviewPlayDescription.loadUrl("javascript:clientBack()");
				CommonHelper.log("yyy", "======H5Back======");
			}

		}else{
			webviewPlayDescription.loadUrl("javascript:clientBack()");
			CommonHelper.log("yyy", "======H5Back======");
		}
	}

	/**
	 * 处理手机的返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Returning true consumes the key so the Activity's default back handling does not
			// run. Any exception falls through to super.
			if (keyCode == KeyEvent.KEYCODE_BACK && webviewPlayDescription != null && linkUrl.contains("backH5Control=true")) {

				useH5Back();
				return true;

			} else  if (keyCode == KeyEvent.KEYCODE_BACK && webviewPlayDescription != null && webviewPlayDescription.canGoBack()) {
				webviewPlayDescription.goBack();
				return true;
			} else if (isFromMainActivity
					&& keyCode == KeyEvent.KEYCODE_BACK && webviewPlayDescription.getUrl().contains("songQian=true")) {
				webviewPlayDescription.loadUrl(AppConstants.h5Host
						+ "hd/songQian/index.html?"
						+ "clientLogin=true"
						+ "&channel="
						+ shellRW.getString("addInfo", "channel", "")
						+ "&version=" + AppConstants.versionName
						+ "&mainActivityClearBefore");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载完毕后关闭充值页
	 *
	 */

	private void closeActivity(boolean needRefresh) {

		// needRefresh returns RESULT_OK with rechargeSuccess=true to the caller before finishing.
		if (needRefresh) {
			Intent intent = new Intent();
			intent.putExtra("rechargeSuccess", true);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			finish();
		}
	}

	final void toLogin(String userNo, String accessToken) {
		new ToLoginAsyncTask().execute(userNo, accessToken);
	}

	/**
	 * 用户登录
	 *
	 */
	class ToLoginAsyncTask extends AsyncTask<String, Integer, ReturnBean>{

		@Override
		protected ReturnBean doInBackground(String... params) {
			ReturnBean retValue = null;

			String result;
			// params[0] is the user number and params[1] the token, as passed by toLogin(String,
			// String).
			result = httpCommonInterface.loginByToken(params[0], params[1]);

			retValue = JsonUtils.parseObject(result, ReturnBean.class);
			return retValue;

		}

		@Override
		protected void onPostExecute(ReturnBean result){
			// On error code "0000", the parsed user's mobileId and hasPayPwd are copied into its
			// account bean before saving. The user-info query is then sent with USER_CENTER_QUERY,
			// so its reply is accepted by updatePersonalInfo.
			if(result != null && "0000".equals(result.getErrorCode())) {
				UserBean userBean = JsonUtils.parseObject(result.getResult(),UserBean.class);
				userBean.getUserAccountBean().setMobileId(userBean.getMobileId());
				userBean.getUserAccountBean().setHasPayPwd(userBean.getHasPayPwd());
				userUtils.saveUserBean(userBean);
				AppConstants.accessToken = userBean.getAccessToken();
				shellRW.putBoolean("addInfo", "isHandLogin", true);

				if (userUtils.getUserBean() != null) {
					userCenterService.queryUserInfo(userUtils.getUserBean().getUserno(),USER_CENTER_QUERY);
				}
				if(!TextUtils.isEmpty(userBean.getUserno())){
					shellRW.putBoolean("addInfo", "fromHandLogin", true);
				}
			}

		}
	}


	final void saveUserInfo(ReturnBean result) {
		try {
			// Replaces the stored user's account bean with the parsed one. A missing stored user
			// throws, which is caught, so nothing is saved.
			UserAccountBean dto = JsonUtils.parseObject(result.getResult(), UserAccountBean.class);
			UserBean userBean = userUtils.getUserBean();
			userBean.setUserAccountBean(dto);
			userUtils.saveUserBean(userBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	final void delayOperation() {
		// Turns on full screen. The handler turns it off with setFlags(0, FLAG_FULLSCREEN), which
		// clears just that bit.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void updateActivityListInfo(List<ActivityQueryBean> activityList,
			ReturnBean returnBean) {

	}

	/**
	 * 用户活动详情查询（联网信息）
	 */
	@Override
	public void updateActivityDetailInfo(ActivityQueryBean activityBean,
			ReturnBean returnBean) {

		// Called by the service; the bean is posted so initDataFromNet updates the views through
		// handler.
		Message message = handler.obtainMessage();
		message.obj = activityBean;
		message.what = GET_INFO_SUCCESS;
		message.sendToTarget();

	}

	@Override
	public void errorCallBack(String type, String failureReason,
			String errorCode, String errorMessage) {

		// The error text travels under the "message" key that the GET_INFO_FAIL case reads.
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("message", errorMessage);
		message.setData(bundle);
		message.what = GET_INFO_FAIL;
		message.sendToTarget();
	}


	/**
	 * Receives every UI update that starts on other threads (bridge calls, service callbacks).
	 * Each case reads only the Bundle keys or obj type its sender put in. Exceptions are caught
	 * per message.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try{
				switch (msg.what) {
					case GET_INFO_SUCCESS:

						ActivityQueryBean activityBean = (ActivityQueryBean) msg.obj;

						// 从网络中将信息获取并给相关控件
						initDataFromNet(activityBean);
						break;
					case GET_H5_INFO:
						Bundle data = msg.getData();
						String titleName = data.getString("titleName");
						topCenterTitle.setText(titleName);
						break;
					case GET_INFO_FAIL:

						Bundle data2 = msg.getData();
						String errorMsg = data2.getString("message");
						ToastUtils.showToast(EngineeringEntranceActivity.this, errorMsg);
						break;
					case H5_SEND_PARA:

						Bundle data3 = msg.getData();
						String type = data3.getString("type");
						boolean hide = data3.getBoolean("hide");

						// Only type "1" toggles the top bar; other types reaching this case are
						// ignored.
						if("1".equals(type)){
							if (hide) {
								topView.setVisibility(View.GONE);
							} else {
								topView.setVisibility(View.VISIBLE);
							}
						}
						break;

					case GET_USER_INFO_SUCCESS:
						ReturnBean resultval = (ReturnBean) msg.obj;
						saveUserInfo(resultval);
						break;
					case SET_H5_VIDEO:

						Bundle data5 = msg.getData();
						// Despite the key, "hide" true here means hiding the back button, going
						// full screen and sending appSetJs type "5". False restores the button and
						// clears full screen.
						boolean videoIsVertical = data5.getBoolean("hide");

						if (videoIsVertical) {
							videoBackButton.setVisibility(View.GONE);
							delayOperation();
							webviewPlayDescription.loadUrl("javascript:appSetJs('"
									+ publicMethod.getAppSetJson("5", null) + "')");
						} else {
							videoBackButton.setVisibility(View.VISIBLE);
							getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
						}
						break;

					case SET_H5_VIDEO_FULLSCREEN:

						Bundle data6 = msg.getData();
						boolean videoIsHorizontal = data6.getBoolean("hide");
						if (videoIsHorizontal) {
							delayOperation();
						} else {
							getWindow().setFlags(0,WindowManager.LayoutParams.FLAG_FULLSCREEN);
						}
						break;
					default:
						break;

				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 *
	 * 接收H5发出的状态信息
	 *
	 */

	public final class WebCallLocal {
		@JavascriptInterface
		public void setData(String result) {
			try {
				CommonHelper.log("yyy", "================callBackData=="+result);
				// Only titleName is taken from the JSON and forwarded to the GET_H5_INFO case.
				String titleName = JsonUtils.getValue("titleName",result);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("titleName", titleName);
				msg.setData(bundle);
				msg.what = GET_H5_INFO;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void setCommonData(String preferenceName, String preferenceKey) {

			// Passes the name and key to the helper together with this activity and the fixed
			// value 1000.
			publicMethod.saveCommonData(EngineeringEntranceActivity.this, preferenceName, preferenceKey, 1000);
		}

		@JavascriptInterface
		public void jsSetApp(String result) {

			try {
				JSONObject jsonObject = new JSONObject(result);
				CommonHelper.log("yyy" , "==result="+result);
				// The "type" field picks the action. A missing field throws and is caught, so
				// nothing happens.
				String type = jsonObject.getString("type");
				if(payType.equals(type)){
					//关闭
					closeActivity(true);
				}else if(turnActivityType.equals(type)){
					// 不做处理
				}else if ("1".equals(type)) {
					boolean hide = jsonObject.getBoolean("hide");
					Message msg = handler.obtainMessage();
					// For type "1", a video link routes "hide" to the video layout case and any
					// other link routes it to the top-bar case.
					if (linkUrl.contains("h5Video=true")) {
						msg.what = SET_H5_VIDEO;
					} else {
						msg.what = H5_SEND_PARA;
					}
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putBoolean("hide", hide);
					msg.setData(bundle);
					msg.sendToTarget();

				}else if ("3".equals(type)) {
					boolean hide = jsonObject.getBoolean("hide");
					Message msg = handler.obtainMessage();
					msg.what = SET_H5_VIDEO_FULLSCREEN;
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putBoolean("hide", hide);
					msg.setData(bundle);
					msg.sendToTarget();
				}
				//微信客户端
				else if ("10".equals(type)) {
					String valueChat = jsonObject.getString("valueChat");
					if ("weChat".equals(valueChat)) {
						turnToWeiChat();
					}
				}
				//复制公众号并保存
				else if ("9".equals(type)) {
					String copyHtml = jsonObject.getString("copyHtml");
					copyPublicNum(copyHtml);

				}
				else if("11".equals(type)){
					String postMessage=jsonObject.getString("postMessage");

				}

			} catch (Exception e) {
				e.printStackTrace();

			}

		}
	}

	// 给网址补充版本、渠道等参数
	final String checkUrl(String url) {
		String cpyUrl = url;
		try {
			// When the stored h5_host_error flag is set, the primary host is swapped for the
			// stored backup host. The stored value defaults to the built-in backup host.
			if(shellRW.getBoolean("addInfo", "h5_host_error", false) && url.contains("m.lottery-host.example")){
				cpyUrl = url.replace("m.lottery-host.example", shellRW.getString("addInfo", "m.qmcai.com", "m.backup-host.example"));
			}

			// Parameters are appended only when absent, judged by plain substring match. For
			// example, "a/b" becomes "a/b?version=V&channel=C&productName=P". A URL already
			// containing "version" anywhere keeps its own. hideBtn=true is appended whenever
			// isHideBtn is set.
			if (!cpyUrl.contains("?"))
				cpyUrl += "?";
			if (!cpyUrl.contains("version")) {
				if (cpyUrl.endsWith("?")) {
					cpyUrl = cpyUrl + "version=" + AppConstants.versionName;
				} else {
					cpyUrl = cpyUrl + "&version=" + AppConstants.versionName;
				}
			}
			if (!cpyUrl.contains("channel")) {
				cpyUrl = cpyUrl
						+ "&channel="
						+ shellRW.getString("addInfo", "channel", "");
			}

			if(isHideBtn){
				cpyUrl = cpyUrl + "&hideBtn=true";
			}

			if (!cpyUrl.contains("productName")) {

				// The product name is looked up once and cached in AppConstants for later calls.
				if(TextUtils.isEmpty(AppConstants.productName)){
					AppConstants.productName = CommonHelper.getProductName(this);
				}

				cpyUrl += "&productName=" + AppConstants.productName;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return cpyUrl;
	}

	// 只有自家H5域名（含备用域名）的页面才可拿到登录信息、用网址里的账号登录
	final boolean isTrustedUrl(String url) {
		// Null input or a URL without a host returns false. The last comparison runs checkUrl on
		// the primary host, so while h5_host_error is set the stored backup host is accepted as
		// well.
		String host = url == null ? null : Uri.parse(url).getHost();
		return host != null && (host.equals(Uri.parse(AppConstants.h5Host).getHost()) || host.equals("m.lottery-host.example")
				|| host.equals(Uri.parse(checkUrl("http://m.lottery-host.example/")).getHost()));
	}

	class TimeOutHandle extends Handler {
		private TimeOutHandle() {
		}

		@Override
		public void handleMessage(Message msg) {
			try {

				//已经超时
				if (webviewPlayDescription.getProgress() < 100) {

					// Pages opened from the main activity get the plain offline page; others get
					// the titled variant.
					if (isFromMainActivity) {
						webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
					}else{
						webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");

					}
				}
			} catch (Exception e) {
				e.printStackTrace();

			}

		}
	}

	/**
	 *
	 * 接受网络广播，处理网络变更
	 *
	 */
	public class NetChangeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			try {

				// Each connectivity broadcast re-runs NetChange, which only notifies the page when
				// the network type actually changed.
				NetChange();
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	final void regReceiver() {
		try {

			// Only CONNECTIVITY_ACTION is listened for. onPageFinished calls this only while
			// netChangeReceiver is null, so it registers once.
			netChangeReceiver = new NetChangeReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			this.registerReceiver(netChangeReceiver, intentFilter);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void unRegReceiver() {
		// Skipped when no page ever finished, because the receiver is then never registered.
		if (netChangeReceiver != null) {
			this.unregisterReceiver(netChangeReceiver);
		}

	}

	//网络监听
	final void NetChange() {
		//判断当前网络状态
		if (NetworkUtil.isMobileConnected(context)) {
			if (is3gConnected) {
				is3gConnected = false;
				isWiFiConnected = true;
				isNoNetConnected = true;
				webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJson("3","3g") + "')");
			}
		} else if (NetworkUtil.isWifiConnected(context)) {
			if (isWiFiConnected) {
				is3gConnected = true;
				isWiFiConnected = false;
				isNoNetConnected = true;
				webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJson("3","wifi")  + "')");
			}
		} else {
			if (isNoNetConnected) {
				is3gConnected = true;
				isWiFiConnected = true;
				isNoNetConnected = false;
				webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJson("3","nonet")  + "')");
			}
		}
	}

	// 根据刷新标记重新把登录信息传给H5
	private void reFreshHtml5() {

		// Another screen sets this flag to ask for a login push. It is cleared first, so each
		// setting causes one getH5Login.
		if (shellRW.getBoolean("addInfo", "h5refreshflag", false)) {
			shellRW.putBoolean("addInfo", "h5refreshflag", false);
			getH5Login();
		}
	}

	/**
	 *
	 * 异步上报推送消息
	 */
	private class SendMessageTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			try{

				// The stored user number (empty when absent) and the push text are reported with
				// the fixed value "2". Failures are only logged.
				String userno = shellRW.getString("addInfo", "userno", "");
				HttpCommonInterface.sendPushMessage(EngineeringEntranceActivity.this, userno, params[0], "2");
			}catch (Exception e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		protected void onPostExecute(String value){

		}
	}

	@Override
	public void onRefresh() {
		// The flag makes the next onPageFinished clear history, so the reloaded link becomes the
		// WebView's first entry.
		isCurrentTab=true;
		webviewPlayDescription.loadUrl(linkUrl);

	}

}
