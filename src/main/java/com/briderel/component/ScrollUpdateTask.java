/*
 * Advances the flipper one page with a leftward slide and then re-syncs the indicator dots,
 * printing and swallowing any exception so that a failed step ends quietly.
 */
package com.briderel.component;

import com.calmelia.classroom.R;

/**
 * 轮播定时任务在UI线程上执行的一步: 向左翻到下一张并更新指示圆点.
 */
class ScrollUpdateTask implements Runnable {

    final BaseSliderViewFlipper flipper;

    ScrollUpdateTask(BaseSliderViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        try {
            // Does nothing until there is more than one page to flip to.
            if (flipper == null || flipper.viewFlipper == null || flipper.viewFlipper.getChildCount() <= 1) {
                return;
            }
            // Animations must be set before showNext so the change slides left, and setLightsShow
            // runs last so the dots match the newly displayed child.
            flipper.viewFlipper.setInAnimation(flipper.mContext, R.anim.left_in);
            flipper.viewFlipper.setOutAnimation(flipper.mContext, R.anim.left_out);
            flipper.viewFlipper.showNext();
            flipper.setLightsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
