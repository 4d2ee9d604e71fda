/*
 * Shows the hot-activity list. onCreate registers this screen with InfoActivityService and the
 * activity stack, shows a loading dialog and starts the list query. The service answers through
 * updateActivityListInfo or errorCallBack, which only post a message. The handler then dismisses
 * the dialog and updates the adapter and the empty-state text. Tapping an item opens
 * ActionDetailActivity with either the item's link or its id.
 */
package com.briderel.activity.information;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.ActionListAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.controller.service.InfoActivityService;
import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.ActivityListener;
import app.lottery.callback.ErrorListener;
import toast.ToastUtils;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 热门活动：从服务器取活动列表，点一项打开它的活动页面（ActionDetailActivity）.
 */
public class ActionActivity extends QmcBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActivityListener, ErrorListener {

	/**
	 * Handler codes: 0 carries the list in obj, and 1 carries the error text in the data bundle.
	 */
	private static final int GET_LIST_SUCCESS = 0;
	private static final int GET_LIST_FAIL = 1;

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.actionListView)
	private ListView actionListView;
	@InjectView(R.id.actionEmptyText)
	private TextView actionEmptyText;

	@Inject
	private InfoActivityService infoActivityService;
	@Inject
	private ActivityStackManager qmcActivityManager;

	private ActionListAdapter actionListAdapter;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_action_list);
		initView();
		infoActivityService.addActivityInfoCallback(this);
		infoActivityService.addCallback(this);
		qmcActivityManager.addActivity(this);
		// Shown before the query starts, and dismissed by the first handler message or in
		// onDestroy.
		progressDialog = CommonUtils.showLoadingDialog(this);
		infoActivityService.queryActivityList();
	}

	private void initView() {
		String title = getIntent().getStringExtra("toptile");
		// A missing or empty "toptile" extra falls back to the default title.
		topTitleText.setText(TextUtils.isEmpty(title) ? "热门活动" : title);
		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		// Hidden until a reply shows the list is empty.
		actionEmptyText.setVisibility(View.GONE);
		actionListAdapter = new ActionListAdapter(this);
		actionListView.setAdapter(actionListAdapter);
		actionListView.setOnItemClickListener(this);
		backFinishBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			finish();
			break;
		}
	}

	/**
	 * 有活动页面地址的打开该页面，没有的按id打开活动详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityQueryBean actionBean = actionListAdapter.getItem(position);
		Intent intent = new Intent(this, ActionDetailActivity.class);
		// Example: an item with link "x" sends only linkUrl, while one with an empty link sends
		// only its id. The title is sent either way.
		if (TextUtils.isEmpty(actionBean.getLinkUrl())) {
			intent.putExtra("id", actionBean.getId());
		} else {
			intent.putExtra("linkUrl", actionBean.getLinkUrl());
		}
		intent.putExtra("actionTitle", actionBean.getTitle());
		startActivity(intent);
	}

	@Override
	public void updateActivityListInfo(List<ActivityQueryBean> list, ReturnBean returnBean) {
		// Only posts the list; the views are touched later in the handler.
		Message msg = handler.obtainMessage();
		msg.what = GET_LIST_SUCCESS;
		msg.obj = list;
		msg.sendToTarget();
	}

	@Override
	public void updateActivityDetailInfo(ActivityQueryBean bean, ReturnBean returnBean) {
	}

	@Override
	public void errorCallBack(String message, String errorCode, String requestUrl, String requestTag) {
		// Errors tagged for other requests are ignored.
		if (!InfoActivityService.TAG_LIST.equals(requestTag)) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = GET_LIST_FAIL;
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		msg.setData(bundle);
		msg.sendToTarget();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Any reply, success or failure, ends the loading dialog.
			CommonUtils.dismissDialog(progressDialog);
			switch (msg.what) {
			case GET_LIST_SUCCESS:
				List<ActivityQueryBean> list = (List<ActivityQueryBean>) msg.obj;
				// Replaces the adapter's whole list with the new one.
				actionListAdapter.setActionList(list);
				actionListAdapter.notifyDataSetChanged();
				actionEmptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				break;
			case GET_LIST_FAIL:
				String message = msg.getData().getString("message");
				if (!TextUtils.isEmpty(message)) {
					ToastUtils.showToast(ActionActivity.this, message);
				}
				// After a failure, the empty text appears only if nothing was loaded before, so an
				// earlier list stays on screen.
				actionEmptyText.setVisibility(actionListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				break;
			}
		}
	};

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog may still be showing if no reply came before the screen closed.
		CommonUtils.dismissDialog(progressDialog);
		// Undoes addCallback and addActivity from onCreate.
		infoActivityService.removeCallback(this);
		qmcActivityManager.removeActivity(this);
	}
}
