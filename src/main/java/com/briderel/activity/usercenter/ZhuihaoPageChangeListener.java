/*
 * Reacts to a page swipe in ZhuihaoQueryActivity by setting currentTab first, because
 * clearCurrentAdapter and the query in switchTab both read it, then clears and reloads that tab.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class ZhuihaoPageChangeListener implements SlidingView.SlidingViewPageChangeListener {

    final ZhuihaoQueryActivity baseContext;

    ZhuihaoPageChangeListener(ZhuihaoQueryActivity zhuihaoContext) {
        this.baseContext = zhuihaoContext;
    }


    @Override
    public void SlidingViewPageChange(int position) {
        baseContext.currentTab = position;

        baseContext.clearCurrentAdapter();
        baseContext.switchTab(position);
    }

}
