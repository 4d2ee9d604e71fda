/*
 * Runs a network-diagnosis screen. It fills in device and app details, then starts background
 * threads for a trace task and, when the stored "isOpenTask" flag allows, an HTTP task. Both
 * runnables and the handler are built around this activity. startTrace drives the shared
 * LDNetTraceRoute_New instance with this activity as its listener: each output line arrives
 * through onTraceOutput and is appended to resultBuilder, and the accumulated text is returned.
 * extractTitle reduces a server response to its HTML title, or keeps the whole response when it
 * carries one of the recognised markers.
 */
package com.briderel.activity.setting;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.constants.AppConstants;
import com.briderel.util.LDNetTraceRoute_New;
import com.briderel.util.NetworkUtil;
import http.HttpCommonInterface;
import storage.ShellRW;

import roboguice.inject.InjectView;

public class CheckNetWorkActivity extends QmcBaseActivity implements
		View.OnClickListener, LDNetTraceRoute_New.TraceListener {

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topCenterTitle)
	private TextView titleText;
	@InjectView(R.id.topSelectBtn)
	private TextView selectButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView upImage;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout containerLayout;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout titleLayout;
	@InjectView(R.id.text_product)
	private TextView productText;
	@InjectView(R.id.text_version)
	private TextView versionText;
	@InjectView(R.id.confirm)
	private TextView confirmButton;
	@InjectView(R.id.text_ip)
	TextView ipText;
	@InjectView(R.id.text_network_type)
	private TextView networkTypeText;
	@InjectView(R.id.text_phone_type)
	private TextView phoneTypeText;
	@InjectView(R.id.text_system_version)
	private TextView systemVersionText;
	@InjectView(R.id.text_dns_result_s)
	TextView dnsSText;
	@InjectView(R.id.text_dns_result_m)
	TextView dnsMText;
	@InjectView(R.id.text_http_result_s)
	TextView httpSText;
	@Inject
	private ShellRW shellRW;
	@InjectView(R.id.text_http_result_m)
	TextView httpMText;
	@Inject
	HttpCommonInterface httpCommonInterfance;
	
	Context context = this;
	private LDNetTraceRoute_New traceRoute;
	/**
	 * Replaced in initViews by the stored "addInfo"/"isOpenTask" value, which defaults to true
	 * when the key is absent.
	 */
	private boolean shouldRunTask = true;

	String sServerUrl = "https://s.service.example";
	String mServerUrl = "https://m.service.example";
	String sHost = "s.service.example";
	String mHost = "m.service.example";
	/**
	 * Collects trace output across every startTrace call. Nothing here clears it, so text from
	 * earlier traces stays in later results.
	 */
	private final StringBuilder resultBuilder = new StringBuilder(256);
	
	Handler handler = new NetCheckHandler(this);
	Runnable traceTask = new TraceRunnable(this);
	Runnable httpTask = new HttpRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checknetwork);
		initViews();
		bindClickListeners();
		// The trace thread always starts. The HTTP thread's check sees the stored flag because
		// initViews has already read it above.
		new Thread(traceTask).start();
		if(shouldRunTask){
			new Thread(httpTask).start();
		}
	}

	private void initViews() {
		selectButton.setVisibility(View.GONE);
		upImage.setVisibility(View.GONE);
		containerLayout.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
		titleText.setText("网络诊断");
		fillDeviceInfo();
		shouldRunTask = shellRW.readBoolean("addInfo", "isOpenTask", true);
	}

	private void fillDeviceInfo() {
		// Any failure is printed, and the fields after the failing one stay unset.
		try {
			networkTypeText.setText(NetworkUtil.getNetworkType(context));
			phoneTypeText.setText(Build.MODEL);
			systemVersionText.setText(Build.VERSION.RELEASE);
			productText.setText(getResources().getString(R.string.app_name));
			versionText.setText(AppConstants.appVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm and back both just close the screen.
		case R.id.confirm:
		case R.id.backFinishBtn:
			finish();
			break;
		}
	}

	final String startTrace(String dst) {
		// The instance is obtained from a shared getInstance, so the storage and listener are set
		// again on every call before tracing.
		traceRoute = LDNetTraceRoute_New.getInstance();
		traceRoute.setShellRW(shellRW);
		traceRoute.setTraceListener(this);
		traceRoute.executeTrace(dst);
		// Returns whatever onTraceOutput has appended by the time executeTrace returns, including
		// output from earlier calls.
		return resultBuilder.toString();
	}

	final String extractTitle(String str) {
		String title = "";
		try {
			// For example, "<html><title>OK</title>" gives "OK", because the start index skips the
			// 7 characters of "<title>". If "title" appears without both tags, substring throws
			// and "" is returned. A null input is also caught and yields "".
			if (str.contains("title")) {
				title = str.substring(str.indexOf("<title>") + 7,
						str.indexOf("</title>"));
			} else if (str.contains("ip1") || str.contains("ip2")
					|| str.contains("证书无效")) {
				// Responses carrying one of these markers are kept whole. Anything else yields "".
				title = str;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title;
	}

	@Override
	public void onTraceOutput(String str) {
		// Null lines are dropped so they never reach the result text.
		if (str != null) {
			resultBuilder.append(str);
		}
	}

	@Override
	public void onTraceFinished() {
		
	}

}
