/*
 * Animator listener that restores the TabPickView's top layout to full opacity when the animation
 * ends, whatever alpha the animation left.
 */
package com.briderel.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TabPickFadeInListener extends AnimatorListenerAdapter{
    final TabPickView view;
    TabPickFadeInListener(TabPickView view ){
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // End also fires after a cancel, so the alpha is restored either way.
        view.mTopLayout.setAlpha(1.0f);
    }
}
