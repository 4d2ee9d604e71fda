/*
 * Handles bet dialog callbacks for the all-play screen, one listener per list row, fixed by the
 * position given at construction. Submitting writes the multiple, the row's lot number and the
 * batch code onto the activity, then builds the bet content and submits it. Checking order detail
 * registers the activity as a bet-service listener before it sends the order query.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.gunqiu.SelroLorBetDialog;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsListBean;

class AllPlayOddsSelectListener implements SelroLorBetDialog.BetDialogCallback {

    final SelroLorAllPlayActivity activity;
    final int position;

    AllPlayOddsSelectListener(SelroLorAllPlayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSubmitBet(OddsBean oddsBean, String betEdutory, String betMultipleText, String betCode,
                            String betInfo, boolean appdendBetCode) {
        // Text that is not a number makes Integer.valueOf throw NumberFormatException, which this
        // callback does not catch.
        activity.betMultiple = Integer.valueOf(betMultipleText);
        // The row is looked up in the page that is current when the bet is submitted, so the
        // position must index that page's odds list.
        OddsListBean bean = (OddsListBean) activity.pages[activity.currentPage].getOddsList().get(position);
        activity.lotNo = bean.getLotNo();
        activity.batchCode = activity.batchInfo.getDay() + activity.batchInfo.getTeamId();
        String betContent = activity.buildBetCode(oddsBean, betEdutory, betInfo);
        activity.submitBet(betCode, betContent, appdendBetCode);
    }

    @Override
    public void onCheckOrderDetail() {
        // The request code is the order id with the screen name appended. It is stored on the
        // activity and then passed to the query.
        activity.buyRequestCode = activity.orderId + "SelroLorAllPlayActivity";
        activity.betService.addListener(activity);
        activity.betService.queryOrderDetail(activity.orderId, true, false, activity.buyRequestCode);
    }

    @Override
    public void onDismiss() {
    }

}
