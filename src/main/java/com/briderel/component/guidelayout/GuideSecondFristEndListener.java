/*
 * Chains the second page's background animation to GuideSecondLayout.pigAnimation, called from
 * onAnimationEnd; the start and repeat callbacks are empty.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideSecondFristEndListener implements Animation.AnimationListener {

    final GuideSecondLayout layout;

    GuideSecondFristEndListener(GuideSecondLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.pigAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
