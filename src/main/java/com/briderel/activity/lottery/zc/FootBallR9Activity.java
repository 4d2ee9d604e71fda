/*
 * Runs the same football pool screen as its parent, but with play type 0, so lotNo becomes "4002"
 * and JcBetCounter serves the list.
 */
package com.briderel.activity.lottery.zc;

import android.os.Bundle;

import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 任九
 *
 */
public class FootBallR9Activity extends FootBallMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be set before super.onCreate, which reads playType while choosing lotNo and
        // the adapter.
        playType = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatisticsUtil.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtil.onPagePause(this);
    }


}
