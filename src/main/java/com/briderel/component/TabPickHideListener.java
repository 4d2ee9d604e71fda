/*
 * Animator listener that sets the TabPickView to GONE once the animation ends, so the view stays
 * hidden and takes no layout space after it finishes.
 */
package com.briderel.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TabPickHideListener extends AnimatorListenerAdapter{
    final TabPickView view;
    TabPickHideListener(TabPickView view){
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
