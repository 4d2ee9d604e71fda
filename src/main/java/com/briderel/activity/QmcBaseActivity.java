/*
 * Base activity that requests a window with no title bar. Subclasses must call super.onCreate
 * before setContentView, because the window feature has to be requested before any content is set.
 */
package com.briderel.activity;

import android.os.Bundle;
import android.view.Window;

import roboguice.activity.RoboActivity;

public class QmcBaseActivity extends RoboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
