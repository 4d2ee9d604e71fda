/*
 * Ends the tiqian slide of the fourth page by calling GuideFourLayout.sendMoneyAnimation from
 * onAnimationEnd; start and repeat events are ignored.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideFourTiqianEndListener implements Animation.AnimationListener {

    final GuideFourLayout layout;

    GuideFourTiqianEndListener(GuideFourLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.sendMoneyAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
