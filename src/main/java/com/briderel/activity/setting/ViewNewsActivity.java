/*
 * Page for the "查看新功能" settings entry; it only supplies the title to TitlePageActivity.
 */
package com.briderel.activity.setting;

import com.briderel.activity.TitlePageActivity;

/**
 * 新功能介绍页面（设置页“查看新功能”一项打开）
 */
public class ViewNewsActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "查看新功能";
    }
}
