/*
 * Page for the "摇一摇机选" settings entry; it only supplies the title to TitlePageActivity.
 */
package com.briderel.activity.setting;

import com.briderel.activity.TitlePageActivity;

/**
 * 摇一摇机选设置（设置页“摇一摇机选”一项打开）
 */
public class YaoyiyaoSettingActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "摇一摇机选";
    }
}
