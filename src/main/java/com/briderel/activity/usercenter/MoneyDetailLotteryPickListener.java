/*
 * Applies a source choice from LotteryTimeSelectorWindow to MoneyDetailActivity. The position goes
 * into slot 2 of selectedIndexes and the label into topSelectView. sourceCodes maps the position
 * to the queryType used by the next requestRecords, which restarts at page 1 behind a loading
 * dialog.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.LotteryTimeSelectorWindow;
import com.briderel.util.CommonUtils;

class MoneyDetailLotteryPickListener implements LotteryTimeSelectorWindow.ItemPickCallback {
    final MoneyDetailActivity activity;

    MoneyDetailLotteryPickListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int selectedPosition, String selectedItem) {
        String queryType;
        try {
            this.activity.selectedIndexes[2] = selectedPosition;
            this.activity.topSelectView.setText(selectedItem);
            this.activity.pageNo = 1;
            // A position outside sourceCodes throws after the index and label are already updated.
            // The catch then leaves no dialog shown and no request sent.
            queryType = this.activity.sourceCodes[selectedPosition];
            this.activity.queryType = queryType;
            this.activity.progressDialog = CommonUtils.showLoadingDialog(this.activity.context);
            this.activity.clearCurrentAdapter();
            this.activity.requestRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPickerDismiss() {
    }
}
