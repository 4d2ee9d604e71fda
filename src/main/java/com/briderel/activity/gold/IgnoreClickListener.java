/*
 * No-op click listener: clicks are received and ignored, and the GoldLottery reference it keeps is
 * never used.
 */
package com.briderel.activity.gold;

import android.view.View;

class IgnoreClickListener implements View.OnClickListener {
    final GoldLottery lottery;

    IgnoreClickListener(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v) {
    }
}
