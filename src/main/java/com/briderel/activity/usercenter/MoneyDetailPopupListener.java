/*
 * Confirmation popup for deleting orders in MoneyDetailActivity, with autoRefresh as the guard. OK
 * clears autoRefresh before deleteSelectedOrders, so a second tap while the delete is pending only
 * shows the wait toast until MoneyDetailHandler code 2 or 3 sets it back. Cancel closes the popup.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;
import toast.ToastUtils;

class MoneyDetailPopupListener implements CommonPopWindow.PopWindowListener {
    final MoneyDetailActivity activity;

    MoneyDetailPopupListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        if (this.activity.autoRefresh) {
            this.activity.autoRefresh = false;
            this.activity.deleteSelectedOrders();
        } else {
            ToastUtils.showToast(this.activity, "订单删除中，请稍后...");
        }
    }

    @Override
    public void OnCancleClick() {
        this.activity.commonPopWindow.dismissWindow();
    }

    @Override
    public void OnDismiss() {
    }
}
