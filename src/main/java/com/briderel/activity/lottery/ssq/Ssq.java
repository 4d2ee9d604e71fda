package com.briderel.activity.lottery.ssq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;

import roboguice.inject.InjectView;

/**
 * 双色球 选号页面（最简形式：只以彩种名称打开，返回键关闭）.
 */
public class Ssq extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.plainLotteryTitle)
    private TextView titleView;

    @InjectView(R.id.plainLotteryBackBtn)
    private Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_lottery_layout);
        titleView.setText("双色球");
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.plainLotteryBackBtn) {
            finish();
        }
    }
}
