/*
 * Listener for a GoldLottery pop-up window: in OK mode the OK button opens the activity page, or
 * the login screen first when no user is logged in. In other modes OK, like cancel, only dismisses
 * the window.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.CommonPopWindow;

class LoginDialogCallback implements CommonPopWindow.PopWindowListener {
    final GoldLottery lottery;
    final boolean isOkMode;

    LoginDialogCallback(GoldLottery lottery, boolean isOkMode) {
        this.lottery = lottery;
        this.isOkMode = isOkMode;
    }

    @Override
    public void OnOkClick() {
        if (isOkMode) {
            if (!lottery.userUtils.isLoggedIn()) {
                Intent singIntent = new Intent(lottery, UserLoginActivity.class);
                // The fixed request code 1006 identifies this login launch when its result is
                // returned.
                lottery.startActivityForResult(singIntent, 1006);
            } else {
                lottery.openActivityPage();
            }
        } else {
            lottery.commonPopWindow.dismiss();
        }

    }

    @Override
    public void OnCancleClick() {
        lottery.commonPopWindow.dismiss();
    }

    @Override
    public void OnDismiss() {
    }
}
