/*
 * When a fade-in animation ends, forces headerTipLayout fully opaque so the tip stays visible even
 * if the animation stopped short of alpha 1.
 */
package com.briderel.activity.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MoneyDetailFadeInListener extends AnimatorListenerAdapter {
    final MoneyDetailActivity activity;

    MoneyDetailFadeInListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.headerTipLayout.setAlpha(1.0f);
    }
}
