/*
 * Bottom bar that shows the user's gold-bean balance and a link to betting history.
 * updateBottomValue must be called with a session store before the taps work as logged in. Until
 * then isLogin stays false and userUtils stays null, so both taps go to the login screen. When
 * logged in, a tap on the balance area opens a recharge web page with the balance values appended
 * to its URL, and a tap on the history link opens the money detail screen.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.gunqiu.SelroLorActivity;
import com.briderel.activity.gold.gunqiu.SelroLorAllPlayActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.constants.AppConstants;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.UserSessionStore;

public class SelroLorBottomLayout extends LinearLayout implements View.OnClickListener{
	
	
    private Context mContext;
    /**
     * Set only in updateBottomValue; turnGoldBeanMallCharge reads the user bean from it later.
     */
    private UserSessionStore userUtils;
    /**
     * A login state cached at the last updateBottomValue call; it is not checked again when the
     * user taps.
     */
    private boolean isLogin = false;
    private LinearLayout myGoldAmountLayout;
	private TextView myGoldAmount;
	private TextView jingCaiHistory;
	private ImageView myGoldImage;
	
	public SelroLorBottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.instant_quess_bet_bottom_layout, this);

		myGoldAmountLayout = (LinearLayout) view.findViewById(R.id.myGoldAmountLayout);
		myGoldAmount = (TextView) view.findViewById(R.id.myGoldAmount);
		jingCaiHistory = (TextView) view.findViewById(R.id.jingCaiHistory);
		myGoldImage = (ImageView) view.findViewById(R.id.myGoldImage);
		
		myGoldAmountLayout.setOnClickListener(this);
		jingCaiHistory.setOnClickListener(this);
		
		mContext = context;
	}

    /** 点击事件的处理 **/
	@Override
	public void onClick(View v) {
		// Only the two views registered in the constructor send clicks here. Each one passes its
		// own request code to the login screen.
		switch (v.getId()) {
		case R.id.myGoldAmountLayout:
			 if (!isLogin) {
	        	startActivity(101);
	        } else {
	        	turnGoldBeanMallCharge();
	        }
			break;
		case R.id.jingCaiHistory:
		 	if (!isLogin) {
	            startActivity(103);
	        }
	        else {
	        	// The extras mark this as gold-lottery history for lot number "gq".
	        	Intent intent = new Intent(mContext, MoneyDetailActivity.class);
	    		intent.putExtra("goldLottery", true);
	    		intent.putExtra("lotNo", "gq");
	    		mContext.startActivity(intent);
	        }
			break;

		default:
			break;
		}
	}
	
	/**
	 * If the session or its user bean is missing, the resulting exception is caught and printed,
	 * and no page is opened.
	 */
	private void turnGoldBeanMallCharge() {
        try {
            // Both balance values are joined into the URL as they are. For example, a gold balance
            // of "120" adds "&goldNum=120" to the URL.
            UserAccountBean userAccountBean = userUtils.getUserBean().getUserAccountBean();
            Intent intent = new Intent();
            intent.setClass(mContext, ActionDetailActivity.class);
            // The last parameter repeats sourceFrom=clientGuess as its own parameter after the
            // userMoney value.
            intent.putExtra("linkUrl", AppConstants.goldenBeanRechargeUrl + "&backH5Control=true&sourceFrom=clientGuess"
                +"&goldNum=" + userAccountBean.getGoldBalance() + "&userMoney=" + userAccountBean.getBalance() + "&sourceFrom=clientGuess");
            mContext.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Opens the login screen. Only the two known host activities start it for a result with the
	 * given request code, so only they can react when login finishes.
	 */
	private void startActivity(int requestCode) {
        Intent intent = new Intent(mContext, UserLoginActivity.class);
        if (mContext instanceof SelroLorActivity) {
        	((SelroLorActivity)mContext).startActivityForResult(intent, requestCode);
        } else if (mContext instanceof SelroLorAllPlayActivity) {    // 全玩主页面
        	((SelroLorAllPlayActivity)mContext).startActivityForResult(intent, requestCode);
        } else {
        	// With any other context the login screen is started without a request code, so no
        	// result comes back.
        	mContext.startActivity(intent);
        }
	}

	/** 更新金豆的相关信息 **/
	public void updateBottomValue(UserSessionStore sessionStore){
		try {
            // Stored even when the call fails later on, so that later taps use this store.
            userUtils = sessionStore;
            isLogin = userUtils.isLogin();
            if (!isLogin) {
            	myGoldAmount.setText("请登录");
            } else {
              UserBean userBean = sessionStore.getUserBean();
              if (userBean != null) {
            	// Shows "--" when the gold balance is empty and otherwise prefixes it, so "120"
            	// shows as "金豆120". When the user bean is null the text keeps its last value.
            	myGoldAmount.setText(TextUtils.isEmpty(userBean.getUserAccountBean().getGoldBalance()) ? "--" :  "金豆"+userBean.getUserAccountBean().getGoldBalance());
            }
          }
        }catch (Exception e) {
            e.printStackTrace();
        }
	}
	
}
