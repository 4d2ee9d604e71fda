/*
 * Once the third page's rocket animation ends, starts its blue and red ball animations together;
 * the red one's 200 ms start offset makes it follow the blue one.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideThridRocketEndListener implements Animation.AnimationListener {

    final GuideThridLayout layout;

    GuideThridRocketEndListener(GuideThridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.buleBallAnimation();
        layout.redBallAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
