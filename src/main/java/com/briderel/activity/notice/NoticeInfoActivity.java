package com.briderel.activity.notice;

import com.briderel.activity.TitlePageActivity;

/**
 * 开奖详情页面
 */
public class NoticeInfoActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "开奖详情";
    }
}
