/*
 * Shows an activity in one of two ways: as native text fetched by id, or, when a link URL is
 * supplied, as a web page in a WebView that talks to the app in both directions. onCreate reads
 * the launch data, and then init picks the mode. Without linkUrl it queries InfoActivityService,
 * which answers through callbacks that post to the main-thread handler. With linkUrl it normalizes
 * the URL with checkUrl, loads it, and installs clients that route special URLs, push login data
 * into the page and show a bundled offline page on failure. The page calls back through the
 * webCallLocal bridge, and the activity calls page functions such as clientLogin, appSetJs and
 * nonet through javascript: URLs. Most behaviour is switched by flag substrings in linkUrl, and
 * one-shot flags kept in ShellRW under the "addInfo" group trigger a fresh login push on resume.
 */
package com.briderel.activity.information;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.callback.ActivityListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.SwipeRefreshListener;

import http.HttpCommonInterface;

import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import util.CommonUtil;
import image.PopWindowImgManager;
import toast.ToastUtils;

import com.briderel.constants.AppConstants;

import storage.ShellRW;

import com.google.inject.Inject;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.application.ActivityStackManager;
import com.calmelia.classroom.R;
import com.briderel.controller.service.InfoActivityService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 活动详情
 */
public class ActionDetailActivity extends RoboActivity implements View.OnClickListener,
		ErrorListener, ActivityListener, SwipeRefreshListener, PersonalInfoListener {

	@Inject Context context;
	@InjectView(R.id.titleLayout) private RelativeLayout titleLayout;
	@InjectView(R.id.textContent) private TextView textContent;
	@InjectView(R.id.textLotteryNewsContentDate) private TextView textLotteryNewsContentDate;
	@InjectView(R.id.textLotteryNewsContentTitle) private TextView textLotteryNewsContentTitle;
	@InjectView(R.id.topTitleText) private TextView topTitleText;
	@InjectView(R.id.topSelectBtn) private TextView topSelectBtn;
	@InjectView(R.id.backFinishBtn) private Button backFinishBtn;
	@InjectView(R.id.container) private LinearLayout parentLayout;
	@InjectView(R.id.topImageViewUp) private ImageView topImageViewUp;
	@InjectView(R.id.contain_webview_layout) private RelativeLayout contain_webview_layout;
	@InjectView(R.id.container_topbar) private RelativeLayout topBar;
	@InjectView(R.id.topCenterLayout) private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle) TextView topCenterTitle;
	@InjectView(R.id.up_topBar_view) private View up_topBar_view;
	@InjectView(R.id.topView) View topView;
	@InjectView(R.id.videoBackButton) Button  videoBackButton;
	
	@InjectView(R.id.webviewPlayDescription) WebView webviewPlayDescription;
	@InjectView(R.id.progressBar) ProgressBar progressBar;

	/**
	 * Message codes for the main-thread handler. GET_INFO_FAIL is also sent to timeOutHandle,
	 * which ignores the code and only checks page progress.
	 */
	private static final int GET_INFO_SUCCESS = 0;
	private static final int GET_INFO_FAIL = 1;
	private static final int GET_H5_INFO = 3;
	private static final int H5_SEND_PARA = 4;
	private static final int GET_USER_INFO_SUCCESS = 5;
	private static final int SET_H5_VIDEO = 6;
	private static final int SET_H5_VIDEO_FULLSCREEN = 7;
	
	private String orderId;
	private boolean loginJudge;
	private String couponSign;
	private String actionTitle;
	private String urlType;
	@Inject private ShellRW shellRW;
	@Inject
	PublicMethod publicMethod;
	private String payType = "2";// 充值请求
	private long backPressed;
	String accessToken = "";
	String userNo = "";
	Window window;
	public boolean isFromMainActivity = false;
	boolean isCurrentTab = false;
	private boolean isLogin = false;
	private boolean isTurnInApp = false;
	private boolean isHideBtn = false;
	private int mainTabIndex = -1;
	/**
	 * Query tag passed to UserCenterService.getUserInfo; updatePersonalInfo acts only on results
	 * carrying this tag, so answers to other screens' queries are ignored.
	 */
	private String USER_CENTER_QUERY = "ActionDetailActivityUserInfo";

	/**
	 * ---------网络状态--------------
	 */
	boolean is3gConnected = true;
	/**
	 * The three network flags mean "this state has not been reported to the page yet". NetChange
	 * clears the flag of the state it reports and sets the other two, so each change of network
	 * type reaches the page once.
	 */
	boolean isWiFiConnected = true;
	boolean isNoNetConnected = true;
	NetChangeReceiver netChangeReceiver;
	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	private InfoActivityService infoActivityService;
	@Inject
	HttpCommonInterface httpCommonInterfance;
	@Inject
	private UserCenterService userCenterService;
	@Inject
	private UserSessionStore userUtils;
	private String shareLinkUrl;
	private String shareImgUrl;
	private String shareTitle;
	private String shareDesc;
	ProgressDialog mProgressdialog = null;
	String linkUrl;
	boolean isLoadLocalHtml = false;
	String h5PlayExplainParam = "";
	@Inject private PopWindowImgManager popWindowImgManager;
	@Inject private HttpCommonInterface httpCommonInterface;
	/**
	 * Last non-appscheme URL seen in shouldOverrideUrlLoading; onResume checks it for
	 * "h5Refresh=true".
	 */
	String currentLinkUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			setContentView(R.layout.information_activity_detail);
			window = getWindow();
			// initView runs before getIntentHostData because getIntentData sets topView visibility
			// and init needs linkUrl to choose between native and web mode.
			initView();
			getIntentHostData();
			init();
			// couponSign "1" with a stored user fires the change-state request once at start;
			// onActivityResult repeats this after a successful 1001 result.
			if ("1".equals(couponSign) && userUtils.loadUser() != null) {
				userNo = userUtils.loadUser().getUserno();
				clickRequest();
			}
			userCenterService.addListener(ActionDetailActivity.this);
			qmcActivityManager.addActivity(this);
			// Registered here and again in onPageFinished if still null, so only one receiver
			// exists; onDestroy unregisters it.
			if (netChangeReceiver == null) {
				regReceiver();
			}
			// The video layout hides the top bar and shows a separate back button, but only while
			// a network is available.
			if (hasLinkFlag("h5Video=true") && NetworkUtil.isNetworkAvailable(context)) {
				initH5VideoView();
			} else {
				videoBackButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void initH5VideoView (){
		topView.setVisibility(View.GONE);
		videoBackButton.setVisibility(View.VISIBLE);
		videoBackButton.setOnClickListener(this);
	}
	
	/**
	 * Runs ChangeStateAsyncTask, whose result is discarded in onPostExecute.
	 */
	private void clickRequest() {
		if (userNo != null) {
			new ChangeStateAsyncTask().execute("");
		}
	}

	@Override
	public void updatePersonalInfo(ReturnBean result, String queryTag) {
		if (USER_CENTER_QUERY.equals(queryTag)) {
			Message msg = handler.obtainMessage();
			msg.obj = result;
			msg.what = GET_USER_INFO_SUCCESS;
			msg.sendToTarget();
		}
	}

	private void getIntentHostData() {
		try {
			String sourceUrl = getIntent().getDataString();
			isHideBtn = getIntent().getBooleanExtra("isHideBtn", false);
			isLoadLocalHtml = getIntent().getBooleanExtra("isLoadLocalHtml", false);
			h5PlayExplainParam = getIntent().getStringExtra("h5PlayExplainParam");
			if (sourceUrl != null && !"".equals(sourceUrl)) {
				linkUrl = sourceUrl.split("rank")[1].substring(1);
			} else {
				getIntentData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		topSelectBtn.setVisibility(View.GONE);
		topImageViewUp.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
	}

	final void resetView(String url) {
		try {
			// The page can recolour the top bar with a hex colour in a "topColor" parameter,
			// written without "#". For example, topColor=ff8800 becomes "#ff8800". An unparsable
			// value throws inside parseColor, is caught, and leaves the bar unchanged.
			if (url != null && url.contains("topColor")) {
				String topColor = publicMethod.getUrlParam(url, "topColor");
				topBar.setBackgroundColor(Color.parseColor("#" + topColor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the chat client reported by UMShareAPI.isInstall for SHARE_MEDIA.WEIXIN by launching
	 * its launcher activity in a new task; when it is not installed, a toast is shown instead.
	 */
	private void turnToWeiChat() {
		try {
			UMShareAPI mShareAPI = UMShareAPI.get(ActionDetailActivity.this);
			boolean isInstall = mShareAPI.isInstall(ActionDetailActivity.this, SHARE_MEDIA.WEIXIN);
			if (isInstall) {
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
			} else {
				ToastUtils.showToast(ActionDetailActivity.this, "您未安装微信客户端！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void copyPublicNum(String textCopied) {
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is used as both the clip label and the clip content.
		ClipData clipData = ClipData.newPlainText(textCopied, textCopied);
		cm.setPrimaryClip(clipData);
	}

	private void setTitleName() {
		LogUtil.log("linkUrl = ",linkUrl);
		// The title is left empty when the page sets it itself through webCallLocal.setData, which
		// reaches the GET_H5_INFO case, or when local HTML is shown.
		if (hasLinkFlag("h5ControlTitle=true") || isLoadLocalHtml) {
			topCenterTitle.setText("");
		}else{
			if (TextUtils.isEmpty(actionTitle)) {
				topCenterTitle.setText("活动");
			} else {
				topCenterTitle.setText(actionTitle);
			}
		}
		// With backH5Control the topTitleText is reused as a close button, and onClick finishes
		// the activity for it.
		if (hasLinkFlag("backH5Control=true")) {
			topTitleText.setVisibility(View.VISIBLE);
			topTitleText.setText("关闭");
			topTitleText.setTextSize(16);
			topTitleText.setOnClickListener(this);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void fixWebView() {
		webviewPlayDescription.removeJavascriptInterface("searchBoxJavaBridge_");
	}

	/**
	 * 初始化view和数据
	 */
	private void init() {
		setTitleName();
		// Native mode: the detail is requested by the id extra, and the callbacks below feed
		// updateActivityDetailInfo or errorCallBack.
		if (linkUrl == null || "".equals(linkUrl)) {
			textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
			infoActivityService.addActivityInfoCallback((ActivityListener) this);
			infoActivityService.addCallback(this);
			infoActivityService.queryActivityDetail(orderId);
		} else {
			contain_webview_layout.setVisibility(View.VISIBLE);
			webviewPlayDescription.setVisibility(View.VISIBLE);
			progressBar.setMax(100);
			webviewPlayDescription.getSettings().setDomStorageEnabled(true);
			webviewPlayDescription.getSettings().setDatabaseEnabled(true);
			webviewPlayDescription.getSettings().setUseWideViewPort(true);
			webviewPlayDescription.getSettings().setJavaScriptEnabled(true);
			webviewPlayDescription.getSettings().setSupportZoom(false);
			// Local HTML is loaded as given. Remote URLs get version, channel and product
			// parameters added by checkUrl.
			if (!isLoadLocalHtml) {
				linkUrl = checkUrl(linkUrl);
			}
			// Offline, a bundled page replaces the remote one; the "untitled=true" variant is
			// chosen when the page draws its own title bar.
			if (NetworkUtil.isNetworkAvailable(context) || isLoadLocalHtml) {
				webviewPlayDescription.loadUrl(linkUrl);
			} else {
				if (linkUrl.contains("untitled=true")) {
					webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
				} else {
					webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
				}
			}
			// Exposes WebCallLocal to page scripts as window.webCallLocal.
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
					// The bar is hidden at 100% and shown again when a new load starts below 100%.
					if (newProgress == 100) {
						progressBar.setProgress(newProgress);
						progressBar.setVisibility(View.GONE);
					} else {
						if (progressBar.getVisibility() == View.GONE) {
							progressBar.setVisibility(View.VISIBLE);
						}
						progressBar.setProgress(newProgress);
					}
				}
			});

			webviewPlayDescription.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					LogUtil.log("TGA", "url ==" + url);
					boolean isSuper = true;
					if (!url.contains("appscheme://")) {
						currentLinkUrl = url;
					}
					if (url.contains("closeWebView=true") || url.contains("mainClient=true") || "appscheme://headBack".equals(url)) {
						finish();
					} else if (url.contains("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(intent);
					} else if (url.contains("newWebview=true")) {
						String httpNewUrl = checkUrl(url);
						turnToH5(httpNewUrl);
					} else if (url.contains("appscheme://")) {
						publicMethod.handleSchemeUrl(url,false);
					} else {
						String httpRealUrl = checkUrl(url);
						view.loadUrl(httpRealUrl);
						if (httpRealUrl.contains("h5Video=true") && NetworkUtil.isNetworkAvailable(context)) {
							initH5VideoView();
						} else {
							videoBackButton.setVisibility(View.GONE);
						}
						isSuper = true;
					}
					// 如果返回false 任然由WebView本身负责加载url
					// 如果返回true WebView将不会加载url 此时由APP手动加载
					return isSuper;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					try {
						// Pages whose URL contains "lenovoIndex" or "clientLogin" receive login
						// data through getH5Login. Otherwise, own pages carrying bindPhone or
						// clientReceive supply userNo and accessToken as URL parameters, which are
						// sent to the server by ToLoginAsyncTask.
						if (!(url.contains("lenovoIndex") || url.contains("clientLogin"))) {
							if (url.contains("bindPhone") && CommonUtil.isOwnH5Url(url)) {
								userNo = publicMethod.getUrlParam(url, "userNo");
								accessToken = publicMethod.getUrlParam(url, "accessToken");
								toLogin(userNo, accessToken);
							} else if (url.contains("clientReceive") && CommonUtil.isOwnH5Url(url)) {
								userNo = publicMethod.getUrlParam(url, "userNo");
								accessToken = publicMethod.getUrlParam(url, "accessToken");
								toLogin(userNo, accessToken);
								webviewPlayDescription.clearHistory();
							} else if (url.contains("clearBefore")) {
								webviewPlayDescription.clearHistory();
							}
						} else {
							getH5Login();
							if (url.contains("mainActivityClearBefore")) {
								webviewPlayDescription.clearHistory();
							}
						}
						// On the offline pages, the page's nonet function gets the original link
						// with newWebview removed and nonet=false appended, so it can reload the
						// real page. History is cleared so Back does not return to the offline
						// page.
						if (url.contains("nonet") || url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html")) {

							String reloadUrl = changeUrl();
							LogUtil.log("DD == ", reloadUrl);

							if (linkUrl.contains("?")) {
								webviewPlayDescription.loadUrl("javascript:nonet('" + reloadUrl + "&nonet=false')");
							} else {
								webviewPlayDescription.loadUrl("javascript:nonet('" + reloadUrl + "?nonet=false')");
							}
							webviewPlayDescription.clearHistory();
						}
						// Set by onRefresh, so a pull-to-refresh reload does not leave the earlier
						// page in history.
						if (isCurrentTab) {
							isCurrentTab = false;
							webviewPlayDescription.clearHistory();
						}
						if (isLoadLocalHtml) {
							// Local HTML receives the h5PlayExplainParam extra through its
							// passParam function after each load.
							webviewPlayDescription.loadUrl("javascript:passParam('"+h5PlayExplainParam+"')");
							LogUtil.log("ActionDetailActivity", "===========h5PlayExplainParam==" + h5PlayExplainParam);
						}
						if (netChangeReceiver == null) {
							regReceiver();
						}
						// Resetting all flags makes NetChange report the current network type to
						// every newly finished page.
						is3gConnected = true;
						isWiFiConnected = true;
						isNoNetConnected = true;
						NetChange();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// Any certificate error cancels the load; the page is not shown.
					handler.cancel();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// 当发生错误时重新加载自己的错误页面
					view.loadUrl("javascript:document.body.innerHTML=\"\" ");
					if (failingUrl.contains("untitled=true")) {
						webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
					} else {
						webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
					}
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					resetView(url);
					// Pages flagged appToHtmlIfLogin open the login screen with request 1002 if no
					// user is logged in. onActivityResult then pushes the login on success or
					// finishes on cancel.
					if (url.contains("appToHtmlIfLogin=true")) {
						turnToClientLogin();
					}
					// For untitled pages, a 15-second timer replaces any earlier one. If progress
					// is still under 100 when it fires, timeOutHandle swaps in an offline page.
					if (url.contains("untitled=true")) {
						try {
							if (timeOutTimer != null) {
								timeOutTimer.cancel();
								timeOutTimer.purge();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							timeOutTimer = new Timer();
							TimerTask timeOutTimerTask = new TimerTask() {
								@Override
								public void run() {
									try {
										if (progressBar.getProgress() < 100) {
											Message message = new Message();
											message.what = GET_INFO_FAIL;
											timeOutHandle.sendMessage(message);
											timeOutTimer.cancel();
											timeOutTimer.purge();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							};
							timeOutTimer.schedule(timeOutTimerTask, 15 * 1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});
			titleLayout.setVisibility(View.GONE);
			textContent.setVisibility(View.GONE);
		}
		// Runs in both modes, so the back button works for native detail too.
		setViewClickListener();
	}

	final void turnToClientLogin() {
		if (!userUtils.isLoggedIn()) {
			Intent intent = new Intent(this, UserLoginActivity.class);
			startActivityForResult(intent, 1002);
		}
	}

	/**
	 * Removes the newWebview flag from linkUrl while keeping a valid query. Examples:
	 * "a?x=1&newWebview=true" gives "a?x=1", "a?newWebview=true&x=1" gives "a?x=1", and
	 * "a?newWebview=true" gives "a".
	 */
	final String changeUrl() {
		String string = linkUrl;
		if (linkUrl.contains("&newWebview=true")) {
			string = linkUrl.toString().trim().replace("&newWebview=true", "");
		} else if (linkUrl.contains("?newWebview=true")) {
			if (linkUrl.contains("newWebview=true&")) {
				string = linkUrl.toString().trim().replace("newWebview=true&", "");
			} else {
				string = linkUrl.toString().trim().replace("?newWebview=true", "");
			}
		}
		return string;
	}

	/**
	 * Opens the URL in a new instance of this activity; the new instance reads it through the
	 * "linkUrl" extra in getIntentData.
	 */
	final void turnToH5(String url) {
		Intent intent = new Intent();
		intent.setClass(context, ActionDetailActivity.class);
		intent.putExtra("linkUrl", url);
		startActivity(intent);
	}

	/**
	 * Passes userNo, accessToken, the device token and appId to the page's clientLogin function,
	 * only when the current URL passes CommonUtil.isOwnH5Url. A stored user supplies its token and
	 * number, with the stored imei as appId. Without one, the last saved credentials are sent
	 * unless the isHandLogin flag is set, AppConstants.isAutoLogin is set or no auto-login token
	 * exists; in those cases empty strings are sent.
	 */
	final void getH5Login() {
		try {
			String deviceToken = shellRW.getString("addInfo", "deviceToken", "");
			String appId = "";
			if (userUtils.loadUser() != null) {
				accessToken = userUtils.loadUser().getAccessToken();
				userNo = userUtils.loadUser().getUserno();
				appId = shellRW.getString("addInfo", "imei", "");
			} else {
				boolean isAutoLogin = shellRW.getBoolean("addInfo", "isHandLogin", false);
				String autoLoginToken = shellRW.getString("addInfo", "autologintoken", "");
				LogUtil.log("ActionDetailActivity", "==Constants.isAutoLogin=" + isAutoLogin + "==userNo=" + shellRW.getString("addInfo", "lastuserNo", ""));
				if (isAutoLogin || AppConstants.isAutoLogin || TextUtils.isEmpty(autoLoginToken)) {
					accessToken = "";
					userNo = "";
				} else {
					userNo = shellRW.getString("addInfo", "lastuserNo", "");
					accessToken = shellRW.getString("addInfo", "lastAccessToken", "");
				}
			}
			if (CommonUtil.isOwnH5Url(webviewPlayDescription.getUrl())) {
				webviewPlayDescription.loadUrl("javascript:clientLogin('" + userNo + "','" + accessToken + "','" + deviceToken + "','" + appId + "')");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取intent传递过来的数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra("id");
		linkUrl = intent.getStringExtra("linkUrl");
		isTurnInApp = intent.getBooleanExtra("isTurnInApp", false);
		couponSign = intent.getStringExtra("couponSign");
		loginJudge = intent.getBooleanExtra("loginJudge", false);
		isFromMainActivity = intent.getBooleanExtra("isFromMainActivity", false);
		mainTabIndex = intent.getIntExtra("mainTabIndex", -1);
		urlType = intent.getStringExtra("urlType");
		actionTitle = intent.getStringExtra("actionTitle");
		// The untitled flag hides the native top bar so the page can draw its own.
		if (hasLinkFlag("untitled=true")) {
			topView.setVisibility(View.GONE);
		} else {
			topView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tells the page which channel a share succeeded on, through its clientShareSucc function.
	 */
	public void shareSuccess(String channel) {
		webviewPlayDescription.loadUrl("javascript:clientShareSucc('" + channel + "')");
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// Share results are forwarded to UMShareAPI before this activity's own request codes
			// are handled.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				// Request 1001 rebuilds the view on success, 1002 comes from turnToClientLogin,
				// and 1000 is the code given to handleCommonData; its "orderInfo" extra, or an
				// empty string, goes to the page's clientState. Cancelling 1001 or 1002 closes
				// this screen.
				if (requestCode == 1001) {
					init();
					if ("1".equals(couponSign) && userUtils.loadUser() != null) {
						userNo = userUtils.loadUser().getUserno();
						clickRequest();
					}
				} else if (requestCode == 1002) {
					getH5Login();
				} else if (requestCode == 1000) {
					String bookingId = "";
					if (data != null) {
						bookingId = data.getStringExtra("orderInfo");
					}
					webviewPlayDescription.loadUrl("javascript:clientState('" + bookingId + "')");
				}
			} else if (resultCode == RESULT_CANCELED) {
				if (requestCode == 1001) {
					finish();
				} else if (requestCode == 1002) {
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void initDataFromNet(ActivityQueryBean queryBean) {
		textLotteryNewsContentTitle.setText(queryBean.getTitle());
		textContent.setText(queryBean.getContent());
		String dayStr = queryBean.getCreateTime() + "至" + queryBean.getEndTime();
		textLotteryNewsContentDate.setText(dayStr);
	}

	/**
	 * 设置点击监听事件
	 */
	private void setViewClickListener() {
		backFinishBtn.setOnClickListener(this);
	}

	/**
	 * Back order: page-controlled back first, then WebView history, then finish. When opened from
	 * the main activity with no history left, nothing happens here.
	 */
	public void back() {
		try {
			if (webviewPlayDescription != null && hasLinkFlag("backH5Control=true")) {
				useH5Back();
			} else if (webviewPlayDescription != null && webviewPlayDescription.canGoBack()) {
				webviewPlayDescription.goBack();// 返回上一页面
			} else if (!isFromMainActivity) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lets the page handle Back through its clientBack function, except on the bundled offline
	 * pages or a mainClient=true page; those fall through to onBackPressed and its exit logic. An
	 * empty URL also goes to clientBack.
	 */
	public void useH5Back(){
		String url = webviewPlayDescription.getUrl();
		LogUtil.log("yyy", "url="+url);
		if (TextUtils.isEmpty(url)
				|| (!url.contains("android_asset/wifi.html")
				&& !url.contains("android_asset/titlewifi.html")
				&& !url.contains("mainClient=true"))) {
			webviewPlayDescription.loadUrl("javascript:clientBack()");
			LogUtil.log("yyy", "======H5Back======");
		}else{
			onBackPressed();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true when Back was used by the page or by history. The third branch reloads the
		// songQian page with mainActivityClearBefore, so onPageFinished clears history. Every
		// other case falls to the default handling.
		boolean backFlag = true;
		try {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (webviewPlayDescription != null) && (hasLinkFlag("backH5Control=true"))) {
				useH5Back();
				return backFlag;
			} else if ((keyCode == KeyEvent.KEYCODE_BACK) && (webviewPlayDescription != null) && (webviewPlayDescription.canGoBack())) {
				webviewPlayDescription.goBack();// 返回上一页面
				return backFlag;
			} else if ((isFromMainActivity) && (keyCode == KeyEvent.KEYCODE_BACK) && webviewPlayDescription.getUrl().contains("songQian=true")) {
				// 刷新页面
				String url = AppConstants.h5BaseUrl + "hd/songQian/index.html?clientLogin=true&channel="
						+ shellRW.getString("addInfo", "channel", "") + "&version=" + AppConstants.appVersion
						+ "&mainActivityClearBefore";
				webviewPlayDescription.loadUrl(url);
				return backFlag;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		backFlag = super.onKeyDown(keyCode, event);
		return backFlag;
	}

	/**
	 * On success, returns RESULT_OK with rechargeSuccess=true to the caller; otherwise it just
	 * finishes.
	 */
	private void closeActivity(boolean isSuccess) {
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra("rechargeSuccess", true);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// From the main activity, two Back presses within 3000 ms exit. For example, a first press
		// at t stores t and shows a toast; a second press at t+2000 is before t+3000, so every
		// other tracked activity is finished and then this one.
		if (isFromMainActivity) {
			if (backPressed + 3000 > System.currentTimeMillis()) {
				finishAllActivities();
				super.onBackPressed();
			} else {
				ToastUtils.showToast(this, R.string.exit_app);
				backPressed = System.currentTimeMillis();
			}
		} else {
			super.onBackPressed();
		}
	}

	final void toLogin(String userNo, String accessToken) {
		new ToLoginAsyncTask().execute(userNo, accessToken);
	}

	/**
	 * Replaces the stored user's account bean with the one parsed from the user-info result and
	 * saves the user. Errors, including the case where no user is stored, are caught and logged.
	 */
	final void saveUserInfo(ReturnBean returnBean) {
		try {
			UserAccountBean userAccountBeanTemp = JsonUtils.parseObject(
					returnBean.getResult(), UserAccountBean.class);
			UserBean userBean = userUtils.loadUser();
			userBean.setUserAccountBean(userAccountBeanTemp);
			userUtils.saveUser(userBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.topTitleText:
		case R.id.videoBackButton:
			finish();
			break;
		}
	}

	@Override
	public void updateActivityListInfo(List<ActivityQueryBean> queryBeans,
			ReturnBean returnBean) {
	}

	@Override
	public void updateActivityDetailInfo(ActivityQueryBean queryBean,
			ReturnBean returnBean) {
		Message msg = handler.obtainMessage();
		msg.obj = queryBean;
		msg.what = GET_INFO_SUCCESS;
		msg.sendToTarget();
	}

	@Override
	public void errorCallBack(String message, String code, String target,
			String requestTag) {
		Message msg = handler.obtainMessage();
		Bundle errorBundle = new Bundle();
		errorBundle.putString("message", message);
		msg.setData(errorBundle);
		msg.what = GET_INFO_FAIL;
		msg.sendToTarget();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			infoActivityService.removeCallback(ActionDetailActivity.this);
			userCenterService.removeListener(ActionDetailActivity.this);
			qmcActivityManager.removeActivity(this);
			webviewPlayDescription.clearCache(true);
			unRegReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A one-shot flag kept in ShellRW; it is cleared before the login push so the push happens
		// once per setting.
		if (shellRW.getBoolean("addInfo", "actionLotteryBuy", false)) {
			shellRW.putBoolean("addInfo", "actionLotteryBuy", false);
			getH5Login();
		}
		// From the main activity, a logout since the last resume reloads the original link, and
		// the login state is pushed on each resume. isLogin records the state for the next
		// comparison.
		if (isFromMainActivity) {
			if (isLogin && !userUtils.isLoggedIn()) {
				webviewPlayDescription.loadUrl(linkUrl);
			}
			getH5Login();
			isLogin = userUtils.isLoggedIn();
		}
		reFreshHtml5();
		if(!TextUtils.isEmpty(currentLinkUrl) && currentLinkUrl.contains("h5Refresh=true")){
			webviewPlayDescription.loadUrl("javascript:h5Refresh()");
		}
		// Tells the page it is in the foreground (state "2"); onPause sends state "1".
		webviewPlayDescription.loadUrl("javascript:appSetJs('"+publicMethod.buildAppSetInfo("2", null)+"')");
		MobclickAgent.onResume(this);
	}

	class ChangeStateAsyncTask extends
			AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			ReturnBean returnBean = null;
			if (httpCommonInterfance != null) {
				String jsonStr = httpCommonInterfance
						.changeState(userNo);
				if (!TextUtils.isEmpty(jsonStr)) {
					returnBean = JsonUtils.parseObject(jsonStr, ReturnBean.class);
				}
			}
			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
		}
	}

	final void regReceiver() {
		try {
			netChangeReceiver = new NetChangeReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(netChangeReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class NetChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				NetChange();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void unRegReceiver() {
		if (netChangeReceiver != null) {
			unregisterReceiver(netChangeReceiver);
		}
	}

	/**
	 * Reports "3g", "wifi" or "nonet" to the page's appSetJs with state "3". Mobile is checked
	 * before Wi-Fi, so when both report as connected the page is told "3g". A repeated broadcast
	 * for the same state sends nothing because that state's flag is already false.
	 */
	final void NetChange() {
		if (NetworkUtil.isMobileConnected(context)) {
			if (is3gConnected) {
				is3gConnected = false;
				isWiFiConnected = true;
				isNoNetConnected = true;
				webviewPlayDescription.loadUrl("javascript:appSetJs('"+publicMethod.buildAppSetInfo("3", "3g")+"')");
			}
		} else if (NetworkUtil.isWifiConnected(context)) {// wifi 连接
			if (isWiFiConnected) {
				is3gConnected = true;
				isWiFiConnected = false;
				isNoNetConnected = true;
				webviewPlayDescription.loadUrl("javascript:appSetJs('"+publicMethod.buildAppSetInfo("3", "wifi")+"')");
			}
		} else {// 无网络连接
			if (isNoNetConnected) {
				is3gConnected = true;
				isWiFiConnected = true;
				isNoNetConnected = false;
				webviewPlayDescription.loadUrl("javascript:appSetJs('"+publicMethod.buildAppSetInfo("3", "nonet")+"')");
			}
		}
	}

	private void reFreshHtml5() {
		// Another one-shot ShellRW flag that, when set, is cleared and triggers a login push.
		if (shellRW.getBoolean("addInfo", "h5refreshflag", false)) {
			shellRW.putBoolean("addInfo", "h5refreshflag", false);
			getH5Login();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		webviewPlayDescription.loadUrl("javascript:appSetJs('"+publicMethod.buildAppSetInfo("1", null)+"')");
		MobclickAgent.onPause(this);
	}

	/**
	 * Reloads the original link and marks the refresh so onPageFinished clears history.
	 */
	@Override
	public void onRefresh() {
		isCurrentTab = true;
		webviewPlayDescription.loadUrl(linkUrl);
	}

	class ToLoginAsyncTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// params[0] is userNo and params[1] is accessToken, as passed by toLogin.
			ReturnBean returnBean = null;
			String jsonStr = httpCommonInterface.login(params[0], params[1]);
			returnBean = JsonUtils.parseObject(jsonStr, ReturnBean.class);
			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			// Error code "0000" marks success. The mobile id and pay-password flag are copied from
			// the user into its account bean before saving, the global token and hand-login flag
			// are set, and a user-info query is started whose result returns through
			// updatePersonalInfo.
			if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
				UserBean userBeanTemp = JsonUtils.parseObject(
						returnBean.getResult(), UserBean.class);
				if (userBeanTemp == null) {
					return;
				}
				userBeanTemp.getUserAccountBean().setMobileId(
						userBeanTemp.getMobileId());
				userBeanTemp.getUserAccountBean().setHasPayPwd(
						userBeanTemp.getHasPayPwd());
				userUtils.saveUser(userBeanTemp);
				// 给AppConstants.accessToken赋值
				AppConstants.accessToken = userBeanTemp.getAccessToken();
				shellRW.putBoolean("addInfo", "isHandLogin", true);
				if (userUtils.loadUser() != null) {
					userCenterService.getUserInfo(userUtils.loadUser().getUserno(), USER_CENTER_QUERY);
				}
				if (!TextUtils.isEmpty(userBeanTemp.getUserno())) {
					shellRW.putBoolean("addInfo", "fromHandLogin", true);
				} 
			}
		}

	}
	
	/**
	 * Methods annotated with JavascriptInterface run on a WebView background thread, so every view
	 * change is posted to handler rather than done here.
	 */
	public final class WebCallLocal {
		@JavascriptInterface
		public void setData(String jsonString) {
			try {
				LogUtil.log("yyy", "================callBackData=="+jsonString);
				// Extracts titleName from the page's JSON and posts it as GET_H5_INFO to set the
				// centre title.
				String titleName = JsonUtils.getJsonValue("titleName", jsonString);
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("titleName", titleName);
				message.setData(bundle);
				message.what = GET_H5_INFO;
				message.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@JavascriptInterface
		public void setCommonData(String scheme ,String data){
			publicMethod.handleCommonData(ActionDetailActivity.this, scheme ,data , 1000);
		}
		
		@JavascriptInterface
		public void jsSetApp(String result){
			try {
				JSONObject jsonObject = new JSONObject(result);
				LogUtil.log("yyy", "==result="+result);
				String type = jsonObject.getString("type");
				if(payType.equals(type)){ //充值成功，关闭页面
					closeActivity(true);
				}else if(turnActivityType.equals(type)){
					// 不处理
				} else if ("1".equals(type)){
					boolean hide = jsonObject.getBoolean("hide");
					Message message = handler.obtainMessage();
					if (hasLinkFlag("h5Video=true")) {
						message.what = SET_H5_VIDEO;
					}else{
						message.what = H5_SEND_PARA;
					}
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putBoolean("hide", hide);
	                message.setData(bundle);
					message.sendToTarget();
				} else if("3".equals(type)){
					boolean hide = jsonObject.getBoolean("hide");
					Message message = handler.obtainMessage();
					message.what = SET_H5_VIDEO_FULLSCREEN;
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putBoolean("hide", hide);
	                message.setData(bundle);
					message.sendToTarget();
				} else if("10".equals(type)){
					String valueChat = jsonObject.getString("valueChat");
					if ("weChat".equals(valueChat)) {
						turnToWeiChat();
					}
				}else if("9".equals(type)){
					String copyHtml = jsonObject.getString("copyHtml");
					copyPublicNum(copyHtml);
				}else if("11".equals(type)){
					jsonObject.getString("postMessage");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Normalizes a page URL. Example: "h/p" becomes "h/p?", then "h/p?version=V", then
	 * "h/p?version=V&channel=C", then "&hideBtn=true" if requested, then "&productName=P". Each
	 * parameter is skipped if its name already appears anywhere in the URL. A failure in the first
	 * block returns the URL built so far; the product name is computed once and cached in
	 * AppConstants.
	 */
	final String checkUrl(String backUrl) {
		String httpUrl = backUrl;
		try {
			// 主域名异常时替换为备用域名
			if(shellRW.getBoolean("addInfo", "h5_host_error", false) && httpUrl.contains("m.app.example")){
				httpUrl = httpUrl.replace("m.app.example",shellRW.getString("addInfo", "m.qmcai.com", "m.backup.example"));
			}
			if (!httpUrl.contains("?")) {
				httpUrl = httpUrl + "?";
			}
			// 判断版本号
			if (!httpUrl.contains("version")) {
				if (httpUrl.endsWith("?")) {
					httpUrl = httpUrl + "version=" + AppConstants.appVersion;
				} else {
					httpUrl = httpUrl + "&version=" + AppConstants.appVersion;
				}
			}
			// 判断渠道号
			if (!httpUrl.contains("channel")) {
				httpUrl = httpUrl + "&channel="+ shellRW.getString("addInfo", "channel", "");
			}
			if (isHideBtn) {
				httpUrl = httpUrl + "&hideBtn=true";
			}
		}catch (Exception e) {
			e.printStackTrace();
			return httpUrl;
		}
		try {
			if (!httpUrl.contains("productName")) {
				if (TextUtils.isEmpty(AppConstants.productName)) {
					AppConstants.productName = PublicMethod.getProductName(this);
				}
				httpUrl =  httpUrl + "&productName=" + AppConstants.productName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpUrl;
	}
	
	class TimeOutHandle extends Handler {
		private TimeOutHandle() {
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			try {
				// Acts only if the page is still loading. It shows the plain offline page when
				// opened from the main activity and the titled one otherwise.
				if (webviewPlayDescription.getProgress() < 100) {
					if (isFromMainActivity) {
						webviewPlayDescription
								.loadUrl("file:///android_asset/wifi.html");
					} else {
						webviewPlayDescription
								.loadUrl("file:///android_asset/titlewifi.html");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	TimeOutHandle timeOutHandle = new TimeOutHandle();
	Timer timeOutTimer = null;
	private String turnActivityType = "5";
	/**
	 * Main-thread handler for every message posted by service callbacks and the JavaScript bridge.
	 * After any case it dismisses the progress dialog through CommonUtils.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case GET_INFO_SUCCESS:// 获取成功
					ActivityQueryBean resultBean = (ActivityQueryBean) msg.obj;
					initDataFromNet(resultBean);
					break;
				case GET_INFO_FAIL:// 获取失败
					Bundle bundle = msg.getData();
					String error = bundle.getString("message");
					ToastUtils.showToast(ActionDetailActivity.this, error);
					break;
				case GET_H5_INFO:
					Bundle data = msg.getData();
					String titleName = data.getString("titleName");
					topCenterTitle.setText(titleName);
					break;
				case H5_SEND_PARA:
					Bundle bundleData = msg.getData();
					String type = bundleData.getString("type");
					boolean hide = bundleData.getBoolean("hide");
					if ("1".equals(type)) {
						if (hide) { 
							topView.setVisibility(View.GONE);
						}else{
							topView.setVisibility(View.VISIBLE);
						}
					}
					break;
				case GET_USER_INFO_SUCCESS:
					ReturnBean result = (ReturnBean) msg.obj;
					saveUserInfo(result);
					break;
				case SET_H5_VIDEO:
					// On video pages, hide means going full screen without the back button and
					// telling the page through appSetJs with state "5"; show means clearing the
					// full-screen flag and restoring the button.
					if (msg.getData().getBoolean("hide")) {
						videoBackButton.setVisibility(View.GONE);
						delayOperation();
						String infoJsonObject = publicMethod.buildAppSetInfo("5",null);
						webviewPlayDescription.loadUrl("javascript:appSetJs('"+infoJsonObject+"')");
					}else{
						videoBackButton.setVisibility(View.VISIBLE);
						getWindow().setFlags(0,WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
					break;
				case SET_H5_VIDEO_FULLSCREEN:
					if (msg.getData().getBoolean("hide")) {
						delayOperation();
					}else{
						getWindow().setFlags(0,WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
					break;
				}
				CommonUtils.dismissDialog(mProgressdialog);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * linkUrl是否带某个参数；没有linkUrl（按id取活动详情）时为false
	 */
	final boolean hasLinkFlag(String flag) {
		// Plain substring test on the whole link.
		return linkUrl != null && linkUrl.contains(flag);
	}

	/**
	 * 关闭所有页面（从主页进入时连按两次返回键退出）
	 */
	final void finishAllActivities() {
		// Iterates a copy so changes to the manager's list, such as removeActivity in onDestroy,
		// do not disturb the loop. This activity is skipped because super.onBackPressed finishes
		// it.
		List<Activity> activities = new ArrayList<Activity>(qmcActivityManager.getActivities());
		for (Activity activity : activities) {
			if (activity != this && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Sets the full-screen window flag; the handler clears it with setFlags(0, FLAG_FULLSCREEN).
	 */
	final void delayOperation(){
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
