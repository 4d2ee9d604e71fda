/*
 * Shows a fixed recharge-details screen titled "充值详情" with the top icon and the select button
 * hidden, and only the back button wired to a click listener. The activity is added to
 * ActivityStackManager in onCreate and removed in onDestroy. Resume and pause are reported to
 * Umeng analytics.
 */
package com.briderel.activity.usercenter.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.umeng.analytics.MobclickAgent;

import roboguice.inject.InjectView;

public class PersonAccountDetailInfoActivity extends QmcBaseActivity implements View.OnClickListener{
    
    @InjectView(R.id.topImageViewUp) private ImageView topImageView;
    @InjectView(R.id.backFinishBtn) private Button backButton;
    @InjectView(R.id.topSelectBtn) private TextView topSelectButton;
    @InjectView(R.id.topTitleText) private TextView titleText;
    
    @Inject
    private ActivityStackManager qmcActivityManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_account_detail_info);
        initViews();
        qmcActivityManager.addActivity(this);
    }
    
    private void initViews() {
        topImageView.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        titleText.setText("充值详情");
        
        bindListeners();
    }
    
    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * Public with a single View parameter, the signature that layout-declared click handlers need;
     * back and confirm both just close the screen.
     */
    public void back(View source) {
        finish();
    }
    
    public void confirm(View source) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; any other id falls through to
        // default.
        switch(view.getId()) {
            case R.id.backFinishBtn:
                back(view);
                break;
            default:
                break;
        }
    }
    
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
    
    @Override protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }
}
