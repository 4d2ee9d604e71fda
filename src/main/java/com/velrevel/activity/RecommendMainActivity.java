/*
 * Shows a web page inside a WebView and connects it to native screens. The page URL comes from the
 * intent, or from a global default, and is rewritten through CommonUtil.buildUrl before loading.
 * Each navigation is routed by substrings in its URL: some close the screen, some open another
 * copy of this screen, some launch native betting or recharge screens, and the rest reload inside
 * the WebView. The page calls back through the webCallLocal bridge, which updates the title
 * through the handler field or starts the direct-pay flow. Login values read from finished page
 * URLs go to a chain of AsyncTasks that save the user and the account through the shared session
 * manager.
 */
package com.velrevel.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrevel.activity.lottery.jc.zq.JdZqMainActivity;
import com.velrevel.activity.lottery.lq.JdBasketBallActivity;
import com.velrevel.model.JdBetAndGiftPojo;
import com.velrevel.model.JdH5DirectionPayBean;
import com.velrevel.model.JdReturnBean;
import com.velrevel.model.JdUserAccountBean;
import com.velrevel.model.JdUserBean;

import constant.AppGlobals;

import ui.AlertDialogUtil;
import toast.ToastUtils;

import net.JdHttpClient;

import util.BatchCodeManager;
import util.CommonUtil;
import com.briderel.util.JsonUtils;
import util.ResourceHelper;
import util.TextCodec;
import util.UserSessionManager;

import storage.ShellRW;

import org.json.JSONObject;

/**
 * 推荐模块的JS交互
 */
public class RecommendMainActivity extends ReBaseActivity implements View.OnClickListener {

	/**
	 * Message code that WebCallLocal.setData posts and the handler field switches on to replace
	 * the centre title.
	 */
	private static final int GET_H5_INFO = 3;
	private Context context = this;
	ProgressBar progressBar;
	WebView webViewPlayDescription;
	TextView topCenterTitle;
	private Button backFinishBtn;
	private RelativeLayout topCenterLayout;
	private Button topSelectBtn;
	private TextView topTitleText;

	/**
	 * Starting page URL. getIntentData fills it and init replaces it with the buildUrl result.
	 * Later checks in back, onKeyDown, onResume and the offline retry test substrings of that
	 * rewritten value.
	 */
	String linkUrl = "";

	private RelativeLayout topBar;
	private String actionTitle;
	private boolean isHideBtn = false;
	private long backPressed;
	public boolean isFromMainActivity = false;

	private JdHttpClient jdHttpCommonInterface;
	private UserSessionManager jdUserUtils;
	ShellRW shellRW;

	private BatchCodeManager jdQmcActivityManager;

