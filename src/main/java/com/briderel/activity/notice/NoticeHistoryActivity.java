package com.briderel.activity.notice;

import com.briderel.activity.TitlePageActivity;

/**
 * 历史开奖页面
 */
public class NoticeHistoryActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "历史开奖";
    }
}
