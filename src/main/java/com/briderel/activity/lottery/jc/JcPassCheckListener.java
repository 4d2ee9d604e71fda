/*
 * Reacts to pass-type box changes. The single-game box cannot be unchecked, and all bankers are
 * cleared when the smallest remaining pass type allows fewer than are set.
 */
package com.briderel.activity.lottery.jc;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 过关方式：单关不能取消；改了串数后胆数超过上限时清掉所有胆.
 */
class JcPassCheckListener implements CompoundButton.OnCheckedChangeListener {

    final JCOrdersActivity activity;

    JcPassCheckListener(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked && Integer.valueOf(1).equals(button.getTag())) {
            // Re-checking fires this listener again with isChecked true; that call does the banker
            // check and the total refresh.
            button.setChecked(true);
            return;
        }
        if (activity.danCount() > activity.maxDanCount()) {
            // Each setChecked(false) fires JcDanCheckListener, which refreshes the total once per
            // box.
            for (CheckBox danCheck : activity.danChecks) {
                danCheck.setChecked(false);
            }
        }
        activity.updateBetInfo();
    }
}
