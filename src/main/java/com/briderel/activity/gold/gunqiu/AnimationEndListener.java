/*
 * Runs when an animation on the betting screen ends. It hides the received-gold image, flies the
 * gold bean image to the bottom bar, refreshes the user state and updates the bottom bar's values
 * from the user manager. The start and repeat events are ignored.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final SelroLorActivity activity;

    AnimationEndListener(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.imageRecieve88Gold.setVisibility(View.GONE);
        activity.playFlyAnimation(activity.imageReceivewGoldBean, activity.selroLorBottomLayout);
        activity.refreshUserState();
        activity.selroLorBottomLayout.updateBottomValue(activity.userManager);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
