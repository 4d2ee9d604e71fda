/*
 * Handles the buttons of ExchangeActivity's popup. OK either opens ActionDetailActivity on a quota
 * page or just closes the popup, depending on the flag fixed at construction. Cancel always closes
 * it.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.constants.AppConstants;

class ExchangeDialogListener implements CommonPopWindow.PopWindowListener {

    final ExchangeActivity baseContext;
    /**
     * 确认时是否跳转到活动页面
     */
    final boolean showActionDetail;

    ExchangeDialogListener(ExchangeActivity exchangeActivity, boolean showActionDetailValue) {
        this.baseContext = exchangeActivity;
        this.showActionDetail = showActionDetailValue;
    }

    @Override
    public void OnOkClick() {
        if(showActionDetail) {

            Intent intent = new Intent();
            intent.setClass(baseContext, ActionDetailActivity.class);

            // The link carries the stored channel (empty when unset) and the app version as query
            // parameters. The popup is not dismissed on this path.
            intent.putExtra("linkUrl", AppConstants.quotaDataUrl +
                    "?channel=" + baseContext.shellRW.getString("addInfo", "channel", "") + "&version="
                    + AppConstants.appVersion);
            baseContext.startActivity(intent);

        } else {
            baseContext.commonPopWindow.dismiss();
        }
    }

    @Override
    public void OnCancleClick() {
        baseContext.commonPopWindow.dismiss();

    }

    @Override
    public void OnDismiss() {
    }

}
