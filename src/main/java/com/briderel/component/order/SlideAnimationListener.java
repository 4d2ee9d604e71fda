/*
 * Implements all three animation callbacks as empty methods, so attaching it leaves the slide
 * animation's behavior unchanged; the constructor only stores the detail view.
 */
package com.briderel.component.order;

import android.view.animation.Animation;

/**
 * 订单明细与比分列表切换时的滑入动画的监听；滑入动画结束后列表已在最终位置，无需另做处理.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final OrderDetailMiddleCustomView view;

    SlideAnimationListener(OrderDetailMiddleCustomView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
