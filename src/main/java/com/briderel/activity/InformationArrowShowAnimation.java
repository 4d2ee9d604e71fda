/*
 * Tab-picker animation callback that rotates the information screen's down arrow to 45 degrees
 * over 120 ms. The arrow stays disabled until InformationArrowShowEndListener re-enables it.
 */
package com.briderel.activity;

import android.view.ViewPropertyAnimator;

import com.briderel.component.TabPickView;

class InformationArrowShowAnimation
    implements TabPickView.TabPickAnimationListener<ViewPropertyAnimator>
{
    final InformationActivity activity;

    InformationArrowShowAnimation(InformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimate(ViewPropertyAnimator animator)
    {
        // Disabling the arrow first blocks repeated taps while the rotation runs.
        activity.ivArrowDown.setEnabled(false);
        activity.ivArrowDown.animate().rotation(45F).setDuration(120L).setListener(new InformationArrowShowEndListener(this)).start();
    }
}
