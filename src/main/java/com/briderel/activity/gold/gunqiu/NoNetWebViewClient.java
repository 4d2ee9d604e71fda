/*
 * Web view client for the all-play screen that manages its offline page. When a page finishes
 * loading and its URL contains "nonet" or the bundled offline asset, the client calls that page's
 * JavaScript nonet function with the screen's web URL plus nonet=false, then clears the history.
 * An SSL error cancels the load. A load error blanks the page and loads the offline asset, and
 * that load then reaches the finish path.
 */
package com.briderel.activity.gold.gunqiu;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoNetWebViewClient extends WebViewClient {

    final SelroLorAllPlayActivity activity;

    NoNetWebViewClient(SelroLorAllPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This does nothing when the screen has no web URL, so the offline page receives no link
        // back.
        if ((url.contains("nonet") || url.contains("android_asset/instant_quess_wifi.html")) && !TextUtils.isEmpty(activity.webUrl)) {
            // The separator depends on whether a query string is already there: "a?b=1" becomes
            // "a?b=1&nonet=false", while "a" becomes "a?nonet=false".
            if (activity.webUrl.contains("?")) {
                activity.webView.loadUrl("javascript:nonet('" + activity.webUrl + "&nonet=false" + "')");
            } else {
                activity.webView.loadUrl("javascript:nonet('" + activity.webUrl + "?nonet=false" + "')");
            }
            // Drops the web view's back and forward list, so back navigation does not go to pages
            // from before the offline page.
            activity.webView.clearHistory();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops loading the resource that has the certificate error instead of
        // continuing.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Clear the broken page and show the bundled offline page instead
        view.loadUrl("javascript:document.body.innerHTML=\"\" ");
        activity.webView.loadUrl("file:///android_asset/instant_quess_wifi.html");
    }

}
