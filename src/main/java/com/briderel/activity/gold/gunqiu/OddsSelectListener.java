/*
 * Handles bet dialog callbacks for the single-match betting screen. Submitting parses the
 * multiple, sets the batch code and builds the bet content from the activity's lot number and the
 * chosen odds, then submits it. Checking order detail registers the activity and queries the
 * order. Both paths print and swallow any exception, so a multiple that is not a number drops the
 * submission without telling the user.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.gunqiu.SelroLorBetDialog;
import com.briderel.model.gunqiu.OddsBean;

class OddsSelectListener implements SelroLorBetDialog.BetDialogCallback {

    final SelroLorActivity activity;

    OddsSelectListener(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckOrderDetail() {
        try {
            activity.buyRequestCode = activity.orderId + "SelroLorActivity";
            activity.betService.addListener(activity);
            activity.betService.queryOrderDetail(activity.orderId, true, false, activity.buyRequestCode);
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onSubmitBet(OddsBean oddsBean, String betEdutory, String betMultipleText, String betCode,
                            String betInfo, boolean appdendBetCode) {
        try {
            activity.betMultiple = Integer.valueOf(betMultipleText);
            activity.batchCode = activity.batchInfo.getDay() + activity.batchInfo.getTeamId();
            String betContent = activity.lotNo + "01-" + activity.batchCode
                    + "(" + oddsBean.getHandicap() + ":" + betInfo + "_" + betEdutory + ")";
            activity.submitBet(betCode, betContent, appdendBetCode);
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onDismiss() {
    }
}
