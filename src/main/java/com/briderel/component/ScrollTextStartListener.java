/*
 * When a scroll animation starts, this listener fills the text view with the next entry of the
 * layout's text array and its link. When the animation ends, it schedules the dismiss runnable if
 * there is more than one entry.
 */
package com.briderel.component;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;

class ScrollTextStartListener implements Animation.AnimationListener{
    final ScrollTextViewLayout layout;
    ScrollTextStartListener(ScrollTextViewLayout layout){
        this.layout = layout;
    }
    @Override
    public void onAnimationStart(Animation animation) {

        if (layout.mTextArray != null) {
            // Wraps the index: with 3 texts and mIndex 3 this shows entry 0. A non-null array must
            // not be empty, or the modulo divides by zero.
            layout.mIndex = layout.mIndex % layout.mTextArray.length;
            if(layout.bonusFlag){
                layout.setRemindTextColor(layout.mTextArray[layout.mIndex]);
            }else{
                layout.mTextView.setText(Html.fromHtml(layout.mTextArray[layout.mIndex]));
            }
            // When mLinkUrlArray is set, it must be at least as long as mTextArray, since it is
            // read at the same index.
            if(layout.mLinkUrlArray!=null) {
                layout.mLinkUrl = layout.mLinkUrlArray[layout.mIndex];
            }
            layout.addTurnImage();
            layout.mTextView.setVisibility(View.VISIBLE);
            // Advanced after use, so the next start shows the following entry.
            layout.mIndex++;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A single text is never dismissed; with two or more, dismiss runs 3000 ms after the show
        // ends.
        if (layout.mTextArray != null && layout.mTextArray.length > 1 ) {
            layout.mHandler.postDelayed(layout.dismiss, 3000);
        }
    }
}
