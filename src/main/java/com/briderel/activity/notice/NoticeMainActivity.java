package com.briderel.activity.notice;

import com.briderel.activity.TitlePageActivity;

/**
 * 开奖公告页面（本地通 TabHost 的“开奖”一页）
 */
public class NoticeMainActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "开奖公告";
    }
}
