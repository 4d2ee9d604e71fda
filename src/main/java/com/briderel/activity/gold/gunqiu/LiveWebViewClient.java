/*
 * Handles navigation and load failures for the live-match WebView of SelroLorActivity, so that
 * pages stay inside that view and a failed load leaves a blank page.
 */
package com.briderel.activity.gold.gunqiu;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 比赛直播页（列表页顶部的 WebView）：链接在本 WebView 内打开，证书有误时不继续加载，
 * 加载失败时清空页面而不显示浏览器的错误页.
 */
class LiveWebViewClient extends WebViewClient {

    final SelroLorActivity activity;

    LiveWebViewClient(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loading the URL here stops the system from handing it to another
        // app.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.loadUrl("about:blank");
    }
}
