/*
 * Handles an exchange selection: a logged-in user goes straight to the detail page for the chosen
 * position, and anyone else is sent to the login screen first.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.ExchangeSelector;

class LoginCheckCallback implements ExchangeSelector.ExchangeSelectListener {
    final GoldLottery lottery;

    LoginCheckCallback(GoldLottery lottery) {
        this.lottery = lottery;
    }

    @Override
    public void onExchangeSelect(int position) {
        if (lottery.userUtils.isLoggedIn()) {
            lottery.openDetailPage(position);
        } else {
            Intent singIntent = new Intent(lottery, UserLoginActivity.class);
            // The request code carries the position as an offset from 1002, so position 2 gives
            // 1004.
            lottery.startActivityForResult(singIntent, 1002 + position);
        }
    }
}
