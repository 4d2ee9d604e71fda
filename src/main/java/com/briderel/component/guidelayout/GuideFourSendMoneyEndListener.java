/*
 * Links the sendMoney scale to the next step of the fourth page: when that animation ends it calls
 * GuideFourLayout.goWinAnimation; the other callbacks are empty.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideFourSendMoneyEndListener implements Animation.AnimationListener {

    final GuideFourLayout layout;

    GuideFourSendMoneyEndListener(GuideFourLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.goWinAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
