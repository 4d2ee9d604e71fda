/*
 * Handles the buttons of the shared popup shown by OrderConfirmActivity. The tag given at
 * construction selects the action: only "bindpsw" does anything, opening pay-password setup on OK.
 * Cancel and dismiss are ignored.
 */
package com.briderel.activity.buy;

import com.briderel.component.CommonPopWindow;

class PopWindowListenerImpl implements CommonPopWindow.PopWindowListener {

    final OrderConfirmActivity activity;

    final String popupTag;

    PopWindowListenerImpl(OrderConfirmActivity orderconfirmactivity, String s) {
        super();
        activity = orderconfirmactivity;
        popupTag = s;
    }

    @Override
    public void OnOkClick() {
        if ("bindpsw".equals(popupTag)) {
            activity.openPayPasswordSetup();
        }
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
