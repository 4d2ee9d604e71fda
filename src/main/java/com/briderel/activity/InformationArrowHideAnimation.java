/*
 * Tab-picker animation callback that rotates the information screen's down arrow back to 0 degrees
 * over 120 ms. The arrow stays disabled until InformationArrowHideEndListener re-enables it at the
 * end.
 */
package com.briderel.activity;

import android.view.ViewPropertyAnimator;

import com.briderel.component.TabPickView;

class InformationArrowHideAnimation implements TabPickView.TabPickAnimationListener<ViewPropertyAnimator> {
    final InformationActivity activity;

    InformationArrowHideAnimation(InformationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimate(ViewPropertyAnimator animator) {
        // The arrow is disabled first so it cannot be tapped again in the middle of the rotation.
        this.activity.ivArrowDown.setEnabled(false);
        this.activity.ivArrowDown.animate().rotation(0.0F).setDuration(120L).setListener(new InformationArrowHideEndListener(this));
    }
}
