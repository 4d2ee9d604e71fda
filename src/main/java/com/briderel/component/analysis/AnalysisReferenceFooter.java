/*
 * Recycler-view footer that shows a reference web page in a WebView, with a progress bar that
 * follows loading. setUrl is the only working entry point: it appends any missing version, channel
 * and productName query parameters, registers a JavaScript bridge, loads the page and installs the
 * clients that drive the progress bar. setData(Object) and the ErrorCallback methods have empty
 * bodies, so the footer takes no input beyond the URL.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import handler.ErrorCallback;
import handler.ResponseHandler;

import com.calmelia.classroom.R;
import com.briderel.component.BaseRecyclerViewFooter;
import com.briderel.constants.AppConstants;
import com.briderel.model.BaseBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;

import java.util.List;

public class AnalysisReferenceFooter extends BaseRecyclerViewFooter implements ErrorCallback {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.referenceWebView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Holds the URL after checkUrl, as last passed to setUrl.
     */
    protected String linkUrl = "";
    /**
     * Built with this footer as its callback target; the JavaScript bridge posts through it.
     */
    protected ResponseHandler mHandler = new ResponseHandler(this);

    public AnalysisReferenceFooter(Context context) {
        super(context);
    }

    /**
     * Static factory that only constructs the footer. The layout itself comes from the overridden
     * instance method inflater().
     */
    public static AnalysisReferenceFooter inflater(Context context) {
        AnalysisReferenceFooter view = new AnalysisReferenceFooter(context);
        return view;
    }

    @Override
    protected void inflater() {
        // Attaching to this view puts the layout's children directly under the footer.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_reference_item_view, this, true);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void setData(Object object) {
    }

    public void setUrl(String url) {
        LogUtil.log("url", url);
        // Focus is requested so the page can receive input.
        webView.requestFocus();
        linkUrl = checkUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The bridge is registered before loadUrl, so scripts on the first page already find the
        // object named webCallBack.
        webView.addJavascriptInterface(new WebCallBack(), "webCallBack");
        webView.loadUrl(linkUrl);
        webSettings.setDomStorageEnabled(true);
        mProgressBar.setMax(100);
        // With the bar's max at 100, it mirrors the 0–100 progress reported by the chrome client.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // The bar is shown when a page starts and hidden when it finishes. The null checks
            // cover callbacks that arrive while the bound field is not set.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(VISIBLE);
                }

            }
        });
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beanList, String requestCode) {
    }

    @Override
    public void errorCode_ERROR(String requestURL, String code, String message, String resultStatus) {

    }

    /**
     * Object exposed to page scripts. Its private constructor means only this footer creates it.
     */
    class WebCallBack {
        private WebCallBack() {
        }

        @JavascriptInterface
        public void setData(final String data) {
            try {
                String url = JsonUtils.getString("url", data);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private String checkUrl(String checkUrl) {
        try {
            SharedPreferences addInfo = mContext.getSharedPreferences("addInfo", Context.MODE_PRIVATE);
            if (addInfo.getBoolean("h5_host_error", false) && checkUrl.contains("m.h5host.example")) {
                checkUrl = checkUrl.replace("m.h5host.example", "m.h5host.example");
            }

            // Each indexOf is a substring test over the whole URL. A URL that already contains
            // "version", "channel" or "productName" anywhere, even in its path, therefore gets no
            // such parameter added.
            if (checkUrl.indexOf("?") == -1) {
                checkUrl += "?";
            }
            if (checkUrl.indexOf("version") == -1) {
                if (checkUrl.endsWith("?")) {
                    checkUrl += "version=" + AppConstants.appVersion;
                } else {
                    checkUrl += "&version=" + AppConstants.appVersion;
                }
            }

            if (checkUrl.indexOf("channel") == -1) {
                checkUrl += "&channel=" + addInfo.getString("channel", "");
            }

            if (checkUrl.indexOf("productName") == -1) {
                // The app code is looked up once and cached in the static field, so later calls
                // skip the lookup.
                if (TextUtils.isEmpty(AppConstants.appCode)) {
                    AppConstants.appCode = CommonUtils.getAppCode(getContext());
                }
                checkUrl = checkUrl + "&productName=" + AppConstants.appCode;
            }
        } catch (Exception e) {
            // On any exception the URL is returned as far as it was built.
            e.printStackTrace();
        }
        return checkUrl;
    }
}
