/*
 * Builds the "About" screen. It turns the shared top bar into a centered title, shows the app
 * version, and routes the back button, the service-clause link, the user-agreement link and the
 * company-site link through one onClick switch. The two clause links open local HTML assets in
 * ActionDetailActivity, and the site link hands a web URL to the system. The activity registers
 * with ActivityStackManager in onCreate and unregisters in onDestroy, and it reports resume and
 * pause to the analytics SDK.
 */
package com.briderel.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.constants.AppConstants;
import com.umeng.analytics.MobclickAgent;
import storage.ShellRW;

import roboguice.inject.InjectView;

public class AboutQMCActivity extends QmcBaseActivity implements View.OnClickListener{

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topSelectBtn)
	private TextView selectButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView upImage;
	@InjectView(R.id.topTitleText)
	private TextView titleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout titleLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView centerTitleText;
	@InjectView(R.id.textVersion)
	private TextView versionText;
	@InjectView(R.id.btnServiceClause)
	private TextView serviceClauseButton;
	@InjectView(R.id.btnUserAgreement)
	private TextView userAgreementButton;
	@InjectView(R.id.textCompanyNet)
	private TextView companyNetText;
	@InjectView(R.id.textCompany)
	private TextView companyText;
	@Inject
	private ActivityStackManager activityStackManager;
	@Inject
	private ShellRW shellRW;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injected view fields are filled once the layout is set, so initViews must come after
		// setContentView.
		setContentView(R.layout.setting_about_qmc);
		initViews();
		activityStackManager.addActivity(this);
	}
	
	private void initViews(){
		// The shared header's selector, arrow and left title are hidden, and its centered title is
		// used instead.
		selectButton.setVisibility(View.GONE);
		upImage.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
		centerTitleText.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
		centerTitleText.setText("关于");
		// For example, appVersion "1.2" shows "版本:v1.2".
		versionText.setText("版本:v" + AppConstants.appVersion);
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		backButton.setOnClickListener(this);
		serviceClauseButton.setOnClickListener(this);
		userAgreementButton.setOnClickListener(this);
		companyNetText.setOnClickListener(this);
	}
	
	public void back(){
		finish();
	}
	
	// 服务条款
	public void openServiceClause(){
		Intent intent = new Intent(AboutQMCActivity.this,
				ActionDetailActivity.class);
		// ActionDetailActivity receives the asset URL together with a flag telling it the page is
		// a local HTML file.
		intent.putExtra("linkUrl", "file:///android_asset/"
							+ "service_clause.html");
		intent.putExtra("isLoadLocalHtml", true);
		startActivity(intent);
	}
	
	// 隐私保护条款
	public void openPrivacyProtocols(){
		// Reached from the user-agreement button; it opens the privacy-protocol asset.
		Intent intent = new Intent(AboutQMCActivity.this,
				ActionDetailActivity.class);
		intent.putExtra("linkUrl", "file:///android_asset/"
							+ "privacy_protocols.html");
		intent.putExtra("isLoadLocalHtml", true);
		startActivity(intent);
	}
	
	private void openCompanyWebsite(){
		Uri uri = Uri.parse("https://m.website.example/");
		// Whichever app handles ACTION_VIEW for this URL opens the site.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	// 创建加载本地条款页面的视图
	public View createClauseView(String whichClause) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View nv = mInflater.inflate(R.layout.login_register_service_clause, null);
		WebView webView = (WebView) nv.findViewById(R.id.serviceClauseWebView);
		webView.loadUrl("file:///android_asset/" + whichClause);
		return nv;
	}

	@Override
	public void onClick(View view) {
		// Ids without a case do nothing.
		switch(view.getId()){
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.btnServiceClause:
			openServiceClause();
			break;
		case R.id.btnUserAgreement:
			openPrivacyProtocols();
			break;
		case R.id.textCompanyNet:
			openCompanyWebsite();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟公共SDK
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 友盟公共SDK
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the activity keeps the stack manager from holding a destroyed activity.
		activityStackManager.removeActivity(this);
	}

}
