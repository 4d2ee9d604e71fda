/*
 * Animator listener that completes the arrow's show animation. It pins the rotation to exactly 45
 * degrees and makes the arrow clickable again.
 */
package com.briderel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class InformationArrowShowEndListener extends AnimatorListenerAdapter
{
    final InformationArrowShowAnimation owner;

    InformationArrowShowEndListener(InformationArrowShowAnimation informationarrowshowanimation)
    {
        super();
        owner = informationarrowshowanimation;
    }

    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // The final angle is set explicitly so the arrow ends at 45 degrees even if the animation
        // stopped short of it.
        owner.activity.ivArrowDown.setRotation(45F);
        owner.activity.ivArrowDown.setEnabled(true);
    }
}
