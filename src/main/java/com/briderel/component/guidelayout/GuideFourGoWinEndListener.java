/*
 * Links the goWin scale-in to the last step of the fourth page: when that animation ends it calls
 * GuideFourLayout.getMoneyAnimation, and start and repeat events are ignored.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideFourGoWinEndListener implements Animation.AnimationListener {

    final GuideFourLayout layout;

    GuideFourGoWinEndListener(GuideFourLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.getMoneyAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
