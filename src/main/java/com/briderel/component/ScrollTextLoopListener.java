/*
 * When a text-scroll animation ends, this listener moves the text view up by one text height in
 * its layout and starts the next show animation.
 */
package com.briderel.component;

import android.view.animation.Animation;

class ScrollTextLoopListener implements Animation.AnimationListener{
    final ScrollTextViewLayout layout;
    ScrollTextLoopListener(ScrollTextViewLayout layout){
        this.layout = layout;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // Removes the turn image that ScrollTextStartListener adds when a new text begins.
        layout.removeTurnImage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int left = layout.mTextView.getLeft();

        // Shifts the view up by mTextHight: a top of 40 with mTextHight 40 gives a new top of 0.
        int top = layout.mTextView.getTop() - layout.mTextHight;
        int width = layout.mTextView.getWidth();
        int height = layout.mTextView.getHeight();

        // Cleared before layout() so the finished animation's transformation is no longer applied
        // on top of the new position.
        layout.mTextView.clearAnimation();

        layout.mTextView.layout(left, top, left + width, top + height);

        layout.ShowAnimation();

    }
}
