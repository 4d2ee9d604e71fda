/*
 * Follows the home/away radio group in the filter settings dialog. It sets spaceChecked to true
 * only when the allSpace button is checked. The value is kept on the dialog until OK saves it.
 */
package com.briderel.component.analysis;

import android.widget.RadioGroup;

import com.calmelia.classroom.R;

/**
 * 筛选设置里“主客”一组的选择：选中“全部主客”为 true，“主场/客场”为 false（确定时才保存）.
 */
class LastUserStore implements RadioGroup.OnCheckedChangeListener {
    final FilterSettingsDialog dialog;

    LastUserStore(FilterSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dialog.spaceChecked = checkedId == R.id.allSpace;
    }
}