	/**
	 * Filled either from a clientReceive page URL or by getH5Login. The login task and turnToClass
	 * read these values, so they stay empty until one of those paths runs.
	 */
	String accessToken = "";
	String userNo = "";
	/**
	 * Set from the query of the last recommendlottery URL handled by turnToClass.
	 */
	private String isBetUser = "";
	private String rechargeChannel = "";
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, because init passes shellRW to buildUrl and the offline check
		// needs the configured singletons.
		initConfig();
		setContentView(ResourceHelper.getInstance(this).getLayoutId("recommend_main_activity_layout"));
		initView();
		// Runs after initView and before init, so linkUrl is set by the time init tests and loads
		// it.
		getIntentData();
		init();
		// Registers this screen with the shared BatchCodeManager; onDestroy removes it again.
		jdQmcActivityManager = BatchCodeManager.getInstance();
		jdQmcActivityManager.addActivity(this);

	}

	private void initConfig() {
		jdUserUtils = UserSessionManager.getInstance();
		jdUserUtils.init(this);
		jdHttpCommonInterface = JdHttpClient.getInstance();
		jdHttpCommonInterface.init(this);

		// Key-value store read under the "addInfo" group for tokens, user numbers and login flags
		// throughout this class.
		shellRW = ShellRW.getInstance().init(this);
		initContant();

	}

	/**
	 * Static so another screen can register it before this activity exists. ToLoginAsyncTask posts
	 * message 101 to it after a login that returned a user number. The reference stays until
	 * setHandler replaces it.
	 */
	private static Handler rechargeHandler;

	public static void setHandler(Handler handler) {
		rechargeHandler = handler;
	}

	/**
	 * Copies the stored token and user number into AppGlobals only when they are non-empty, so an
	 * empty stored value leaves an already-set global untouched.
	 */
	private void initContant() {
		if (!TextUtils.isEmpty(shellRW.getString("addInfo", "accessToken", ""))) {
			AppGlobals.accessToken = shellRW.getString("addInfo", "accessToken", "");
		}

		if (!TextUtils.isEmpty(shellRW.getString("addInfo", "userno", ""))) {
			AppGlobals.userNo = shellRW.getString("addInfo", "userno", "");
		}
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		backFinishBtn = (Button) findViewById(ResourceHelper.getInstance(this).getViewId("backFinishBtn"));
		topTitleText = (TextView) findViewById(ResourceHelper.getInstance(this).getViewId("topLeftText"));
		topCenterTitle = (TextView) findViewById(ResourceHelper.getInstance(this).getViewId("topCenterTitle"));
		progressBar = (ProgressBar) findViewById(ResourceHelper.getInstance(this).getViewId("progressBar"));
		webViewPlayDescription = (WebView) findViewById(ResourceHelper.getInstance(this).getViewId("webviewPlayDescription"));
		topBar = (RelativeLayout) findViewById(ResourceHelper.getInstance(this).getViewId("container_topbar"));
		backFinishBtn.setOnClickListener(this);
		topTitleText.setOnClickListener(this);
	}

	public void getIntentData() {
		Intent intent = getIntent();
		linkUrl = intent.getStringExtra("linkUrl");
		// TextUtils.isEmpty covers both a missing extra, which is null, and an empty string.
		if (TextUtils.isEmpty(linkUrl)) {
			linkUrl = AppGlobals.defaultLinkUrl;
		}
	}

	/**
	 * Paints the top bar from the topColor query value. For example, topColor=ff0000 becomes
	 * "#ff0000". An invalid colour makes Color.parseColor throw, the catch swallows it, and the
	 * previous colour stays.
	 */
	final void resetTopColor(String linkUrl2) {
		try {
			if (linkUrl2 != null && linkUrl2.contains("topColor")) {
				String topColor = CommonUtil.getUrlParam(linkUrl2, "topColor");
				topBar.setBackgroundColor(Color.parseColor("#" + topColor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setTitleName() {
		CommonUtil.log("linkUrl = ", linkUrl);
		// h5控制标题时，标题由h5传递过来
		if (linkUrl.contains("h5ControlTitle=true")) {
			topCenterTitle.setText("");
		} else {
			if (TextUtils.isEmpty(actionTitle)) {
				topCenterTitle.setText("全民荐单");
			} else {
				topCenterTitle.setText(actionTitle);
			}
		}
		// h5控制返回时显示关闭按钮
		if (linkUrl.contains("backH5Control=true")) {
			topTitleText.setVisibility(0);
			topTitleText.setText("关闭");
			topTitleText.setTextSize(16);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void fixWebView() {
		webViewPlayDescription.removeJavascriptInterface("searchBoxJavaBridge_"); // 降低安全隐患
	}

	@SuppressLint({ "JavascriptInterface", "NewApi" })
	private void init() {
		// getIntentData has already fallen back to the default URL. If that default is empty too,
		// nothing loads and no clients or bridge are attached.
		if (!TextUtils.isEmpty(linkUrl)) {
			setTitleName();
			progressBar.setMax(100);
			webViewPlayDescription.getSettings().setDomStorageEnabled(true);
			webViewPlayDescription.getSettings().setDatabaseEnabled(true);
			webViewPlayDescription.getSettings().setJavaScriptEnabled(true);
			webViewPlayDescription.getSettings().setSupportZoom(false);
			// The rewritten URL replaces linkUrl, so every later substring check sees the built
			// form rather than the intent value.
			linkUrl = CommonUtil.buildUrl(linkUrl, shellRW, this, true);
			CommonUtil.log("返回地址 == ", linkUrl);
			// With no network, the bundled offline page loads with nonet=true, and onPageFinished
			// then hands it a retry URL.
			if (CommonUtil.isNetworkAvailable(context)) {
				webViewPlayDescription.loadUrl(linkUrl);
			} else {
				webViewPlayDescription.loadUrl("file:///android_asset/wifi.html?nonet=true");
			}
			// 跟js交互的最直接的对象
			webViewPlayDescription.addJavascriptInterface(new WebCallLocal(), "webCallLocal");

			// Hides the progress bar once loading reaches 50 percent; nothing in this class shows
			// it again.
			webViewPlayDescription.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					if (newProgress >= 50) {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, newProgress);
				}

			});

			webViewPlayDescription.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean flag = true;
					CommonUtil.log("加载 == ", url);
					if (url.contains("closeWebView=true") || url.contains("mainClient=true")) {
						finish();
					} else if (url.contains("newWebview=true")) {
						String str = CommonUtil.buildUrl(url, shellRW, RecommendMainActivity.this, false);
						turnToH5(str);
					} else if (url.contains("recommendlottery://")) {
						// jczq is tested before jclq, so a URL containing both opens the football
						// screen.
						if (url.contains("jczq")) {// 足彩
							turnToClass(url, JdZqMainActivity.class);
						} else if (url.contains("jclq")) {
							// 篮彩
							turnToClass(url, JdBasketBallActivity.class);
						} else if (url.contains("recharge")) {
							// 充值
							turnRecharge(url);
						}
					} else {
						String str = CommonUtil.buildUrl(url, shellRW, RecommendMainActivity.this, false);
						view.loadUrl(str);
						flag = true;
					}
					return flag;
				}

				@SuppressLint("NewApi")
				@Override
				public void onPageFinished(WebView view, String url) {
					// The first if/else chain picks at most one action. The nonet check below runs
					// separately on the same URL.
					try {
						CommonUtil.log("finish == ", url);
						// The clientLogin and clientReceive actions run only when
						// CommonUtil.isOwnH5Url accepts the URL.
						if (url.contains("clientLogin") && CommonUtil.isOwnH5Url(url)) {
							getH5Login();
						} else if (url.contains("clearBefore")) {
							webViewPlayDescription.clearHistory();
						}
						else if (url.contains("clientReceive") && CommonUtil.isOwnH5Url(url)) {
							// Takes the user number and token from the query, starts the server
							// login, and clears history so back navigation cannot return to this
							// URL.
							userNo = CommonUtil.getUrlParam(url, "userNo");
							accessToken = CommonUtil.getUrlParam(url, "accessToken");
							toLogin(userNo, accessToken);
							webViewPlayDescription.clearHistory();
						}
						if (url.contains("nonet")) {
							if (url.contains("nonet=true")) {
								String lastUrl = changeUrl();
								CommonUtil.log("LOG", "lastUrl = " + lastUrl);
								if (linkUrl.contains("?")) {
									webViewPlayDescription.loadUrl("javascript:nonet('" + lastUrl + "&nonet=false')");
								} else {
									webViewPlayDescription.loadUrl("javascript:nonet('" + lastUrl + "?nonet=false')");
								}
							}
							// History is cleared for any URL containing nonet, including
							// nonet=false, so back navigation skips the offline page.
							webViewPlayDescription.clearHistory();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// Any certificate error stops the load; there is no path here that proceeds.
					handler.cancel();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					CommonUtil.log("错误 == ", failingUrl);
					// Blanks the failed page and then shows the offline page, whose finish
					// triggers the nonet retry above.
					view.loadUrl("javascript:document.body.innerHTML=\"\" ");
					webViewPlayDescription.loadUrl("file:///android_asset/wifi.html?nonet=true");
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					CommonUtil.log("返回地址 == ", url);
					// Each page start recolours the top bar from that URL's topColor parameter.
					resetTopColor(url);
				}

			});

		}

	}

	/**
	 * Removes the newWebview flag from linkUrl while keeping a valid query. "?a=1&newWebview=true"
	 * becomes "?a=1". "?newWebview=true&a=1" becomes "?a=1". A lone "?newWebview=true" is removed
	 * together with its "?". A URL without the flag is returned unchanged.
	 */
	final String changeUrl() {
		String str = "";
		if (linkUrl.contains("&newWebview=true")) {
			str = linkUrl.toString().trim().replace("&newWebview=true", "");
		} else if (linkUrl.contains("?newWebview=true")) {
			if (linkUrl.contains("newWebview=true&")) {
				str = linkUrl.toString().trim().replace("newWebview=true&", "");
			} else {
				str = linkUrl.toString().trim().replace("?newWebview=true", "");
			}
		} else {
			str = linkUrl;
		}
		return str;
	}

	/**
	 * Starts the recharge screen through an implicit action built from the package name, passing
	 * the page's amount parameter as a string. FLAG_ACTIVITY_NEW_TASK is added before
	 * startActivity is called on the context field.
	 */
	final void turnRecharge(String url) {
		String packageName = getPackageName();
		String amount = CommonUtil.getUrlParam(url, "amount");
		Intent i = new Intent();// 跳转到充值页面
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("h5Amount", amount);
		i.setAction(packageName + ".recommend.start.recharge");
		context.startActivity(i);
	}

	/**
	 * Passes the current userNo field along, which is empty unless getH5Login or a clientReceive
	 * URL has already set it.
	 */
	final void turnToClass(String url, Class<?> cls) {
		isBetUser = CommonUtil.getUrlParam(url, "isCanBet");
		rechargeChannel = CommonUtil.getUrlParam(url, "rechargeChannel");
		CommonUtil.log("TAG", "isBetUser =" + isBetUser);
		Intent intent = new Intent(this, cls);
		intent.putExtra("isBetUser", isBetUser);
		intent.putExtra("rechargeChannel", rechargeChannel);
		intent.putExtra("userNo", userNo);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceHelper.getInstance(this).getViewId("backFinishBtn")) {
			back();
		} else if (view.getId() == ResourceHelper.getInstance(this).getViewId("topLeftText")) {
			finish();
		}
	}

	/**
	 * Priority order: page-controlled back first, then WebView history, then closing the screen.
	 * onKeyDown uses the same order for the back key.
	 */
	public void back() {
		if (webViewPlayDescription != null && linkUrl.contains("backH5Control=true")) {
			useH5Back();
		} else if (webViewPlayDescription != null && webViewPlayDescription.canGoBack()) {
			webViewPlayDescription.goBack();
		} else {
			finish();
		}
	}

	public void useH5Back() {
		String url = webViewPlayDescription.getUrl();
		CommonUtil.log("yyy", "url=" + url);
		// Asks the page to handle back through clientBack(), including when the URL is empty. Only
		// the offline page or a mainClient page falls through to the normal back handling that
		// closes the screen.
		if (TextUtils.isEmpty(url) || !(url.contains("nonet=true") || url.contains("mainClient=true"))) {
			webViewPlayDescription.loadUrl("javascript:clientBack()");
			CommonUtil.log("yyy", "======H5Back======");
		} else {
			onBackPressed();
		}
	}

	/**
	 * A logged-in session supplies the token, the user number and the stored device id. Otherwise
	 * the last auto-login values are used, unless the user logged out by hand, AppGlobals.isLogout
	 * is set, or no auto-login token exists; those cases send empty strings. mobileId stays empty
	 * when nobody is logged in.
	 */
	public void getH5Login() { // 调用H5登陆
		try {
			String deviceToken = "";// 消息推送的token
			String mobileId = "";// 设备的唯一ID
			if (jdUserUtils.getUser() != null) {// 登陆状态
				accessToken = jdUserUtils.getUser().getAccessToken();
				userNo = jdUserUtils.getUser().getUserno();
				mobileId = shellRW.getString("addInfo", "imei", "");
			} // 2.判断没有登陆的
			else {
				boolean isHandLogin = shellRW.getBoolean("addInfo", "isHandLogin", false);
				String autologintoken = shellRW.getString("addInfo", "autologintoken", "");
				// 自动登陆
				if (isHandLogin || AppGlobals.isLogout || TextUtils.isEmpty(autologintoken)) {// 手动退出或者自动登陆为空时
					accessToken = "";
					userNo = "";
				} else {
					userNo = shellRW.getString("addInfo", "lastuserNo", "");
					accessToken = shellRW.getString("addInfo", "lastAccessToken", "");// 自动登陆时返回上次的accessToken
				}
			}
			deviceToken = shellRW.getString("addInfo", "deviceToken", "");
			CommonUtil.log("login =", "userNo:" + userNo);
			webViewPlayDescription.loadUrl("javascript:clientLogin('" + userNo + "','" + accessToken + "','" + deviceToken + "','" + mobileId + "')");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle data = msg.getData();
				switch (msg.what) {

				case GET_H5_INFO:// 得到H5传递过来的标题

					// 修改标题
					String titleName = data.getString("titleName") == null ? "" : data.getString("titleName");
					topCenterTitle.setText(titleName);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Exposed to page scripts as webCallLocal. WebView calls these methods on a background thread,
	 * so UI work is handed to the handler field.
	 */
	private final class WebCallLocal {

		@JavascriptInterface
		public void setData(String str) {
			try {
				String titleName = JsonUtils.getValue("titleName", str);
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("titleName", titleName);
				msg.setData(data);
				msg.what = GET_H5_INFO;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void setCommonData(String type, String data) {
			// Request code 1000 matches the code onActivityResult checks, so a successful payment
			// reports back to the page through clientState.
			setH5Info(type, data, 1000);

		}

		@JavascriptInterface
		public void jsSetApp(String jsSetApp) {
			try {
				JSONObject jo = new JSONObject(jsSetApp);
				// JSONObject.getString throws when a key is missing, so every message needs
				// betCode and isSingle, even type 11; otherwise the catch swallows the error and
				// nothing happens.
				String type = jo.getString("type");// 跳转类型，4为投注
				String betCode = jo.getString("betCode");// 投注号译码内容
				String isSingle = jo.getString("isSingle");// 投注属性

				if ("4".equals(type)) {
					toZqMainActivity(betCode, isSingle);
				} else if ("11".equals(type)) {
					String postMessage = jo.getString("postMessage");// 信息
					AlertDialogUtil.create(context, postMessage).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 由H5直付传递过来的彩票数据
	 */
	public void setH5Info(String action, String content, int requestCode) {
		// Only the isDirectionPay action is handled; any other action is ignored.
		if ("isDirectionPay".equals(action)) {
			setH5DirectionPayInfo(content, requestCode);
		}
	}

	/**
	 * The content is decoded with TextCodec, decrypted with CommonUtil.decrypt, read as UTF-8 JSON
	 * and mapped into a bet object. A failure at any step is caught and no screen opens. A bad
	 * oneAmount or argument number only skips that one field, and the user number falls back to
	 * the stored userno.
	 */
	private void setH5DirectionPayInfo(String content, int requestCode) {
		try {
			if (!TextUtils.isEmpty(content)) {
				byte[] bodyDecode = TextCodec.decode(content);
				final byte[] maybeDecryptionBody = CommonUtil.decrypt(bodyDecode);
				String json = new String(maybeDecryptionBody, "utf-8");
				JdH5DirectionPayBean h5DirectionPayBean = JsonUtils.fromJson(json, JdH5DirectionPayBean.class);
				JdBetAndGiftPojo jdBet = new JdBetAndGiftPojo();
				jdBet.setAmount(h5DirectionPayBean.getAmount());
				try {
					jdBet.setAmt(Integer.valueOf(h5DirectionPayBean.getOneAmount()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				jdBet.setBatchcode(h5DirectionPayBean.getBatchCode());
				if (!TextUtils.isEmpty(h5DirectionPayBean.getEncPassword())) {
					jdBet.setEncPassword(h5DirectionPayBean.getEncPassword());
				}
				if (!TextUtils.isEmpty(h5DirectionPayBean.getUserNo())) {
					jdBet.setUserno(h5DirectionPayBean.getUserNo());
				} else {
					jdBet.setUserno(shellRW.getString("addInfo", "userno", ""));
				}
				jdBet.setLotno(h5DirectionPayBean.getLotNo());
				jdBet.setBet_code(h5DirectionPayBean.getBetCode());
				jdBet.setLotmulti(h5DirectionPayBean.getMultiple());
				jdBet.setOneBeiMoney(h5DirectionPayBean.getAmt());
				jdBet.setPredictMoney(h5DirectionPayBean.getExpectPrizeAmt());
				jdBet.setPrizeOptimizeType(h5DirectionPayBean.getPrizeOptimizeType());
				if (!TextUtils.isEmpty(h5DirectionPayBean.getCouponsId())) {
					jdBet.setCouponId(h5DirectionPayBean.getCouponsId());
				}
				if (!TextUtils.isEmpty(h5DirectionPayBean.getArgument())) {
					try {
						jdBet.setArgument(Integer.valueOf(h5DirectionPayBean.getArgument()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				toRecharge(h5DirectionPayBean, jdBet, requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 跳转充值页面进行H5直付
	private void toRecharge(JdH5DirectionPayBean h5DirectionPayBean, JdBetAndGiftPojo jdBet, int requestCode) {
		String packageName = getPackageName();
		CommonUtil.log("action =", packageName + ".recommend.start.recharge");
		Intent i = new Intent();// 跳转到充值页面
		// The amount is divided by 100 using integer division, then the coupon argument is
		// subtracted when a coupon applies. For example, "1050" with argument 2 gives 10 - 2 = 8,
		// sent as "8元". A non-numeric amount leaves 0 and skips the coupon extra.
		int amount = 0;
		try {
			amount = Integer.valueOf(h5DirectionPayBean.getAmount()) / 100;// 换算成元
			if (CommonUtil.hasCoupon(jdBet)) {
				amount -= jdBet.getArgument();
				i.putExtra("couponAmount", jdBet.getArgument() + "元");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		i.putExtra("orderAmount", amount + "元");
		i.putExtra("isDirectionPay", true);// 直投充值标识
		i.putExtra("isFromJd", true);// 标识进入购买界面的来源
		i.putExtra("isH5DirectionPayTurn", true);// H5直付跳转标识
		i.putExtra("recommendBet", jdBet);
		i.putExtra("rechargeChannel", h5DirectionPayBean.getRechargeChannel());
		i.setAction(packageName + ".recommend.start.recharge");
		startActivityForResult(i, requestCode);

	}

	/**
	 * Opens another instance of this activity on top of the current one, which then runs the whole
	 * onCreate sequence with the new URL.
	 */
	final void turnToH5(String str) {
		Intent intent = new Intent();
		intent.setClass(context, RecommendMainActivity.class);
		intent.putExtra("linkUrl", str);
		startActivity(intent);
	}

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Exceptions from the checks are caught and the key falls through to the default handling
		// below.
		boolean flag = true;
		try {
			CommonUtil.log("yyy", "======onKeyDown======" + webViewPlayDescription.canGoBack());
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewPlayDescription != null && linkUrl.contains("backH5Control=true")) {
				useH5Back();
				return flag;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewPlayDescription != null && webViewPlayDescription.canGoBack()) {
				webViewPlayDescription.goBack();
				return flag;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	@Override
	public void onBackPressed() {
		CommonUtil.log("yyy", "======onBackPressed======");
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			jdQmcActivityManager.removeActivity(this);
			// Passing true also deletes the cached files on disk.
			webViewPlayDescription.clearCache(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void toLogin(String username, String password) {
		// Both strings go unchanged to JdHttpClient.login on a worker thread.
		new ToLoginAsyncTask().execute(new String[] { username, password });
	}

	class ToLoginAsyncTask extends AsyncTask<String, Integer, JdReturnBean> {

		@Override
		protected JdReturnBean doInBackground(String... params) {
			JdReturnBean resultBean = null;
			resultBean = JsonUtils.fromJson(jdHttpCommonInterface.login(params[0], params[1]), JdReturnBean.class);
			return resultBean;
		}

		@Override
		protected void onPostExecute(JdReturnBean jdBean) {
			// "0000" is treated as success. The user is saved, the token goes to AppGlobals, and
			// the account refresh starts. The free-secret-amount fetch starts and message 101 goes
			// to rechargeHandler only when the user number is non-empty.
			if (jdBean != null && "0000".equals(jdBean.getErrorCode())) {
				JdUserBean jdUserBean = JsonUtils.fromJson(jdBean.getResult(), JdUserBean.class);
				if (jdUserBean != null) {
					CommonUtil.log("JdUserBean", "userNo =" + jdUserBean.getUserno());
				} else {
					ToastUtils.show(RecommendMainActivity.this, "登陆异常，请重新登录！");
					return;
				}
				// Copies the device id and the pay-password flag into the account bean before the
				// user is saved.
				jdUserBean.getJdUserAccountBean().setMobileId(jdUserBean.getMobileId());
				// 给账户信息里面也添加了是否设置支付密码的标志
				jdUserBean.getJdUserAccountBean().setHasPayPwd(jdUserBean.getHasPayPwd());
				jdUserUtils.saveUser(jdUserBean);
				AppGlobals.accessToken = jdUserBean.getAccessToken();
				// 1.获取账户信息
				new UserCenterAsyncTask().execute("");
				// 1.1获取免密金额
				if (!TextUtils.isEmpty(jdUserBean.getUserno())) {
					new GetFreeSecretAmountTask().execute(jdUserBean.getUserno());
					if (rechargeHandler != null) {
						rechargeHandler.sendEmptyMessage(101);
					}
				}
			}
			// 3.给出异常状态
			else {
				ToastUtils.show(RecommendMainActivity.this, "登陆异常，请重新登录！");
			}
		}
	}

	class GetFreeSecretAmountTask extends AsyncTask<String, Integer, JdReturnBean> {

		@Override
		protected JdReturnBean doInBackground(String... params) {
			JdReturnBean resultBean = null;
			try {
				resultBean = JsonUtils.fromJson(jdHttpCommonInterface.getFreeSecretAmount(params[0]), JdReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultBean;
		}

		@Override
		protected void onPostExecute(JdReturnBean resultBean) {
			super.onPostExecute(resultBean);
			if (resultBean != null) {
				if ("0000".equals(resultBean.getErrorCode())) {
					String value = JsonUtils.getValue("value", resultBean.getResult());
					if (!TextUtils.isEmpty(value)) {
						// Integer division by 100; for example "50000" is stored as "500" under
						// freeSecret/currentFreeSetting.
						int amt = Integer.valueOf(value) / 100;
						shellRW.putString("freeSecret", "currentFreeSetting", String.valueOf(amt));
					}
				} else {
					// A toast with the server message shows only when handleErrorCode returns
					// false.
					if (!CommonUtil.handleErrorCode(RecommendMainActivity.this, resultBean.getErrorCode(), resultBean.getMessage())) {
						ToastUtils.show(RecommendMainActivity.this, resultBean.getMessage());
					}
				}
			}
		}

	}

	class UserCenterAsyncTask extends AsyncTask<String, Integer, JdReturnBean> {

		@Override
		protected JdReturnBean doInBackground(String... params) {
			JdReturnBean resultBean = null;
			// With no session user the task returns null and onPostExecute does nothing.
			if (jdUserUtils.getUser() == null) {
				return resultBean;
			}
			resultBean = JsonUtils.fromJson(jdHttpCommonInterface.getUserAccount(jdUserUtils.getUser().getUserno()), JdReturnBean.class);
			return resultBean;
		}

		@Override
		protected void onPostExecute(JdReturnBean resultBean) {
			try {
				if (resultBean != null && "0000".equals(resultBean.getErrorCode())) {
					JdUserAccountBean userAccount = JsonUtils.fromJson(resultBean.getResult(), JdUserAccountBean.class);
					JdUserBean userBean = jdUserUtils.getUser();
					// Replaces the account part of the saved user and writes the user back through
					// the session manager.
					userBean.setJdUserAccountBean(userAccount);
					jdUserUtils.saveUser(userBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void toZqMainActivity(String betCode, String playMethod) {
		String packageName = getPackageName();
		Intent i = new Intent();// 跳转到投注页面
		i.putExtra("isFromJd", true);// 标识进入购买界面的来源
		i.putExtra("JdBetCode", betCode);// 购买码
		i.putExtra("playMethod", playMethod);// 玩法
		i.setAction(packageName + ".recommend.start.jczq");
		// Uses request code 1000, so a RESULT_OK return from the betting screen reaches
		// clientState.
		startActivityForResult(i, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从后台返回h5局部刷新。
		if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("h5Refresh=true")) {
			webViewPlayDescription.loadUrl("javascript:h5Refresh()");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付成功返回
		if (resultCode == RESULT_OK) {
			if (requestCode == 1000) {
				String orderInfo = "";
				if (data != null) {
					orderInfo = data.getStringExtra("orderInfo");
				}
				webViewPlayDescription.loadUrl("javascript:clientState('" + orderInfo + "')");
			}
		}
	}

}
