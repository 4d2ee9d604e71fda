/*
 * Reacts to a pick in the time selector by resetting the account-detail list to page 1 and
 * querying again for the picked range on the current tab. Exceptions are printed and not rethrown.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.LotteryTimeSelectorWindow;
import com.briderel.util.CommonUtils;

/**
 * 选择器 ItemPickCallback 实现
 */
class AccountDetailPickCallback implements LotteryTimeSelectorWindow.ItemPickCallback {

    private final PersonAccountDetailActivity activity;

    AccountDetailPickCallback(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickSuccess(int level, String formatTime) {
        try {
            // The picked level is stored before updateQueryType runs, and both happen before the
            // query, which reads queryType and querySubType from the activity.
            activity.selectedTimeIndex = level;
            activity.updateQueryType();
            activity.topSelectButton.setText(formatTime);
            activity.clearCurrentList();
            activity.pageNo = 1;
            // The dialog is kept in progressDialog so the result handler can dismiss it. Paging
            // values are sent as strings, so pageNo 1 becomes "1".
            activity.progressDialog = CommonUtils.showLoadingDialog(activity.context);
            activity.moneyTradeService.queryAccountDetail(
                    activity.userBean.getUserno(),
                    activity.pageNo + "",
                    activity.pageSize + "",
                    activity.queryType,
                    activity.querySubType,
                    activity.tabIndex + "",
                    activity.goldLottery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling leaves the selection, the list and the paging state unchanged.
     */
    @Override
    public void onPickCancel() {

    }
}
