/*
 * Supplies the tab picker panel with InformationActivity's category list.
 */
package com.briderel.activity;

import com.briderel.component.TabPickView;
import com.briderel.model.NewsCategoryBean;

import java.util.List;

/**
 * 栏目选择面板的数据：资讯页当前的栏目列表（面板在其上直接调整顺序）.
 */
class TabPickerManagerImpl implements TabPickView.TabPickerManager {
    final InformationActivity activity;

    TabPickerManagerImpl(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<NewsCategoryBean> getCategories() {
        // Returns the activity's own list rather than a copy, so any reordering done by the panel
        // is seen directly by the activity.
        return activity.newsCategories;
    }
}
