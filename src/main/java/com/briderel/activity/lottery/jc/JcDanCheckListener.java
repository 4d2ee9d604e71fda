/*
 * Checks a newly ticked banker against the limit set by the smallest chosen pass type, then
 * refreshes the bet total.
 */
package com.briderel.activity.lottery.jc;

import android.widget.CompoundButton;

import toast.ToastUtils;

/**
 * 设胆：胆数不能达到最小串数，超出时撤销这次勾选并提示.
 */
class JcDanCheckListener implements CompoundButton.OnCheckedChangeListener {

    final JCOrdersActivity activity;

    JcDanCheckListener(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // danCount already includes this new tick, so with 3串1 chosen (limit 2) a third banker
        // gives 3 > 2 and is rejected.
        if (isChecked && activity.danCount() > activity.maxDanCount()) {
            // Unchecking fires this listener again with isChecked false, and that call refreshes
            // the total.
            button.setChecked(false);
            ToastUtils.showLong(activity, "最多只能设" + activity.maxDanCount() + "个胆");
            return;
        }
        activity.updateBetInfo();
    }
}
