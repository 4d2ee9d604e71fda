/*
 * Keeps one chosen batch index per play type in batchIndexes. Picking a different batch stores it,
 * clears the picks, cancels all pending requests on lotteryZcService and reloads for that batch.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.DropdownPicker;

/**
 * 期号选择：换一期时清空所选，按所选期重取期号和对阵.
 */
class BatchCodeSelectListener implements DropdownPicker.DropdownPickListener {

    private final FootBallMainActivity activity;

    BatchCodeSelectListener(FootBallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int position, String item) {
        // Picking the batch that is already current does nothing.
        if (position != activity.batchIndexes[activity.playType]) {
            activity.batchIndexes[activity.playType] = position;
            activity.clearSelection();
            activity.lotteryZcService.cancelAll();
            activity.requestBatchCodes(position);
        }
    }
}
