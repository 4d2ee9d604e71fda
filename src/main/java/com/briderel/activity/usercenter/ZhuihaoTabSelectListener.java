/*
 * Reacts to a tab tap in ZhuihaoQueryActivity by setting currentTab first, because
 * clearCurrentAdapter and the query in switchTab both read it, then clears and reloads that tab.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class ZhuihaoTabSelectListener implements SlidingView.SlidingViewChangeListener {

        final ZhuihaoQueryActivity baseContext;

        ZhuihaoTabSelectListener(ZhuihaoQueryActivity zhuiHaoQueryActivity) {
            this.baseContext = zhuiHaoQueryActivity;
        }

        @Override
        public void onTabSelected(int position) {

            baseContext.currentTab = position;

            baseContext.clearCurrentAdapter();
            baseContext.switchTab(position);
        }

    }
