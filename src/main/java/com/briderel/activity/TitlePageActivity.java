/*
 * Base for pages made only of a title bar and a text body. onCreate sets the shared layout, asks
 * the subclass for the title, hides the back button when the page sits inside a parent activity,
 * and registers with ActivityStackManager. onDestroy unregisters it again. The injected views
 * exist only after setContentView, so subclasses use them, including setContent, only after
 * super.onCreate.
 */
package com.briderel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.application.ActivityStackManager;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import roboguice.inject.InjectView;

/**
 * 只有标题栏（返回 + 标题）和一段文字的页面的公共部分.
 * 子类给出标题，需要时用 setContent 填正文.
 */
public abstract class TitlePageActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.titlePageRoot)
    public RelativeLayout rootLayout;
    @InjectView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    protected TextView topTitleText;
    @InjectView(R.id.titlePageContent)
    protected TextView contentText;
    @Inject
    private ActivityStackManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_page);
        // getPageTitle is called during super.onCreate, so a subclass must not rely on fields it
        // sets after calling super.
        topTitleText.setText(getPageTitle());
        // 作为 TabHost 的一页时没有上一页可回，不显示返回
        if (getParent() != null) {
            backFinishBtn.setVisibility(View.GONE);
        }
        backFinishBtn.setOnClickListener(this);
        // Paired with removeActivity in onDestroy, so the stack manager never holds a destroyed
        // page.
        qmcActivityManager.addActivity(this);
    }

    /**
     * 标题栏上的标题
     */
    protected abstract String getPageTitle();

    /**
     * contentText is injected only once setContentView has run, so calling this before onCreate
     * finds no view.
     */
    protected void setContent(CharSequence content) {
        contentText.setText(content);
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
