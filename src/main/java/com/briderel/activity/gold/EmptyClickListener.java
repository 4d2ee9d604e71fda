/*
 * Click listener whose click does nothing; the GoldLottery reference it stores is never read.
 */
package com.briderel.activity.gold;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GoldLottery lottery;

    EmptyClickListener(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v) {
    }
}
