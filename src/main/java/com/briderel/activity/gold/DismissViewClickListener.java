/*
 * Click listener that, on any click, detaches the GoldLottery guide view from the root layout that
 * holds it.
 */
package com.briderel.activity.gold;

import android.view.View;

class DismissViewClickListener implements View.OnClickListener {
    final GoldLottery lottery;

    DismissViewClickListener(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v) {
        lottery.rootLayout.removeView(lottery.guideView);
    }
}
