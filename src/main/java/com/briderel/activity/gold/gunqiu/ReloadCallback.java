/*
 * Reload action for the all-play screen's error view. It resets the state, reloads the data,
 * prepares the reload and removes the given view from the root layout. It then loads the web URL
 * when a network is available, or the bundled offline page when none is. Exceptions are printed
 * and swallowed.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

import com.briderel.component.ActionDialog;
import com.briderel.util.NetworkUtil;

class ReloadCallback implements ActionDialog.ActionListener {

    final SelroLorAllPlayActivity activity;
    final View view;

    ReloadCallback(SelroLorAllPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onReloadPage() {
        try {
            activity.resetState();
            activity.loadData();
            activity.prepareReload();
            activity.rootLayout.removeView(view);
            // Network availability is checked at the moment of the reload, which decides between
            // the live URL and the offline asset.
            if (NetworkUtil.isNetworkAvailable(activity.mContext)) {
                if (activity.webView != null) {
                    activity.webView.loadUrl(activity.webUrl);
                }
            } else {
                activity.webView.loadUrl("file:///android_asset/instant_quess_wifi.html");
            }
        } catch (Exception e) {e.printStackTrace();}
    }
}
