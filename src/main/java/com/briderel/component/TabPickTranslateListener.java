/*
 * Animator listener that puts the TabPickView's recycler view back at zero vertical translation
 * when the animation ends, including after a cancel.
 */
package com.briderel.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TabPickTranslateListener extends AnimatorListenerAdapter{
    final TabPickView view;
    TabPickTranslateListener(TabPickView view ){
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.mRecyclerView.setTranslationY(0f);
    }
}
