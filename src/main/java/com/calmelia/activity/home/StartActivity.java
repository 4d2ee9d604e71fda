/*
 * Splash screen that resets stored app state on launch and offers a hand-off to
 * EngineeringEntranceActivity. onCreate goes fullscreen and resets the launch flags. It then
 * clears cached backup-host keys and the stored session, records the build's channel, starts an
 * auto-login on a background task and registers for push. All of these run inside one try, so an
 * exception skips the steps after it. onResume either shows a no-network dialog or posts a delayed
 * runnable through MarketDisplayHelper. openEntranceActivity starts the entrance screen with the
 * current link URL and finishes this one.
 */
package com.calmelia.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import config.AppConstants;
import config.ChannelConfig;

import listener.DataCallback;

import callback.ResponseCallback;

import http.HttpCommonInterface;

import util.CommonHelper;
import com.briderel.util.JsonUtils;
import util.UserUtils;

import storage.ShellRW;

import com.google.inject.Inject;
import com.calmelia.activity.EngineeringEntranceActivity;
import com.calmelia.classroom.R;
import com.calmelia.controller.service.PushMessageService;
import com.calmelia.model.BaseBean;
import com.calmelia.model.ReturnBean;
import com.calmelia.model.UserBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

import callback.MarketDisplayHelper;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class StartActivity extends RoboActivity implements ResponseCallback, DataCallback{

	@Inject
	private HttpCommonInterface httpCommonInterface;
	@Inject
	private ShellRW shellRW;

	@Inject
	private UserUtils userUtils;

	@InjectView(R.id.openImgFirst)
	private ImageView splashImage;
	@Inject
	CommonHelper publicMethod;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// The no-title feature above must be requested before the content is set, while fullscreen
		// is applied afterwards through window flags.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try{
			MobclickAgent.openActivityDurationTrack(true);

			publicMethod.init();
			// The launch flag, last URL and session fields are reset on each onCreate, so values
			// from a previous run do not carry over.
			AppConstants.isFirstLaunch = false;
			AppConstants.lastUrl = "";
			clearBackupKeys();  //清除备用URL缓存的key
			clearStoredSession();
			saveChannel();
			/**
			 * 系统启动时，进行一次自动登录请求
			 */
			new AutoLoginTask().execute();
			registerPush();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the channel ID as a string, both in the addInfo group and in ChannelConfig. For
	 * example, the fallback 881 becomes "881".
	 */
	public void saveChannel() {
		int appChannelID = getChannelId();
		String channel = "" + appChannelID;
		shellRW.putString("addInfo", "channel", channel);
		ChannelConfig.channel = channel;
	}

	/**
	 * 自动登录
	 * 如果用户设置自动登录，则请求服务器获取用户信息并保存
	 */
	public String tryAutoLogin() {
		try {

			// The auto-login request is sent with the stored token before the auto_login flag is
			// checked, and its reply is parsed only when the flag is true. Every path returns an
			// empty string.
			String autologintoken = shellRW.getString("addInfo", "autologintoken",
					"");
			String autoLoginJson = httpCommonInterface.getAutoLoginInfo(autologintoken);
			boolean isAutoLogin = shellRW.getBoolean("addInfo", "auto_login",
					false);
			CommonHelper.log("isAutoLogin=", "" + isAutoLogin);
			if (isAutoLogin) {

				parseAutoLoginResult(autoLoginJson);

			} else {
				// 用户未设置自动登录时返回空字符串
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Runs tryAutoLogin off the main thread; the post-execute hook ignores the result, so its only
	 * effects are the stored user and the access token.
	 */
	private class AutoLoginTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			return loginInBackground(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onLoginResult(result);
		}

		protected String loginInBackground(String... params) {
			return tryAutoLogin();
		}

		protected void onLoginResult(String json) {

		}
	}

	private void parseAutoLoginResult(String loginJson) {
		ReturnBean returnBean = JsonUtils.fromJson(loginJson,
				ReturnBean.class);
		// Only error code "0000" with a non-empty autoLogin payload counts as success; any other
		// reply leaves stored user data untouched.
		if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
			if (!TextUtils.isEmpty(returnBean.getAutoLogin())) {
				UserBean userBean = JsonUtils.fromJson(returnBean.getAutoLogin(), UserBean.class);
				// The stored password is copied into the parsed user. The pay-password flag and
				// mobile ID are mirrored onto the nested account bean before saving.
				userBean.setPassword(shellRW.getString("addInfo", "password", ""));
				userBean.getUserAccountBean().setHasPayPwd(userBean.getHasPayPwd());
				userBean.getUserAccountBean().setMobileId(userBean.getMobileId());
				userUtils.saveUser(userBean);
				AppConstants.accessToken = userBean.getAccessToken();
				// Both hand-login flags are set false after a successful auto-login.
				shellRW.putBoolean("addInfo", "fromHandLogin", false);
				shellRW.putBoolean("addInfo", "isHandLogin", false);
			}
		}
	}

	private int getChannelId() {
		// 881 is used only when the package lookup throws NameNotFoundException; if the
		// QMC_CHANNEL key is absent, Bundle.getInt returns 0 instead.
		int channelId = 881;
		
		try {
			channelId = this.getPackageManager().getApplicationInfo(this.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getInt("QMC_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}

	private void registerPush(){
		try{
			PushAgent mPushAgent = PushAgent.getInstance(this);

			// The intent service class is set before onAppStart. The registration ID read
			// afterwards is cached in AppConstants and in the addInfo group.
			mPushAgent.setPushIntentServiceClass(PushMessageService.class);

			PushAgent.getInstance(this).onAppStart();

			AppConstants.deviceToken  = mPushAgent.getRegistrationId();
			shellRW.putString("addInfo", "deviceToken", AppConstants.deviceToken);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!CommonHelper.isNetworkAvailable(this)) {
			showNoNetworkDialog();
		} else {

			// Splash delay in milliseconds: 6000 when needsLongSplash holds, otherwise 4000.
			long howLongSleep = CommonHelper.needsLongSplash(this)?6000:4000;

			handler.postDelayed(new DelayedStartRunnable(this), howLongSleep);
		}
	}
	
	/**
	 * Created with the activity at construction, so it exists before onResume posts to it.
	 */
	private MarketDisplayHelper handler = new MarketDisplayHelper(this);
	
	@Override
	public void errorCode_SUCCESS(BaseBean modle, String requestCode) {

	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> modle, String requestCode) {
		
	}

	@Override
	public void errorCode_ERROR(String requestCode) {
		
	}

	@Override
	public Context getContext() {
		return null;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Offers settings, cancel and enter-anyway choices, each with a listener holding this
	 * activity. Because the dialog is cancelable, back or an outside tap goes to
	 * DismissNetworkListener.
	 */
	private void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(R.string.no_connection);
		builder.setTitle(R.string.no_connection_title);
		builder.setPositiveButton(R.string.settings, new GoToSettingsListener(this));
		builder.setNegativeButton(R.string.Cancel, new CancelNetworkListener(this));
		builder.setNeutralButton(R.string.enter, new EnterAnywayListener(this));
		builder.setOnCancelListener(new DismissNetworkListener(this));
		builder.show();
	}
	
	public void openEntranceActivity() {
		Class<? extends Activity> classInstance = null;

		classInstance = EngineeringEntranceActivity.class;

		Intent startIntent = new Intent(this, classInstance);
		startIntent.putExtra("linkUrl", AppConstants.linkUrl);
		startActivity(startIntent);
		// finish removes the splash from the back stack, so back does not return to it.
		this.finish();
	}

	/**
	 * Removes the four backup keys and h5_host_error from the addInfo group; any failure is only
	 * logged.
	 */
	private void clearBackupKeys() {
		try {
			shellRW.remove("addInfo", "s.qmcai.combackup");
			shellRW.remove("addInfo", "data.qmcai.combackup");
			shellRW.remove("addInfo", "dc.qmcai.combackup");
			shellRW.remove("addInfo", "m.qmcai.combackup");
			shellRW.remove("addInfo", "h5_host_error");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blanks the access token, user number, pay-password flag and bet-site list, and empties the
	 * whole popInfoState group.
	 */
	public void clearStoredSession() {
		try {
			shellRW.putString("addInfo", "accessToken", "");

			shellRW.putString("addInfo", "userno", "");

			shellRW.putBoolean("addInfo", "veryPayPassword", false);
			shellRW.putString("lotterybetsites", "lotterybetsiteslist", "");

			shellRW.clearGroup("popInfoState");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void versionUpdate(ReturnBean modle, String requestCode) {
	}
}
