/*
 * When a fade-out animation ends, leaves headerTipLayout transparent and GONE, so it takes no
 * layout space. A later fade-in has to restore visibility itself, because
 * MoneyDetailFadeInListener only resets alpha.
 */
package com.briderel.activity.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MoneyDetailFadeOutListener extends AnimatorListenerAdapter {
    final MoneyDetailActivity activity;

    MoneyDetailFadeOutListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.headerTipLayout.setAlpha(0.0f);
        this.activity.headerTipLayout.setVisibility(View.GONE);
    }
}
