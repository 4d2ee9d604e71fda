/*
 * Advances the slider to the next image with a left slide and records the new position through
 * shellRW.
 */
package com.briderel.component;

import android.view.View;

import com.calmelia.classroom.R;

class SliderNextClickListener implements View.OnClickListener{
    final SliderViewFlipper flipper;
    SliderNextClickListener(SliderViewFlipper flipper){
        this.flipper = flipper;
    }
    @Override
    public void onClick(View v) {
        try {
            // The animations are set before showNext() so this transition uses them.
            flipper.viewFlipper.setInAnimation(flipper.mContext, R.anim.left_in);
            flipper.viewFlipper.setOutAnimation(flipper.mContext, R.anim.left_out);
            flipper.viewFlipper.showNext();
            // Read after showNext(), so the stored value is the newly shown view's Integer tag.
            int position = (Integer)flipper.viewFlipper.getCurrentView().getTag();
            flipper.shellRW.putInt("addInfo", "homecurrentiamge", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
