/*
 * Shows a local HTML page from the app assets inside a WebView, titled by the "title" extra.
 * onCreate resolves the page through pageName, which falls back to the shared default page when
 * the "fileName" extra is empty or no such asset exists. The activity registers with the
 * ActivityStackManager on create and unregisters on destroy.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import java.io.IOException;
import java.io.InputStream;

import roboguice.inject.InjectView;

/**
 * 玩法说明 / 协议页面：显示 assets 里名为 fileName 的本地网页，标题为 title.
 * assets 里没有这个文件时显示通用页面 play_description.html.
 */
public class PlayDescriptionActivity extends QmcBaseActivity implements View.OnClickListener {

    static final String ASSET_URL = "file:///android_asset/";
    static final String DEFAULT_PAGE = "play_description.html";

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.playDescriptionWebView)
    private WebView webView;
    @Inject
    private ActivityStackManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_play_description);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the generic 玩法说明 title.
        topTitleText.setText(TextUtils.isEmpty(title) ? "玩法说明" : title);
        backFinishBtn.setOnClickListener(this);
        // pageName always returns a name that resolved to an asset, or the default, so the WebView
        // is never given a missing file name.
        webView.loadUrl(ASSET_URL + pageName(getIntent().getStringExtra("fileName")));
        // Paired with removeActivity in onDestroy.
        qmcActivityManager.addActivity(this);
    }

    /**
     * 要显示的 assets 文件名：fileName 存在时用它，否则用通用页面.
     */
    final String pageName(String fileName) {
        // Null or "" skips the asset lookup entirely.
        if (TextUtils.isEmpty(fileName)) {
            return DEFAULT_PAGE;
        }
        InputStream in = null;
        // Opening the asset is only an existence test; nothing is read, and a successful open
        // returns the caller's name unchanged.
        try {
            in = getAssets().open(fileName);
            return fileName;
        } catch (IOException e) {
            // AssetManager.open throws an IOException for a name not in assets, e.g. "x.html"
            // absent gives play_description.html.
            return DEFAULT_PAGE;
        } finally {
            // The stream is closed on both the success and failure paths, and a failing close is
            // ignored because the result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }
}
