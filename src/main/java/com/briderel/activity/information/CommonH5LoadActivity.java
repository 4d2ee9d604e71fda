/*
 * Loads one page, chosen by intent extras, into a JavaScript-enabled WebView. The page is fetched
 * either as a plain GET or, for payment, as a form POST. The screen also decides whether the back
 * key walks the page history or closes the screen.
 */
package com.briderel.activity.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.calmelia.classroom.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import roboguice.inject.InjectView;

/**
 * H5 支付页：打开 linkUrl（标题 actionTitle）；payType 为 "llPay" 时把 reqData 以 req_data 表单字段 POST 到 linkUrl.
 * isCanGoBack 为 false 时返回键直接关闭页面，不在网页里后退.
 */
public class CommonH5LoadActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.playDescriptionWebView)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_play_description);
        topTitleText.setText(getIntent().getStringExtra("actionTitle"));
        backFinishBtn.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String linkUrl = getIntent().getStringExtra("linkUrl");
        String reqData = getIntent().getStringExtra("reqData");
        // llPay with an empty reqData falls back to a plain load of linkUrl.
        if ("llPay".equals(getIntent().getStringExtra("payType")) && !TextUtils.isEmpty(reqData)) {
            try {
                // The body is form-encoded in UTF-8; for example, reqData {a:1} becomes
                // req_data=%7Ba%3A1%7D.
                webView.postUrl(linkUrl, ("req_data=" + URLEncoder.encode(reqData, "UTF-8")).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, nothing is loaded and the page stays blank.
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(linkUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // isCanGoBack defaults to true, so without that extra the back key first steps back
        // through the page history.
        if (getIntent().getBooleanExtra("isCanGoBack", true) && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        }
    }
}
