package com.briderel.activity.usercenter.diy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.calmelia.classroom.R;

import roboguice.inject.InjectView;

/**
 * 首页版式设置（第一版只有名称：打开后显示标题，返回键关闭）.
 */
public class FormatSettingActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topCenterTitle)
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_page);
        titleText.setText("首页设置");
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
