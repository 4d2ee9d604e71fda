/*
 * Shows a payment code image loaded from a URL, with a title and an order number passed in the
 * Intent, under a top bar trimmed down to a centred title and a back button. onCreate binds the
 * views, reads the extras, fills the views, adds a long-press listener to the code image and
 * registers the activity with the injected stack manager, in that order. A failure in any step is
 * caught and printed, and the screen stays open.
 */
package com.briderel.recharge.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import com.calmelia.classroom.R;

public class ScannerCodePayActivity extends QmcBaseActivity implements View.OnClickListener {

	/**
	 * Replaced by getStringExtra in onCreate, which gives null for an absent key.
	 */
	private String codeUrl = "";
	private String title = "";
	private String transactionId = "";

	@BindView(R.id.backFinishBtn)
	protected Button backFinishBtn;

	@BindView(R.id.topImageViewUp)
	protected ImageView topImageViewUp;

	@BindView(R.id.payCodeView)
	protected ImageView payCodeView;

	@BindView(R.id.topSelectBtn)
	protected TextView topSelectBtn;

	@BindView(R.id.settingBtn)
	protected Button settingBtn;

	@BindView(R.id.topTitleText)
	protected TextView topTitleText;

	@BindView(R.id.topCenterLayout)
	protected RelativeLayout topCenterLayout;

	@BindView(R.id.topCenterTitle)
	protected TextView topCenterTitle;

	@BindView(R.id.transactionIdView)
	protected TextView transactionIdView;

	@BindView(R.id.codePayLayout)
	protected LinearLayout codePayLayout;

	/**
	 * Not assigned in this class; it must be set before onCreate reaches addActivity, otherwise
	 * the resulting exception is caught below and the activity is not registered.
	 */
	@Inject
	private ActivityStackManager qmcActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One catch covers the whole setup, so a failure skips the remaining steps, registration
		// included, but leaves the activity open.
		try {
			setContentView(R.layout.scanner_code_pay);
			ButterKnife.bind(this);

			Intent intent = getIntent();
			title = intent.getStringExtra("title");
			codeUrl = intent.getStringExtra("codeUrl");
			transactionId = intent.getStringExtra("transactionId");

			initViews();
			setupCodeLongClick();
			qmcActivityManager.addActivity(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		try {
			topImageViewUp.setVisibility(View.GONE);
			topSelectBtn.setVisibility(View.GONE);
			settingBtn.setVisibility(View.GONE);
			topCenterLayout.setVisibility(View.VISIBLE);
			topCenterTitle.setVisibility(View.VISIBLE);
			topTitleText.setVisibility(View.GONE);
			backFinishBtn.setOnClickListener(this);
			topCenterTitle.setText(title);

			// With no URL, the image view keeps its layout image. The NO_CACHE and NO_STORE
			// policies make Picasso skip the memory and disk caches for both reading and writing,
			// so the code is fetched fresh each time. The default icon shows while the image loads
			// and again if loading fails.
			if (!TextUtils.isEmpty(codeUrl)) {
				Picasso.with(this)
						.load(codeUrl)
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
						.placeholder(R.drawable.recharge_scanner_def_icon)
						.error(R.drawable.recharge_scanner_def_icon)
						.into(payCodeView);
			}
			transactionIdView.setText("订单编号：" + transactionId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupCodeLongClick() {
		try {
			// The listener is given this activity when it is created.
			payCodeView.setOnLongClickListener(new ScannerCodeLongClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener; it closes the screen without
		// setting a result.
		if (v.getId() == R.id.backFinishBtn) {
			finish();
		}
	}

}
