/*
 * Hides the title bar for every subclass; it must run before the subclass calls setContentView.
 */
package com.calmelia.activity;

import android.os.Bundle;
import android.view.Window;

import roboguice.activity.RoboActivity;

public class QmcBaseActivity extends RoboActivity{
	
	/**
	 * 所有Activity通用的 onCreate：去掉标题栏。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	
}
