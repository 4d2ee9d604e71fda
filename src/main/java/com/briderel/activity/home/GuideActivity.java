/*
 * Builds the four guide pages once and hands the same array to both the pager adapter and the
 * page-change listener. That way the listener's animation calls act on the views actually shown.
 * The window is made title-less and full screen before the layout is set.
 */
package com.briderel.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calmelia.classroom.R;
import com.briderel.component.guidelayout.GuideFourLayout;
import com.briderel.component.guidelayout.GuideFristLayout;
import com.briderel.component.guidelayout.GuideSecondLayout;
import com.briderel.component.guidelayout.GuideThridLayout;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 首次启动的四张引导页，最后一页的按钮进入首页.
 */
public class GuideActivity extends RoboActivity {

    @InjectView(R.id.guidePager) ViewPager guidePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_activity);
        // Order matters: GuidePageChangeListener casts pages[0] to pages[3] to these four types in
        // this order.
        View[] pages = new View[]{new GuideFristLayout(this), new GuideSecondLayout(this),
                new GuideThridLayout(this), new GuideFourLayout(this)};
        guidePager.setAdapter(new GuidePagerAdapter(pages));
        guidePager.addOnPageChangeListener(new GuidePageChangeListener(pages));
    }
}
