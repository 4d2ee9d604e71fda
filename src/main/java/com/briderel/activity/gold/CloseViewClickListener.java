/*
 * Click listener that removes the GoldLottery guide view from its root layout when clicked.
 */
package com.briderel.activity.gold;

import android.view.View;

class CloseViewClickListener implements View.OnClickListener {
    final GoldLottery lottery;

    CloseViewClickListener(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v) {
        lottery.rootLayout.removeView(lottery.guideView);
    }
}
