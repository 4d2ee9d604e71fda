/*
 * Click listener that advances the guide: it removes the current guide view from the root layout,
 * then adds the view returned by createGuideNextView.
 */
package com.briderel.activity.gold;

import android.view.View;

class ReplaceViewClickListener implements View.OnClickListener {
    final GoldLottery lottery;

    ReplaceViewClickListener(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v) {
        lottery.rootLayout.removeView(lottery.guideView);
        lottery.rootLayout.addView(lottery.createGuideNextView());
    }
}
