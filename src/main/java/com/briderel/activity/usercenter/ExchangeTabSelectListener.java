/*
 * Forwards each tab tap on ExchangeActivity's SlidingView to switchConsumption with the selected
 * index, the same call that page swipes make.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class ExchangeTabSelectListener implements SlidingView.SlidingViewChangeListener {

        final ExchangeActivity baseContext;

        ExchangeTabSelectListener(ExchangeActivity consumeContext) {
            this.baseContext = consumeContext;
        }

        @Override
        public void onTabSelected(int selectedIndex) {
            baseContext.switchConsumption(selectedIndex);
        }
    }
