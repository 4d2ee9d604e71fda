/*
 * Reload action for the betting screen's error view. It clears the guide-showing flag, requests
 * the match data again, refreshes the user state and removes the given view from the main layout.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

import com.briderel.component.ActionDialog;

class ViewRemovalCallback implements ActionDialog.ActionListener {

    final SelroLorActivity activity;
    final View view;

    ViewRemovalCallback(SelroLorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onReloadPage() {
        activity.guideShowing = false;
        activity.requestMatchData();
        activity.refreshUserState();
        activity.selroLorMainLayout.removeView(view);
    }
}
