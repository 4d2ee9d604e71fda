/*
 * Relays ConfirmAnimationButton's stop event to OrderConfirmLayout's animationRepeatListener.
 */
package com.briderel.recharge.component.bet;

import com.briderel.component.animation.ConfirmAnimationButton;

/**
 * 对勾动画结束后通知支付按钮的 listener（onAnimationEnd），没有 listener 时不做事.
 */
class OrderConfirmAnimationStopAdapter implements ConfirmAnimationButton.AnimationStopListener {

    final OrderConfirmLayout layout;

    OrderConfirmAnimationStopAdapter(OrderConfirmLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStop() {
        // The listener is read when the animation stops, so it can be set or replaced after this
        // adapter is registered.
        if (layout.animationRepeatListener != null) {
            layout.animationRepeatListener.onAnimationEnd();
        }
    }
}
