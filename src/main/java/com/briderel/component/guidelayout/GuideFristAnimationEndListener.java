/*
 * Set on the first page's tiqian slide; when it ends it starts the jiandan, right money and left
 * money animations of GuideFristLayout at once, and their own start offsets of 0, 300 and 600 ms
 * spread them out.
 */
package com.briderel.component.guidelayout;

import android.view.animation.Animation;

class GuideFristAnimationEndListener implements Animation.AnimationListener {

    final GuideFristLayout layout;

    GuideFristAnimationEndListener(GuideFristLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.jiandanAnimation();
        layout.rightMoneyAnimation();
        layout.leftoneyAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
