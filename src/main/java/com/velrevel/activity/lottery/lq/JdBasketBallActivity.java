package com.velrevel.activity.lottery.lq;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.velrevel.activity.ReBaseActivity;

/**
 * 推荐模块的竞彩篮球页面（推荐首页的网页点到竞彩篮球时打开，带 isBetUser、rechargeChannel、userNo）.
 */
public class JdBasketBallActivity extends ReBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_page);
        ((TextView) findViewById(R.id.topTitleText)).setText("竞彩篮球");
        findViewById(R.id.backFinishBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        }
    }
}
