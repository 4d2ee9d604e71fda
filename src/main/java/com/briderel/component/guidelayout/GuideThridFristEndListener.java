/*
 * Starts GuideThridLayout.rocketAnimation when the third page's background animation ends; the
 * other callbacks are empty.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideThridFristEndListener implements Animation.AnimationListener {

    final GuideThridLayout layout;

    GuideThridFristEndListener(GuideThridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.rocketAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
