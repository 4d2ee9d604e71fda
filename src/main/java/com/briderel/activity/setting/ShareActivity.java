/*
 * Shows a fixed "share with friends" page: initViews sets up the shared top bar with only the
 * centred title visible, and the back button is the only view wired to onClick, where it finishes
 * the activity. The activity adds itself to the app-wide stack in onCreate and removes itself in
 * onDestroy.
 */
package com.briderel.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;

import roboguice.inject.InjectView;

/**
 * 分享给好友页面
 */
public class ShareActivity extends QmcBaseActivity implements View.OnClickListener {
	
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;  
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectText;
	@InjectView(R.id.topSelectImg)
	private ImageView topSelectImage;

	@InjectView(R.id.imageView_share)
	private ImageView shareImage;
	@Inject
	private ActivityStackManager qmcActivityManager;
	
	private Context context = ShareActivity.this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_share);
		// Runs after setContentView, since the injected views come from that layout.
		initViews();
		
		// Paired with removeActivity in onDestroy so the stack holds only live pages.
		qmcActivityManager.addActivity(ShareActivity.this);
	}

	private void initViews() {		
		//隐藏头部资源
		topUpImage.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("分享给好友");
		topSelectText.setVisibility(View.GONE);
		topSelectImage.setVisibility(View.GONE);
		
		
		bindClickListeners();
	}
	

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
	}

	public void back() {
		finish();
	}

	@Override
	public void onClick(View paramView) {

		// Only the back button gets this listener, so the default branch is never reached from
		// this screen's own wiring.
		switch (paramView.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(ShareActivity.this);
	}
}
