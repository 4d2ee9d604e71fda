/*
 * Animator listener that completes the arrow's hide animation. It pins the rotation to exactly 0
 * degrees and makes the arrow clickable again.
 */
package com.briderel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class InformationArrowHideEndListener extends AnimatorListenerAdapter
{
    final InformationArrowHideAnimation owner;

    InformationArrowHideEndListener(InformationArrowHideAnimation informationarrowhideanimation)
    {
        super();
        owner = informationarrowhideanimation;
    }

    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // Setting the rotation directly keeps the final angle exact even if the animation stopped
        // short of it.
        owner.activity.ivArrowDown.setRotation(0.0F);
        owner.activity.ivArrowDown.setEnabled(true);
    }
}
