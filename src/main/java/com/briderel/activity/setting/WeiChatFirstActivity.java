/*
 * Page for the "官方微信" settings entry; it only supplies the title to TitlePageActivity.
 */
package com.briderel.activity.setting;

import com.briderel.activity.TitlePageActivity;

/**
 * 官方微信页面（设置页“官方微信”一项打开）
 */
public class WeiChatFirstActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "官方微信";
    }
}
