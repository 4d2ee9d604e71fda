package com.briderel.activity.usercenter.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;

import roboguice.inject.InjectView;

/**
 * 奖金增值成功：显示得到的彩金 gains。“继续增值”回到增值页刷新余额（RESULT_OK）；从活动页转来的
 * （actionTurn）则连同增值页一起关闭（RESULT_CANCELED），回到来处.
 */
public class TransformSuccessActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn) private Button backButton;
    @InjectView(R.id.topImageViewUp) private View topImageView;
    @InjectView(R.id.topTitleText) private TextView topTitleText;
    @InjectView(R.id.topCenterLayout) private View topCenterLayout;
    @InjectView(R.id.topCenterTitle) private TextView topCenterTitle;
    @InjectView(R.id.transformGainsText) private TextView gainsText;
    @InjectView(R.id.btn_transform_continue) private Button continueButton;

    private boolean actionTurn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transform_success_layout);
        actionTurn = getIntent().getBooleanExtra("actionTurn", false);
        topImageView.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("增值成功");
        gainsText.setText("成功获得" + getIntent().getStringExtra("gains") + "元彩金");
        continueButton.setText(actionTurn ? "返回" : "继续增值");
        backButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setResult(actionTurn ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        onClick(backButton);
    }
}
