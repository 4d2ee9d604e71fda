// Stand-in for the Ulopay H5 pay library's WebViewManager (not served by any registry here): the WeChat H5 pay page is
// not available, so nothing is shown and nothing is ever paid.
package com.ulopay.android.h5_library.manager;

import android.app.Activity;

public class WebViewManager {

    public WebViewManager(Activity activity, boolean showTitle) {
    }

    public void showWeiXinView(String url) {
    }
}
