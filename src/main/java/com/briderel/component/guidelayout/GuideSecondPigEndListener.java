/*
 * Once the second page's pig animation ends, starts the red and blue ball animations together; the
 * blue one's 200 ms start offset makes it trail the red one.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideSecondPigEndListener implements Animation.AnimationListener {

    final GuideSecondLayout layout;

    GuideSecondPigEndListener(GuideSecondLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.redBallAnimation();
        layout.buleBallAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
