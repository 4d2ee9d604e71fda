/*
 * Sets the layout, initialises TrackerConfig with channel, version and product name and then a
 * user number, and attaches a tracked click listener to each of two buttons. onResume and onPause
 * report this page to Tracker on every entry and exit.
 */
package com.briderel.analyse;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.calmelia.classroom.R;

import tracking.Tracker;
import tracking.TrackerConfig;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, which otherwise find no view and fail on
		// the cast.
		setContentView(R.layout.activity_main);
		
		//渠道号，版本号，产品名
		TrackerConfig.init(this, "channel__ceshi", "version__ceshi", "productName__ceshi");
		
		//userNo
		TrackerConfig.setUserNo(this, "userNo__ceshi1");

		
		((Button)findViewById(R.id.tempbutton)).setOnClickListener(new TempButtonListener(this));
		
		//需要统计的按钮
		((Button)findViewById(R.id.tempbutton1)).setOnClickListener(new SecondButtonListener(this));
		

	}


	@Override
	protected void onResume() {
		super.onResume();
		
		//页面统计
		Tracker.onPageResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		//页面统计
		Tracker.onPagePause(this);
	}
	
}
