/*
 * Click listener that takes the current guide view off the GoldLottery root layout.
 */
package com.briderel.activity.gold;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {
    final GoldLottery lottery;

    RemoveViewClickListener(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v) {
        lottery.rootLayout.removeView(lottery.guideView);
    }
}
