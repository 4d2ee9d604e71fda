/*
 * Reacts to the confirm button's animation on OrderConfirmActivity. On repeat it shows "支付成功" and
 * stops the animation. When the animation ends it hands control to confirmOrderOrQuery, which
 * queries the order or opens the next screen.
 */
package com.briderel.activity.buy;

import com.briderel.recharge.component.bet.OrderConfirmLayout;

class ConfirmAnimationListenerImpl implements OrderConfirmLayout.AnimationRepeatListener {
    final OrderConfirmActivity activity;

    ConfirmAnimationListenerImpl(OrderConfirmActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }

    @Override
    public void onAnimationRepeat() {
        activity.confirmBetBtn.setConfirmTextInfo("支付成功");
        activity.confirmBetBtn.stopConfirmAnimation();
    }

    @Override
    public void onAnimationEnd() {
        activity.confirmOrderOrQuery();
    }

}
