/*
 * Click listener that reports each click to Tracker under the name "tempbutton", passing the
 * MainActivity it was built with.
 */
package com.briderel.analyse;

import android.view.View;

import tracking.Tracker;

//需要统计的按钮listener
class SecondButtonListener implements View.OnClickListener{

	final MainActivity activity;
	
	SecondButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		//按钮统计
		Tracker.onButtonClick(this.activity, "tempbutton");
		
	}

}
