/*
 * Forwards each repeat callback from ConfirmAnimation to the OrderConfirmLayout's repeat listener,
 * and drops it while no listener is set.
 */
package com.briderel.recharge.component.bet;

import animation.ConfirmAnimation;

class OrderConfirmAnimationAdapter implements ConfirmAnimation.AnimationCallback {
    OrderConfirmAnimationAdapter(OrderConfirmLayout layout) {
        this.layout = layout;
    }

    final OrderConfirmLayout layout;

    @Override
    public void onRepeat() {
        if  (layout.animationRepeatListener != null) {
            layout.animationRepeatListener.onAnimationRepeat();
        }
    }
}
