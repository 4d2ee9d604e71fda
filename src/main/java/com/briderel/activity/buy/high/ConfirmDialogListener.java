/*
 * Reacts to the confirm dialog of IntelligentTrackingNumber: OK acts only when needsCheck is set,
 * and dismissing the dialog re-enables page swiping.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.component.CommonPopWindow;

class ConfirmDialogListener implements CommonPopWindow.PopWindowListener {

    final IntelligentTrackingNumber owner;

    private final boolean needsCheck;

    ConfirmDialogListener(final IntelligentTrackingNumber owner, boolean needsCheck) {
        this.owner = owner;
        this.needsCheck = needsCheck;
    }

    @Override
    public void OnOkClick() {
        if (needsCheck) {
            // On page 2, OK hides that page, shows the plan layout and reruns switchPage; on any
            // other page it confirms the tracking.
            if (owner.currentPage == 2) {
                owner.pageLayouts[2].setVisibility(View.GONE);
                owner.planLayout.setVisibility(View.VISIBLE);
                owner.switchPage(owner.currentPage);
            } else {
                owner.confirmTracking();
            }
        }
    }

    @Override
    public void OnCancleClick() {}

    @Override
    public void OnDismiss() {
        // SlidingPageListener checks this flag before it handles a swipe.
        owner.pageSwitchEnabled = true;
    }
}
