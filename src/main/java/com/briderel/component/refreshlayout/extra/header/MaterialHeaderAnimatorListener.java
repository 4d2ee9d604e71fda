/*
 * Copies each animated float into the header's scale, sets the drawable's alpha from that scale,
 * then invalidates the header so it redraws.
 */
package com.briderel.component.refreshlayout.extra.header;

import android.animation.ValueAnimator;

/**
 * Animator update listener for scale.
 */
class MaterialHeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final MaterialHeader header;

    MaterialHeaderAnimatorListener(MaterialHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        header.mScale = (Float) animation.getAnimatedValue();
        // The product is truncated by the int cast, so a scale of 0.5 gives alpha 127 and a scale
        // of 1.0 gives 255.
        header.mDrawable.setAlpha((int) (255.0F * header.mScale));
        header.invalidate();
    }

}
