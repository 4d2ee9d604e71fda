/*
 * Forwards each page swipe on ExchangeActivity's SlidingView to switchConsumption with the new
 * page index.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class ExchangePageChangeListener implements SlidingView.SlidingViewPageChangeListener {

    final ExchangeActivity baseContext;

    ExchangePageChangeListener(ExchangeActivity consumeContext) {
        this.baseContext = consumeContext;
    }

    @Override
    public void SlidingViewPageChange(int position) {
        baseContext.switchConsumption(position);
    }
}
