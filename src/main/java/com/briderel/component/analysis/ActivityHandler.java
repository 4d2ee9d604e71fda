/*
 * Stores on the filter dialog whether the all-matches radio button is checked; any other id,
 * including -1 when the group is cleared, stores false.
 */
package com.briderel.component.analysis;

import android.widget.RadioGroup;

import com.calmelia.classroom.R;

/**
 * 筛选设置里“赛事”一组的选择：选中“全部赛事”为 true，“本赛事”为 false（确定时才保存）.
 */
class ActivityHandler implements RadioGroup.OnCheckedChangeListener {
    final FilterSettingsDialog dialog;

    ActivityHandler(FilterSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dialog.matchChecked = checkedId == R.id.allMatch;
    }
}
