/*
 * Base activity that hides the title bar and reports each resume and pause to MobclickAgent.
 */
package com.velrevel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

/**
 * 推荐模块页面的基类：无标题栏，页面统计（友盟）在 onResume/onPause 成对调用.
 */
public class ReBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is requested before super.onCreate, so it comes before any setContentView that a
        // subclass makes afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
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
}
