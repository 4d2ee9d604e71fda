/*
 * Shows an explanation page whose heading and body text come from the "title" and "content" intent
 * extras.
 */
package com.briderel.activity.lottery.join;

import android.os.Bundle;
import android.text.TextUtils;

import com.briderel.activity.TitlePageActivity;

/**
 * 说明页：显示调用方传来的标题（title）和说明文字（content），如合买说明、合买中奖说明.
 */
public class JoinWinExplainActivity extends TitlePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("content");
        // A missing content extra becomes an empty string, so setContent never receives null.
        setContent(content == null ? "" : content);
    }

    @Override
    protected String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default heading.
        return TextUtils.isEmpty(title) ? "说明" : title;
    }
}
