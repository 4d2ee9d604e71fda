/*
 * Lists bonus value-added records for the user number passed in the Intent, ten per page, in a
 * pull-to-refresh list. onCreate registers this activity with bonusIncreasedService, builds the
 * views and requests page 1. Replies with the request tag arrive in onChaseError, which stores
 * totalPages and passes the bean to responseHandler. Rows are appended or replaced in
 * errorCode_SUCCESS; failures go through qmcErrorHandler and may show the empty layout and roll
 * the page number back. Pull-down restarts at page 1, and pull-up goes through loadMoreBonus,
 * which incrementPage and firstLoad gate.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.BonusDetailAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.controller.service.BonusIncreasedService;
import com.briderel.model.BaseBean;
import com.briderel.model.BonusDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import app.lottery.callback.ChaseListener;
import app.lottery.callback.ErrorListener;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 增值明细列表
 */
public class TransformDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, PullRefreshLoadListView.PullRefreshLoadListener, ChaseListener
	,ErrorListener{
    
	@InjectView(R.id.topImageViewUp) private ImageView topImageView;
	@InjectView(R.id.backFinishBtn) private Button backButton;
	@InjectView(R.id.topSelectBtn) private TextView selectButton;
	@InjectView(R.id.topTitleText) private TextView titleText;
	@InjectView(R.id.topCenterLayout)  private RelativeLayout centerLayout;
	@InjectView(R.id.topCenterTitle)   private TextView centerTitle;
	@InjectView(R.id.holdBonusShow)    private TextView holdBonusText;
	@InjectView(R.id.detailQueryListView) private PullRefreshLoadListView detailListView;
	@InjectView(R.id.noListDataLayout) private CommonDefaultPageLayout noListDataLayout;
	private BonusDetailAdapter adapter; //ListView的数据适配器
	private String userNo; //当前用户的编号
	@Inject private PublicMethod publicMethod;
    @Inject protected QmcErrorHandler qmcErrorHandler;
   
	protected ProgressDialog progressDialog; //对话框
	@Inject private BonusIncreasedService bonusIncreasedService; //增值业务类
	
	@Inject
	private ActivityStackManager qmcActivityManager;
	
	private ResponseHandler responseHandler = new ResponseHandler(this);
	private String requestTag = "bonusDetailRequest";
			
	private List<BonusDetailBean> bonusList = new ArrayList<BonusDetailBean>();


	private boolean loadingMore = false;
	/*** 当前请求的页号*/
	private int pageNo = 1;
	/*** 当前请求的页大小*/
	private int pageSize = 10;
	/*** 总页数目*/
	private int totalPages = 0;
	/*** 加载更多时是否递增页号*/
	private boolean incrementPage = false;
	/*** 上拉时是否可以发起请求*/
	private boolean firstLoad=true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transform_detail_layout);
		// The listeners are set before requestBonusDetail runs, so the first reply already has a
		// target.
		bonusIncreasedService.setChaseListener(this);
		bonusIncreasedService.addErrorListener(this);
		qmcActivityManager.addActivity(this);
		// Must run before the request because readIntentExtras, called from initViews, sets the
		// userNo that the query sends.
		initViews();
		requestBonusDetail();
	}
	
	/**
	 * 向增值业务类请求数据
	 */
	private void requestBonusDetail() {
		progressDialog = CommonUtils.showLoadingDialog(this);
		// The tag comes first so replies can be matched; the page number and size are sent as
		// decimal strings.
		bonusIncreasedService.queryBonusDetail(requestTag,userNo, Integer.toString(pageNo), Integer.toString(pageSize));
	}

	private void initViews() {
		topImageView.setVisibility(View.GONE);//隐藏顶部图标
		selectButton.setVisibility(View.GONE); //设置选择按钮不可见
		noListDataLayout.setVisibility(View.GONE); //数据为空不显示
		centerLayout.setVisibility(View.VISIBLE); //设置标题可见
		centerTitle.setVisibility(View.VISIBLE);   //设置中心标题可见
		titleText.setVisibility(View.GONE);//隐藏普通标题
		centerTitle.setText("奖金增值明细");
		
		adapter = new BonusDetailAdapter(this); //初始化适配器
		detailListView.setAdapter(adapter);//绑定Viwe和适配器
		detailListView.setPullLoadEnable(true);
		detailListView.setXListViewListener(this);

		
		readIntentExtras();
		backButton.setOnClickListener(this); //返回按钮
		
		noListDataLayout.setNoBetDataLayoutShow(R.drawable.record_buy_defult, 
				getResources().getString(R.string.transform_detail_defult_text));//设置默认值在没有时使用
	}

	/**
	 * 从Intent中获得相应的参数
	 */
	private void readIntentExtras() {
		Intent getIntent = getIntent();
		String bonusText = getIntent.getStringExtra("currentBonus"); //获取当前总奖金
		userNo = getIntent.getStringExtra("userNo"); //获取当前用户编号
		holdBonusText.setText(bonusText); //设置显示奖金
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			finish(); //结束Activity(返回按钮)
			break;

		default:
			break;
		}
	}
	
	@Override public void onChaseResult(ReturnBean returnBean, String requestType) {
		
	}
	/**
	 * 查询奖金增值列表返回
	 */
	@Override public void onChaseError(ReturnBean returnBean, String requestType) {
		
		// Ignores replies with other tags. totalPages is parsed before the bean is handed on, and
		// a non-numeric total page count throws here without being caught.
		if(requestTag.equals(requestType)){

			CommonUtils.dismissDialog(progressDialog);//关闭对话框
			this.totalPages = Integer.valueOf(returnBean.getTotalPage());
			responseHandler.handleResponse(returnBean, requestType, "single");

		}
		
	}

	
    @Override
    public void errorCallBack(String errorCode, String errInfo, String requestType, String type) {
    	// qmcErrorHandler is given the dialog, callback, list and context again on every error,
    	// then the call is delegated.
    	qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback(this);
        qmcErrorHandler.setListView(detailListView);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode,errInfo,requestType,type);
    }

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String tag) {

		// The cast and the visibility switch happen for every success before the tag check.
		ReturnBean returnBean = (ReturnBean)baseBean;
	    detailListView.setVisibility(View.VISIBLE);
        noListDataLayout.setVisibility(View.GONE);
		if(requestTag.equals(tag)){
			
            bonusList =JsonUtils.parseArray(returnBean.getResult(), BonusDetailBean.class);

            // Clears only for a fresh first-page load: after refreshFromFirstPage (pageNo 1,
            // loadingMore false) the rows are replaced, and after a load-more they are appended.
            if (!loadingMore && pageNo == 1) {
                adapter.getList().clear();
            }

            // Lets the next loadMoreBonus advance pageNo and send a request again.
            incrementPage = true;

            firstLoad=true;
            loadingMore = false; 
            adapter.getList().addAll(bonusList);
            adapter.notifyDataSetChanged();
            this.stopListRefresh();
            CommonUtils.dismissDialog(progressDialog);
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBean, String tag) {

	}

	@Override
	public void errorCode_ERROR(String requestType, String errorCode, String errorInfo, String tag) {
	    // Shows the empty-state page only when nothing has been listed yet; any rows already shown
	    // stay visible.
	    if (adapter.getList() == null || adapter.getList().size() == 0) {
	        detailListView.setVisibility(View.GONE);
	        noListDataLayout.setVisibility(View.VISIBLE); //此处显示没有数据的页面
	        }

			CommonUtils.dismissDialog(progressDialog);
			incrementPage = false;
			firstLoad = true;
			// 页码回滚
			if (pageNo == totalPages) {
				pageNo = pageNo - 1;
				incrementPage = true;
			}
			// On page 1 this allows the next pull-up to move to page 2.
			if (pageNo == 1) {
				incrementPage = true;
			}
	}

	@Override
	public Context getContext() {
		return this;
	}

	//-------------------------------------------下拉刷新,上拉加载更多接口----------------------------
	@Override public void onRefresh() {
		refreshFromFirstPage();
	}

	@Override public void onLoadMore() {
        loadMoreBonus();
	}

	/**
	 * 从第一页开始刷新
	 */
	private void refreshFromFirstPage() {
		// Resets loadingMore so errorCode_SUCCESS replaces the list instead of appending to it.
		progressDialog = CommonUtils.showLoadingDialog(this);
		loadingMore = false;
		pageNo = 1;
		bonusIncreasedService.queryBonusDetail(requestTag,userNo, Integer.toString(pageNo), Integer.toString(pageSize));
	}

	
	/**
	 * pageNo 小于 totalPages 时才向服务器请求下一页
	 */
	private void loadMoreBonus() {
	    
        // For example, with pageNo 2 of 5 and both flags true, page 3 is requested and firstLoad
        // turns false until a response comes back. At pageNo 5 of 5 the spinners stop and, if
        // firstLoad is set, a last-page toast is shown.
        if (pageNo < totalPages) {
            loadingMore = true;
            if (incrementPage) {
                incrementPage = false;
                pageNo++;
            }
            
            if(firstLoad) {
            	 firstLoad = false;
                 progressDialog = CommonUtils.showLoadingDialog(this);
                 bonusIncreasedService.queryBonusDetail(requestTag,userNo, Integer.toString(pageNo), Integer.toString(pageSize));
            }
            
        } else {
            this.stopListRefresh();
            if(firstLoad) {
            	ToastUtils.showToast(this, "已至尾页");
            }
        }
	}
	
	/**
	 * Ends both spinners and stamps the current time as the list's refresh time.
	 */
	private void stopListRefresh() {
		detailListView.stopRefresh();
        detailListView.stopLoadMore();
        detailListView.setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
	}


}
